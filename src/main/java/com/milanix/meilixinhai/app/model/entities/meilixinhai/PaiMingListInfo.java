/*
 * Holds one ranking row of three text fields and converts raw list elements to these rows by
 * writing each to JSON with Gson and reading it back as this class.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PaiMingListInfo {

    /**
     * Rank and score stay text: a numeric 3.0 in the input becomes "3.0", and comparing such
     * values as text puts "10" before "9".
     */
    private String Ranking;
    private String ApplyHomeAddress;
    private String IntegralValue;

    private PaiMingListInfo() {

    }

    public String getRanking() {
        return Ranking;
    }

    public void setRanking(String ranking) {
        Ranking = ranking;
    }

    public String getApplyHomeAddress() {
        return ApplyHomeAddress;
    }

    public void setApplyHomeAddress(String applyHomeAddress) {
        ApplyHomeAddress = applyHomeAddress;
    }

    public String getIntegralValue() {
        return IntegralValue;
    }

    public void setIntegralValue(String integralValue) {
        IntegralValue = integralValue;
    }

    public static List<PaiMingListInfo> disposeDetail(List<Object> list) {
        List<PaiMingListInfo> listNoticeInfo=new ArrayList<>();
        for (Object object : list) {
            try {
                try {
                    PaiMingListInfo detailModel=null;
                    Gson gson=new Gson();
                    // An element that throws during the round trip is skipped; Errors still
                    // propagate.
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, PaiMingListInfo.class);
                    listNoticeInfo.add(detailModel);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            } catch (Throwable e) {
                throw e;
            }
        }
        return listNoticeInfo;
    }

}
