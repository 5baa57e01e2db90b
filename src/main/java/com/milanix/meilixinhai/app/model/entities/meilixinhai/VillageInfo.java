/*
 * Models one village entry and builds a selection list of them: a fixed first entry followed by
 * entries converted from raw elements through a Gson JSON round trip, matched by field name.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VillageInfo {
    private String ID ;
    private String RowGuid ;
    private String VillageName ;
    private String RowStatus ;
    /**
     * Private, yet usable inside the class, which is how the first entry is built.
     */
    private  VillageInfo() {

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

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }


    public static List<VillageInfo> disposeDetail(List<Object> list) {
        List<VillageInfo> listInfo=new ArrayList<>();
        // placeholder entry shown first in the selection list
            VillageInfo model=new VillageInfo();
            // Every field but the name is set to "-1". Converted villages start at index 1, and an
            // empty input still yields a list of one.
            model.setID("-1");
            model.setVillageName("请选择");
            model.setRowStatus("-1");
            model.setRowGuid("-1");
        listInfo.add(model);
        for (Object object : list) {
            try {
                try {
                    VillageInfo detailModel=null;
                    Gson gson=new Gson();
                    String jsonString=gson.toJson(object);
                    detailModel=gson.fromJson(jsonString, VillageInfo.class);
                    listInfo.add(detailModel);
                } catch (Exception e) {
                    // A failed element is dropped, so every later village moves up one index.
                    e.getLocalizedMessage();
                }
            } catch (Throwable e) {
                throw e;
            }
        }
        return listInfo;
    }

}
