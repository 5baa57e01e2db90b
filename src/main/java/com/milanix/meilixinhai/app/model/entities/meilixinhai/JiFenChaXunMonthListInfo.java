/*
 * Holds one row of eight text values and builds a list of such rows from loosely typed objects.
 * disposeDetail round-trips each element through JSON with Gson, so fields are filled only from
 * keys that equal the field names exactly. A key with other spelling or case is ignored and its
 * field stays null.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JiFenChaXunMonthListInfo {

    private String YearValue;
    private String MonthValue;

    private String IntegralValue;
    private String IntegralStandardValue;
    private String IntegralAddValue;
    private String IntegraldDeductValue;
    private String AwardMoney;
    private String IsSend;

    /**
     * Only this class's code and Gson, which can call a private no-argument constructor, create
     * instances.
     */
    private JiFenChaXunMonthListInfo() {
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

    public String getIsSend() {
        return IsSend;
    }

    public void setIsSend(String isSend) {
        IsSend = isSend;
    }

    /**
     * Output keeps input order. An element whose JSON is not an object throws inside the try and
     * is skipped, a null element becomes a null entry, and an empty list gives an empty list.
     */
    public static List<JiFenChaXunMonthListInfo> disposeDetail(List<Object> list) {
        JiFenChaXunMonthListInfo detailModel;
        List<JiFenChaXunMonthListInfo> listNoticeInfo = new ArrayList<>();
        String json;
        for (Object object : list) {
            try {
                json = new Gson().toJson(object);
                detailModel = new Gson().fromJson(json,
                        JiFenChaXunMonthListInfo.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                // Nothing is logged or rethrown, so a skipped element leaves no trace in the
                // result.
                e.getLocalizedMessage();
            } finally {
                detailModel = null;
                json = null;
            }
        }
        return listNoticeInfo;
    }

}
