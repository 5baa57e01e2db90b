/*
 * Turns a list of loosely typed objects into ranking entries, each holding a rank, a display name
 * and a points value as strings. disposeDetail writes every element back to JSON with Gson and
 * reads it into this class, so fields are filled only from keys that match their names exactly.
 */
package com.milanix.meilixinhai.app.module.paiming.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户排名
 */

public class PaiMingInfo {

    private String Ranking;
    private String DisplayName;
    private String IntegralValue;

    private PaiMingInfo() {

    }

    public String getRanking() {
        return Ranking;
    }

    public void setRanking(String Ranking) {
        this.Ranking = Ranking;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getIntegralValue() {
        return IntegralValue;
    }

    public void setIntegralValue(String IntegralValue) {
        this.IntegralValue = IntegralValue;
    }

    /**
     * An element whose round trip throws is left out and the loop goes on, so the result can be
     * shorter than the input; a null list throws at the loop.
     */
    public static List<PaiMingInfo> disposeDetail(List<Object> list) {
        List<PaiMingInfo> listNoticeInfo = new ArrayList<>();
        for (Object obj : list) {
            try {
                PaiMingInfo detailModel = new Gson().fromJson(new Gson().toJson(obj), PaiMingInfo.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
        return listNoticeInfo;
    }
}
