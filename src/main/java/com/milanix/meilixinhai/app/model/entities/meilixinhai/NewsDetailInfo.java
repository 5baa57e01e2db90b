/*
 * Holds one record of a dozen text fields and converts a list of loosely typed objects into a list
 * of these records. disposeDetail writes each input element to JSON with Gson and reads it back as
 * this class, so the field names serve as the JSON keys. No value is parsed or checked; flags and
 * dates stay as the text that arrived.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailInfo {
    /**
     * Gson matches keys to these names exactly, case included; renaming a field makes it read
     * another key and leaves the old value unset.
     */
    private String  ID ;
    private String  RowGuid ;
    private String  Title ;
    private String  InfoContent ;
    private String  IsTop ;
    private String  NewsType ;
    private String  PublishDate ;
    private String  PublishUserGuid ;
    private String  PublishUserName ;
    private String  PublishDeptGuid ;
    private String  PublishDeptName ;
    private String  RowStatus ;
    /**
     * Private, so outside code cannot call new; Gson reaches it through reflection, and every
     * field starts null until a matching key fills it.
     */
    private  NewsDetailInfo() {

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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getPublishUserGuid() {
        return PublishUserGuid;
    }

    public void setPublishUserGuid(String publishUserGuid) {
        PublishUserGuid = publishUserGuid;
    }

    public String getPublishUserName() {
        return PublishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        PublishUserName = publishUserName;
    }

    public String getPublishDeptGuid() {
        return PublishDeptGuid;
    }

    public void setPublishDeptGuid(String publishDeptGuid) {
        PublishDeptGuid = publishDeptGuid;
    }

    public String getPublishDeptName() {
        return PublishDeptName;
    }

    public void setPublishDeptName(String publishDeptName) {
        PublishDeptName = publishDeptName;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    /**
     * A null list throws from the for-each, which sits outside both try blocks; an empty list
     * gives an empty result.
     */
    public static List<NewsDetailInfo> disposeDetail(List<Object> list) {
        List<NewsDetailInfo> listNoticeInfo=new ArrayList<>();
        for (Object object : list) {
            try {
                try {
                    NewsDetailInfo detailModel=null;
                    Gson gson=new Gson();
                    // The round trip copies by key: an element with Title "A" and an extra key Foo
                    // yields a record with Title "A", Foo ignored and the rest null. A null
                    // element comes back as null and is added.
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, NewsDetailInfo.class);
                    listNoticeInfo.add(detailModel);
                } catch (Exception e) {
                    // An element that fails to convert is left out, so the result can be shorter
                    // than the input.
                    e.getLocalizedMessage();
                }
            } catch (Throwable e) {
                throw e;
            }
        }

        return listNoticeInfo;
    }

}
