/*
 * Holds one row of eleven text values and converts a list of loosely typed objects into such rows.
 * disposeDetail writes each element to JSON with Gson and reads it back as this class, matching
 * JSON keys to field names exactly. Key spelling in the input must therefore equal the field names
 * as written, including IntegraldDeductValue.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JiFenChaXunListInfo {

    private String UserGuid;
    private String UserName;
    private String IsShow;
    private String YearValue;
    private String MonthValue;

    /**
     * These values are kept as text, not numbers, and no method here parses or adds them. Any
     * arithmetic on them first needs the strings parsed.
     */
    private String IntegralValue;
    private String IntegralStandardValue;
    private String IntegralAddValue;
    private String IntegraldDeductValue;
    private String AwardMoney;
    private String AwardIsSend;

    /**
     * The private constructor stops outside code from calling new; Gson can still use it when
     * building instances.
     */
    private JiFenChaXunListInfo() {
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getYearValue() {
        return YearValue;
    }

    public void setYearValue(String yearValue) {
        YearValue = yearValue;
    }

    public String getMonthValue() {
        return MonthValue;
    }

    public void setMonthValue(String monthValue) {
        MonthValue = monthValue;
    }

    public String getIntegralValue() {
        return IntegralValue;
    }

    public void setIntegralValue(String integralValue) {
        IntegralValue = integralValue;
    }

    public String getIntegralStandardValue() {
        return IntegralStandardValue;
    }

    public void setIntegralStandardValue(String integralStandardValue) {
        IntegralStandardValue = integralStandardValue;
    }

    public String getIntegralAddValue() {
        return IntegralAddValue;
    }

    public void setIntegralAddValue(String integralAddValue) {
        IntegralAddValue = integralAddValue;
    }

    public String getIntegraldDeductValue() {
        return IntegraldDeductValue;
    }

    public void setIntegraldDeductValue(String integraldDeductValue) {
        IntegraldDeductValue = integraldDeductValue;
    }

    public String getAwardMoney() {
        return AwardMoney;
    }

    public void setAwardMoney(String awardMoney) {
        AwardMoney = awardMoney;
    }

    public String getAwardIsSend() {
        return AwardIsSend;
    }

    public void setAwardIsSend(String awardIsSend) {
        AwardIsSend = awardIsSend;
    }

    /**
     * Converts elements one at a time in input order into a new list. An element that fails to
     * convert is skipped, a null element yields a null entry, and a null list throws
     * NullPointerException before the try is reached.
     */
    public static List<JiFenChaXunListInfo> disposeDetail(List<Object> list) {
        JiFenChaXunListInfo detailModel;
        List<JiFenChaXunListInfo> listNoticeInfo = new ArrayList<>();
        String json;
        for (Object object : list) {
            try {
                json = new Gson().toJson(object);
                detailModel = new Gson().fromJson(json,
                        JiFenChaXunListInfo.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                // The failure is neither logged nor rethrown, and the loop continues with the next
                // element.
                e.getLocalizedMessage();
            } finally {
                detailModel = null;
                json = null;
            }
        }
        return listNoticeInfo;
    }

}
