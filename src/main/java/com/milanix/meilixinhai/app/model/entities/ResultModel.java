/*
 * Envelope for the merchant API response; the field names are spelt exactly as the JSON keys,
 * capitals included.
 */
package com.milanix.meilixinhai.app.model.entities;

/**
 * 商家接口返回（CMEBTWebApi）：{"Successful":true,"ErrorCode":0,"ErrorMessage":"","ResultValue":{"Result":[...]}}
 */
public class ResultModel {

    private boolean Successful;
    /**
     * Stays 0 when the key is absent.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private ResultValueModel ResultValue;

    public boolean isSuccessful() {
        return Successful;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ResultValueModel getResultValue() {
        return ResultValue;
    }
}
