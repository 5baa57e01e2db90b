/*
 * Represents one list entry with author, department, timing and read-tracking fields, all held as
 * text, and converts raw list elements into these objects. disposeDetail serialises every element
 * with Gson and deserialises the JSON as this class; Gson fills each field whose name equals a key
 * and ignores other keys. Counts and times are not parsed, so any arithmetic or date handling must
 * happen after conversion.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NoticeListInfo {
    /**
     * These names are the JSON keys Gson looks for, matched case-sensitively.
     */
    private String NoticeGuid;
    private String Title;
    private String AddTime;
    private String PublishTime;
    private String AddUserName;
    private String AddUserGuid;
    private String AddDeptName;
    private String AddDeptGuid;
    private String TypeGuid;
    private String ContentValue;
    private String UserGuid;
    private String IsCollect;
    /**
     * ReadCount is text: an element holding the number 12.0 becomes "12.0" here, since Gson reads
     * a numeric token into a String field as its literal.
     */
    private String ReadCount;
    private String IsRead;
    private String ReadTime;
    /**
     * Gson creates instances through this private constructor by reflection; fields stay null
     * where the input has no matching key.
     */
    private NoticeListInfo(){

    }

    public String getNoticeGuid() {
        return NoticeGuid;
    }

    public void setNoticeGuid(String noticeGuid) {
        NoticeGuid = noticeGuid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getAddUserName() {
        return AddUserName;
    }

    public void setAddUserName(String addUserName) {
        AddUserName = addUserName;
    }

    public String getAddUserGuid() {
        return AddUserGuid;
    }

    public void setAddUserGuid(String addUserGuid) {
        AddUserGuid = addUserGuid;
    }

    public String getAddDeptName() {
        return AddDeptName;
    }

    public void setAddDeptName(String addDeptName) {
        AddDeptName = addDeptName;
    }

    public String getAddDeptGuid() {
        return AddDeptGuid;
    }

    public void setAddDeptGuid(String addDeptGuid) {
        AddDeptGuid = addDeptGuid;
    }

    public String getTypeGuid() {
        return TypeGuid;
    }

    public void setTypeGuid(String typeGuid) {
        TypeGuid = typeGuid;
    }

    public String getContentValue() {
        return ContentValue;
    }

    public void setContentValue(String contentValue) {
        ContentValue = contentValue;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String isCollect) {
        IsCollect = isCollect;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public void setReadCount(String readCount) {
        ReadCount = readCount;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getReadTime() {
        return ReadTime;
    }

    public void setReadTime(String readTime) {
        ReadTime = readTime;
    }

    /**
     * An empty list returns an empty list; a null list throws from the loop. A null element
     * becomes the JSON "null" and comes back as a null entry.
     */
    public static List<NoticeListInfo> disposeDetail(List<Object> list) {
        List<NoticeListInfo> listNoticeInfo=new ArrayList<>();
        for (Object object : list) {
            try {
                try {
                    NoticeListInfo detailModel=null;
                    Gson gson=new Gson();
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, NoticeListInfo.class);
                    listNoticeInfo.add(detailModel);
                } catch (Exception e) {
                    // Any Exception drops just that element; the loop carries on with the rest.
                    e.getLocalizedMessage();
                }
            } catch (Throwable e) {
                // Errors pass the inner catch and are rethrown here, ending the call with no list
                // returned.
                throw e;
            }
        }
        return listNoticeInfo;
    }

}
