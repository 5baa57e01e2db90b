/*
 * Holds one taste option as a name and a code. disposeList builds a list of them from a loosely
 * typed response by serializing it to JSON text, parsing that text as an array and mapping each
 * element with Gson by field name.
 */
package com.milanix.meilixinhai.app.model.entities;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商品口味
 */
public class GoodsTasteInfo {

    private String TasteName;
    private String TasteCode;

    public String getTasteName() {
        return TasteName;
    }

    public void setTasteName(String tasteName) {
        TasteName = tasteName;
    }

    public String getTasteCode() {
        return TasteCode;
    }

    public void setTasteCode(String tasteCode) {
        TasteCode = tasteCode;
    }

    /**
     * 处理list集合
     */
    public static List<GoodsTasteInfo> disposeList(Object object) {
        // 创建商品口味集合
        List<GoodsTasteInfo> entitys = new ArrayList<>();
        // 将json数据转变成字符串
        String result = new Gson().toJson(object);
        // Input that is not an array, or a bad element, ends parsing; the list built up to that
        // point, possibly empty, is returned.
        try {
            JSONArray objectArray = new JSONArray(result);
            // 循环遍历，并将商品口味赋值
            for (int index = 0; index < objectArray.length(); index++) {
                // 将json对象转化成实体对象
                GoodsTasteInfo entity = new Gson().fromJson(objectArray.get(index).toString(), GoodsTasteInfo.class);
                entitys.add(entity);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // 返回商品口味集合
        return entitys;
    }
}
