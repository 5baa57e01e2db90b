/*
 * Holds a value/text pair and converts a JSON-serialisable array into a list of such pairs. The
 * whole input is first turned into JSON text, and then each array element is mapped on its own.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 分类信息
 */

public class AwardTypeLevelInfo {

    /**
     * 描述：
     *  "ItemValue": "0",
     *  "ItemText": "全部"
     */
    private String ItemValue;
    private String ItemText;


    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    public String getItemText() {
        return ItemText;
    }

    public void setItemText(String itemText) {
        ItemText = itemText;
    }

    /**
     * The try wraps the whole loop. If element 3 of 5 fails, the list keeps elements 1 and 2 and
     * drops the rest. A null or non-array input makes the JSONArray constructor throw, which
     * yields an empty list.
     */
    public static List<AwardTypeLevelInfo> disposeList(Object obj) {
        List<AwardTypeLevelInfo> listNoticeInfo = new ArrayList<>();

        String json = new Gson().toJson(obj);

        try {

            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                //根据名称进行字段映射，如果失败不处理
                AwardTypeLevelInfo detailModel = new Gson().fromJson(jsonArray.get(i).toString(), AwardTypeLevelInfo.class);

                listNoticeInfo.add(detailModel);

            }

        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }


        return listNoticeInfo;
    }
}
