/*
 * Holds one app version record as strings: its code, name, force and platform flags, message, time
 * and download address. disposeDetail builds it from a response array by mapping elements with
 * Gson.
 */
package com.milanix.meilixinhai.app.model.entities;

import com.google.gson.Gson;

import org.json.JSONArray;

/**
 * 版本信息
 */
public class VersionInfo {

    // 版本号
    private String VersionCode;
    // 版本名称
    private String VersionName;
    // 是否强制更新
    private String IsForce;
    // 是否iOS系统
    private String IsIOS;
    // 更新信息
    private String UpdateMessage;
    // 更新时间
    private String UpdateDateTime;
    // 更新地址
    private String AppUrl;

    public String getVersionCode() {
            return VersionCode;
        }

    public void setVersionCode(String versionCode) {
            VersionCode = versionCode;
        }

    public String getVersionName() {
            return VersionName;
        }

    public void setVersionName(String versionName) {
            VersionName = versionName;
        }

    public String getUpdateMessage() {
            return UpdateMessage;
        }

    public void setUpdateMessage(String updateMessage) {
            UpdateMessage = updateMessage;
        }

    public String getUpdateDateTime() {
            return UpdateDateTime;
        }

    public void setUpdateDateTime(String updateDateTime) {
            UpdateDateTime = updateDateTime;
        }

    public String getIsForce() {
            return IsForce;
        }

    public void setIsForce(String isForce) {
            IsForce = isForce;
        }

    public String getIsIOS() {
            return IsIOS;
        }

    public void setIsIOS(String isIOS) {
            IsIOS = isIOS;
        }

    public String getAppUrl() {
            return AppUrl;
        }

    public void setAppUrl(String appUrl) {
            AppUrl = appUrl;
        }

    /**
     * 处理对象
     */
    public static VersionInfo disposeDetail(Object object) {
        // 返回结构定义实体类
        VersionInfo detailModel = new VersionInfo();
        // 将object对象转化成json字符串
        String result = new Gson().toJson(object);
        // Each element replaces the whole record rather than merging into it, so with two elements
        // only the second survives; an empty array returns the blank record made above, with every
        // field null.
        try {
            // 将json字符串转化成json数组
            JSONArray jsonArray = new JSONArray(result);
            // 处理返回的结果
            for (int i = 0; i < jsonArray.length(); i++) {
                // 将json对象转化成实体对象
                detailModel = new Gson().fromJson(jsonArray.get(i).toString(), VersionInfo.class);
            }
        } catch (Exception e) {
            // A failure keeps the last record mapped before it, or the blank one if none was
            // mapped.
            e.getLocalizedMessage();
        }
        // 返回转化后的实体类
        return detailModel;
    }
}
