/*
 * Models one list item as fifteen text fields, including link and read-state fields, and builds
 * typed lists of these items from loosely typed input. Each input element is written to JSON by
 * Gson and read back as this class, so fields fill by matching key name and unmatched keys are
 * dropped. Values are kept as raw text without parsing.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewsInfo {
    /**
     * Field names double as JSON keys, case included, so the capitalised names must match the keys
     * in the input.
     */
    private String ID ;
    private String RowGuid ;
    private String Title ;
    private String InfoContent ;
    private String IsTop ;
    private String NewsType ;
    /**
     * IsLink and LinkUrl are stored independently; nothing here checks that a link flag has a URL
     * beside it.
     */
    private String IsLink ;
    private String LinkUrl ;
    private String PublishDate ;
    private String PublishUserGuid ;
    private String PublishUserName ;
    private String PublishDeptGuid ;
    private String PublishDeptName ;
    private String RowStatus ;
    private String IsRead ;

    /**
     * The private constructor blocks new from outside; Gson instantiates through reflection and
     * fields start null.
     */
    private  NewsInfo() {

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

    public String getIsLink() {
        return IsLink;
    }

    public void setIsLink(String isLink) {
        IsLink = isLink;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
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

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    /**
     * Input order is kept, since each converted element is appended as it is reached. A null list
     * throws NullPointerException before any try runs.
     */
    public static List<NewsInfo> disposeDetail(List<Object> list) {
        List<NewsInfo> listNoticeInfo=new ArrayList<>();
        for (Object object : list) {
            try {
                try {
                    NewsInfo detailModel=null;
                    // A fresh Gson with default settings per element means no custom field naming
                    // or type adapters take part.
                    Gson gson=new Gson();
                    // Example: an element holding IsRead "1" and Title "B" becomes a NewsInfo with
                    // those two fields set and the other thirteen null.
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, NewsInfo.class);
                    listNoticeInfo.add(detailModel);
                } catch (Exception e) {
                    // A failed element is skipped and its message discarded, so the result may
                    // hold fewer items than the input.
                    e.getLocalizedMessage();
                }
            } catch (Throwable e) {
                throw e;
            }
        }

        return listNoticeInfo;
    }

}
