/*
 * Holds a four-field text row and converts a list of loosely typed objects into such rows. Each
 * element is written to JSON with Gson and read back, so fields fill only from keys spelled
 * exactly like them.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JiFenChaXunNianDuListInfo {

    private String YearValue;
    private String MonthValue;
    private String IntegralValue;
    private String TotalValue;

    /**
     * Only code in this class and Gson can construct instances.
     */
    private JiFenChaXunNianDuListInfo() {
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

    public String getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(String totalValue) {
        TotalValue = totalValue;
    }

    /**
     * Input order is kept. Elements that fail to convert are skipped silently, a null element adds
     * a null entry, and a null list throws before any element is read.
     */
    public static List<JiFenChaXunNianDuListInfo> disposeDetail(List<Object> list) {
        JiFenChaXunNianDuListInfo detailModel;
        List<JiFenChaXunNianDuListInfo> listNoticeInfo = new ArrayList<>();
        String json;
        for (Object object : list) {
            try {
                json = new Gson().toJson(object);
                detailModel = new Gson().fromJson(json,
                        JiFenChaXunNianDuListInfo.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                e.getLocalizedMessage();
            } finally {
                detailModel = null;
                json = null;
            }
        }
        return listNoticeInfo;
    }


}
