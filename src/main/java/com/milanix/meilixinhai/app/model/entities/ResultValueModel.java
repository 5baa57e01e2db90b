/*
 * Holds the inner Result list of ResultModel; null when the key is absent.
 */
package com.milanix.meilixinhai.app.model.entities;

import java.util.List;

/**
 * ResultModel的ResultValue：{"Result":[...]}
 */
public class ResultValueModel {

    private List<Object> Result;

    public List<Object> getResult() {
        return Result;
    }
}
