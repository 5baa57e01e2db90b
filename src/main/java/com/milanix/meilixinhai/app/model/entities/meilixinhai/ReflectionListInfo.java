/*
 * Pairs an apply side and a feedback side, each with user guid, user name, date and content, plus
 * status fields and CloudBasicInfoGuid, all stored as text. disposeDetail turns loosely typed
 * elements into these objects by having Gson serialise each one and deserialise the JSON as this
 * class, matching by exact field name.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReflectionListInfo {

    /**
     * Each name is the exact JSON key Gson reads into it; a key differing only in case leaves the
     * field null.
     */
    private String ID ;
    private String RowGuid ;
    private String ApplyUserGuid ;
    private String ApplyUserName ;
    private String ApplyDate ;
    private String ApplyContent ;
    private String FeedBackUserGuid ;
    private String FeedBackUserName ;
    private String FeedBackDate ;
    private String FeedBackContent ;
    /**
     * FeedBackStatus and RowStatus are kept as received; no allowed values are checked, and
     * feedback fields stay null when the input lacks them.
     */
    private String FeedBackStatus ;
    private String RowStatus ;
    private String CloudBasicInfoGuid ;

    /**
     * Private, so instances come from Gson via reflection rather than new.
     */
    private ReflectionListInfo() {

    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getRowGuid() {
        return RowGuid;
    }

    public void setRowGuid(String rowGuid) {
        RowGuid = rowGuid;
    }

    public String getApplyUserGuid() {
        return ApplyUserGuid;
    }

    public void setApplyUserGuid(String applyUserGuid) {
        ApplyUserGuid = applyUserGuid;
    }

    public String getApplyUserName() {
        return ApplyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        ApplyUserName = applyUserName;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getApplyContent() {
        return ApplyContent;
    }

    public void setApplyContent(String applyContent) {
        ApplyContent = applyContent;
    }

    public String getFeedBackUserGuid() {
        return FeedBackUserGuid;
    }

    public void setFeedBackUserGuid(String feedBackUserGuid) {
        FeedBackUserGuid = feedBackUserGuid;
    }

    public String getFeedBackUserName() {
        return FeedBackUserName;
    }

    public void setFeedBackUserName(String feedBackUserName) {
        FeedBackUserName = feedBackUserName;
    }

    public String getFeedBackDate() {
        return FeedBackDate;
    }

    public void setFeedBackDate(String feedBackDate) {
        FeedBackDate = feedBackDate;
    }

    public String getFeedBackContent() {
        return FeedBackContent;
    }

    public void setFeedBackContent(String feedBackContent) {
        FeedBackContent = feedBackContent;
    }

    public String getFeedBackStatus() {
        return FeedBackStatus;
    }

    public void setFeedBackStatus(String feedBackStatus) {
        FeedBackStatus = feedBackStatus;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    public String getCloudBasicInfoGuid() {
        return CloudBasicInfoGuid;
    }

    public void setCloudBasicInfoGuid(String cloudBasicInfoGuid) {
        CloudBasicInfoGuid = cloudBasicInfoGuid;
    }

    /**
     * Order follows the input list. A null list throws from the loop, and an empty one returns an
     * empty list.
     */
    public static List<ReflectionListInfo> disposeDetail(List<Object> list) {
        List<ReflectionListInfo> listNoticeInfo=new ArrayList<>();
        for (Object object : list) {
            try {
                try {
                    ReflectionListInfo detailModel=null;
                    Gson gson=new Gson();
                    // Example: an element with ApplyContent "text" and FeedBackStatus "0" gives an
                    // object with those two fields set and the other eleven null; a null element
                    // comes back as null and is still added.
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, ReflectionListInfo.class);
                    listNoticeInfo.add(detailModel);
                } catch (Exception e) {
                    // Conversion failures drop the element and the message is discarded.
                    e.getLocalizedMessage();
                }
            } catch (Throwable e) {
                throw e;
            }
        }
        return listNoticeInfo;
    }

}
