/*
 * Holds a six-field text record and converts a list of loosely typed objects into such records. It
 * uses Gson to write each element to JSON and read it back as this class.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LunBoAdsUrlInfo {

    private String Title;
    private String BannerUrl;
    private String InfoContent;
    private String ImageUrl;
    private String RowGuid;
    /**
     * Kept as text like the other fields; no method here converts it to a boolean.
     */
    private String IsLink;

    public String getRowGuid() {
        return RowGuid;
    }

    public void setRowGuid(String rowGuid) {
        RowGuid = rowGuid;
    }

    public String getIsLink() {
        return IsLink;
    }

    public void setIsLink(String isLink) {
        IsLink = isLink;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBannerUrl() {
        return BannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    /**
     * Keeps input order and returns a new list. An element whose JSON is not an object is skipped,
     * a null element becomes a null entry, and an empty list gives an empty list.
     */
    public static List<LunBoAdsUrlInfo> disposeList(List<Object> list) {
        LunBoAdsUrlInfo detailModel;
        List<LunBoAdsUrlInfo> listInfo = new ArrayList<>();
        String json;
        for (Object object : list) {
            try {
                json = new Gson().toJson(object);
                detailModel = new Gson().fromJson(json, LunBoAdsUrlInfo.class);
                listInfo.add(detailModel);
            } catch (Exception e) {
                // Nothing is logged or rethrown, and conversion continues with the next element.
                e.getLocalizedMessage();
            } finally {
                detailModel = null;
                json = null;
            }
        }

        return listInfo;
    }

}
