/*
 * Builds a list of text/value pairs from one loosely typed object. It writes the object to JSON
 * with Gson, parses that with org.json as an array and reads each element back as this class.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MonthInfo {

    private String ItemText;
    private String ItemValue;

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

    public static List<MonthInfo> disposeList(Object object) {
        List<MonthInfo> list = new ArrayList<>();
        String json = new Gson().toJson(object);
        try {
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                String jsonObject = jArray.get(i).toString();
                MonthInfo model = new Gson().fromJson(jsonObject, MonthInfo.class);
                list.add(model);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            json = null;
        }

        return list;
    }
}
