/*
 * Wraps one text/value pair and builds it from a loosely typed object. It writes the object to
 * JSON with Gson, parses that as an org.json array and reads the elements back as this class.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import org.json.JSONArray;

public class ItemInfo {

    private String ItemText;
    private String ItemValue;

    private ItemInfo() {
    }

    public String getItemText() {
        return ItemText;
    }

    public void setItemText(String itemText) {
        ItemText = itemText;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    /**
     * If the JSON is not an array or an element can't be read, the exception is caught. The result
     * is then the empty instance created first, or the last one read before the failure.
     */
    public static ItemInfo disposeDetail(Object object) {
        ItemInfo detailModel = new ItemInfo();
        String json = new Gson().toJson(object);
        try {
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                String jsonObject = jArray.get(i).toString();
                detailModel = new Gson().fromJson(jsonObject, ItemInfo.class);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            json = null;
        }

        return detailModel;
    }


}
