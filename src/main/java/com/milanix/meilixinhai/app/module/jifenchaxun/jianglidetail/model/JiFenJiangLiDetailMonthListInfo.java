/*
 * Holds one reward-detail record with every field as a String, and turns a loosely typed list into
 * such records. Gson fills the fields by matching JSON keys to the field names exactly, so keys
 * must be spelled YearValue, AddValue and so on. The private constructor stops other code from
 * creating instances, while Gson can still create them through reflection.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JiFenJiangLiDetailMonthListInfo {

    private String YearValue;
    private String MonthValue;
    private String ApplyDate;
    private String AddValue;
    private String Note;
    private String ImageCount;
    private String ImageUrl;

    private JiFenJiangLiDetailMonthListInfo() {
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

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getAddValue() {
        return AddValue;
    }

    public void setAddValue(String addValue) {
        AddValue = addValue;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Returns a new list in input order, and an empty input gives an empty list. Any element that
     * fails to convert is dropped while the loop carries on, so the result can be shorter than the
     * input.
     */
    public static List<JiFenJiangLiDetailMonthListInfo> disposeDetail(List<Object> list) {
        List<JiFenJiangLiDetailMonthListInfo> listNoticeInfo = new ArrayList<>();

        for (Object object : list) {

            try {

                JiFenJiangLiDetailMonthListInfo detailModel;

                // The element is written to JSON and read back as this type. For example, a map
                // entry AddValue=5.0 held as a Double comes back as the string "5.0", and any
                // absent key leaves its field null.
                detailModel = new Gson().fromJson(new Gson().toJson(object), JiFenJiangLiDetailMonthListInfo.class);

                listNoticeInfo.add(detailModel);

            } catch (Exception e) {
                e.getLocalizedMessage();
            }


        }

        return listNoticeInfo;
    }
}
