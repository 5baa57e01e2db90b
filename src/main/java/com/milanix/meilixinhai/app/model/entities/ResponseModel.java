/*
 * Response envelope whose private fields match the JSON keys shown above; rows stays a list of
 * untyped objects for callers to convert.
 */
package com.milanix.meilixinhai.app.model.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回（MlxhWebAPI）：{"success":true,"msg":"","token":"...","rows":[...]}
 */
public class ResponseModel {

    private boolean success;
    private String msg;
    private String token;
    private List<Object> rows;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 只有登录、注册时返回
     */
    public String getToken() {
        return token;
    }

    /**
     * Never null: callers log getRows().toString() before checking success.
     */
    public List<Object> getRows() {
        // A missing or null "rows" key yields an empty list, created once and kept.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }
}
