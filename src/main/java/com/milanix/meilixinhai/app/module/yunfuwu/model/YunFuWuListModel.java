/*
 * Holds one service request record as plain string fields and builds such records from loosely
 * typed rows by writing each row to JSON with Gson and reading it back into this class. Gson's
 * default settings bind JSON keys to fields by exact name, so the capitalised field names must
 * match the keys. The two static converters share the same round trip: one keeps every row that
 * converts, and the other keeps only rows whose ServicesStatus is 3 or 4.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YunFuWuListModel {

    private String ID;
    private String RowGuid;
    private String UserGuid;
    private String UserName;
    private String LinkTel;
    private String LinkAddress;
    private String ServicesContent;
    private String ApplyDate;
    private String ServicesStatus;
    private String ServicesPersonName;
    private String ServicesPersonTel;
    private String AcceptDate;
    private String AcceptContent;
    private String FinishDate;
    private String FinishContent;
    private String AppraiseDate;
    private String AppraiseResult;
    private String RowStatus;
    private String ServicesType;

    /**
     * Gson creates instances reflectively through this no-argument constructor even though it is
     * private, so other code has to obtain records from the converters.
     */
    private YunFuWuListModel() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRowGuid() {
        return RowGuid;
    }

    public void setRowGuid(String RowGuid) {
        this.RowGuid = RowGuid;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getLinkTel() {
        return LinkTel;
    }

    public void setLinkTel(String LinkTel) {
        this.LinkTel = LinkTel;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String LinkAddress) {
        this.LinkAddress = LinkAddress;
    }

    public String getServicesContent() {
        return ServicesContent;
    }

    public void setServicesContent(String ServicesContent) {
        this.ServicesContent = ServicesContent;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String ApplyDate) {
        this.ApplyDate = ApplyDate;
    }

    public String getServicesStatus() {
        return ServicesStatus;
    }

    public void setServicesStatus(String ServicesStatus) {
        this.ServicesStatus = ServicesStatus;
    }

    public String getServicesPersonName() {
        return ServicesPersonName;
    }

    public void setServicesPersonName(String ServicesPersonName) {
        this.ServicesPersonName = ServicesPersonName;
    }

    public String getServicesPersonTel() {
        return ServicesPersonTel;
    }

    public void setServicesPersonTel(String ServicesPersonTel) {
        this.ServicesPersonTel = ServicesPersonTel;
    }

    public String getAcceptDate() {
        return AcceptDate;
    }

    public void setAcceptDate(String AcceptDate) {
        this.AcceptDate = AcceptDate;
    }

    public String getAcceptContent() {
        return AcceptContent;
    }

    public void setAcceptContent(String AcceptContent) {
        this.AcceptContent = AcceptContent;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String FinishDate) {
        this.FinishDate = FinishDate;
    }

    public String getFinishContent() {
        return FinishContent;
    }

    public void setFinishContent(String FinishContent) {
        this.FinishContent = FinishContent;
    }

    public String getAppraiseDate() {
        return AppraiseDate;
    }

    public void setAppraiseDate(String AppraiseDate) {
        this.AppraiseDate = AppraiseDate;
    }

    public String getAppraiseResult() {
        return AppraiseResult;
    }

    public void setAppraiseResult(String AppraiseResult) {
        this.AppraiseResult = AppraiseResult;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String RowStatus) {
        this.RowStatus = RowStatus;
    }

    public String getServicesType() {
        return ServicesType;
    }

    public void setServicesType(String servicesType) {
        ServicesType = servicesType;
    }

    /**
     * Converts each row on its own, so one bad row does not stop the rest. An empty rows list
     * gives an empty result, and a null rows argument throws at the loop.
     */
    public static List<YunFuWuListModel> disposeDetail(List<Object> rows) {
        List<YunFuWuListModel> listNoticeInfo = new ArrayList<>();
        for (Object doListRe : rows) {
            try {
                // The toJson/fromJson round trip maps a map-like row, for example one with key
                // "UserName", onto the matching field and ignores keys with no field. A null row
                // reads back as null and is added as a null element.
                YunFuWuListModel detailModel = new Gson().fromJson(new Gson().toJson(doListRe), YunFuWuListModel.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                // A row that fails to convert is dropped, and nothing is reported to the caller.
                e.getLocalizedMessage();
            }
        }
        return listNoticeInfo;
    }

    /**
     * Works like disposeDetail but keeps only records whose status is 3 or 4. A null row reads
     * back as null, throws on the status check, and is skipped by the catch.
     */
    public static List<YunFuWuListModel> disposeDetailFinishOrPingJia(List<Object> rows) {
        List<YunFuWuListModel> listNoticeInfo = new ArrayList<>();
        for (Object doListRe : rows) {
            try {
                YunFuWuListModel detailModel = new Gson().fromJson(new Gson().toJson(doListRe), YunFuWuListModel.class);
                // Both the plain and the ".0" forms are matched. A status that was held as a
                // number (a double) before the round trip comes back as "3.0" rather than "3".
                if (TextUtils.equals(detailModel.getServicesStatus(), "3") || TextUtils.equals(detailModel.getServicesStatus(), "3.0") || TextUtils.equals(detailModel.getServicesStatus(), "4") || TextUtils.equals(detailModel.getServicesStatus(), "4.0")){
                    listNoticeInfo.add(detailModel);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
        return listNoticeInfo;
    }
}
