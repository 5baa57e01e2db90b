/*
 * Holds a code/value dictionary item and builds a list of them headed by a placeholder whose ID,
 * RowGuid and ItemValue are "-1". The remaining entries come from converting each input item with
 * a Gson JSON round trip matched on field names.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 码值字典项
 */

public class CodeItemInfo {
    /**
     * ID
     */
    private String ID;


    /**
     * RowGuid
     */
    private String RowGuid;

    private String ItemText;

    private String ItemValue;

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
     * The class declares no constructor, so the implicit public one builds the placeholder. Empty
     * data gives a one-entry list. An item that fails to convert is skipped, so 3 items with one
     * failure give 3 entries.
     */
    public static List<CodeItemInfo> disposeDetail(List<Object> data) {
        List<CodeItemInfo> listNoticeInfo = new ArrayList<>();

        CodeItemInfo model = new CodeItemInfo();
        model.setID("-1");
        model.setItemText("请选择");
        model.setItemValue("-1");
        model.setRowGuid("-1");

        listNoticeInfo.add(model);

        for (Object oj : data) {

            try {

                //根据名称进行字段映射，如果失败不处理
                CodeItemInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), CodeItemInfo.class);

                // Follows the placeholder, so the first real item sits at index 1.
                listNoticeInfo.add(detailModel);

            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }

        }

        return listNoticeInfo;
    }
}
