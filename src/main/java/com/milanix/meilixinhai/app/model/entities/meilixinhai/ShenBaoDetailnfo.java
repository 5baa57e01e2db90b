/*
 * Holds one record of four text fields, among them ImageSrc, and converts raw list elements to
 * these records by a Gson round trip through JSON, filling fields whose names equal the keys.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShenBaoDetailnfo {
    private String ID ;
    private String RowGuid ;
    private String ImageSrc ;
    private String RowStatus ;
    /**
     * Private; Gson builds instances by reflection, so fields absent from the input stay null.
     */
    private  ShenBaoDetailnfo() {

    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRowGuid() {
        return RowGuid;
    }

    public void setRowGuid(String rowGuid) {
        RowGuid = rowGuid;
    }

    public String getImageSrc() {
        return ImageSrc;
    }

    public void setImageSrc(String imageSrc) {
        ImageSrc = imageSrc;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    public static List<ShenBaoDetailnfo> disposeDetail(List<Object> list) {
        List<ShenBaoDetailnfo> listNoticeInfo=new ArrayList<>();
        for (Object object : list) {
            try {
                try {
                    ShenBaoDetailnfo detailModel=null;
                    Gson gson=new Gson();
                    // An element with ImageSrc "a.png" and ID "7" gives a record with those set
                    // and RowGuid and RowStatus null; a failing element is skipped.
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, ShenBaoDetailnfo.class);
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
