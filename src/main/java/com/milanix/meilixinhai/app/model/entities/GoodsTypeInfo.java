/*
 * Holds one goods category as a type value and its display name. disposeList builds a list of them
 * from a loosely typed response by turning it into JSON text, reading that as an array and mapping
 * each element with Gson by field name.
 */
package com.milanix.meilixinhai.app.model.entities;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商品种类
 */
public class GoodsTypeInfo {

    private String GoodsType;
    private String GoodsTypeName;

    public String getGoodsType() {
            return GoodsType;
        }

    public void setGoodsType(String goodsType) {
            GoodsType = goodsType;
        }

    public String getGoodsTypeName() {
            return GoodsTypeName;
        }

    public void setGoodsTypeName(String goodsTypeName) {
            GoodsTypeName = goodsTypeName;
        }

    /**
     * 处理list集合
     */
    public static List<GoodsTypeInfo> disposeList(Object object) {
        // 创建商品种类集合
        List<GoodsTypeInfo> entitys = new ArrayList<>();
        // 将json数据转变成字符串
        String result = new Gson().toJson(object);
        // Any parse failure stops the loop and returns whatever was added before it, so input that
        // is not an array gives an empty list.
        try {
            JSONArray objectArray = new JSONArray(result);
            // 循环遍历，并将商品种类赋值
            for (int index = 0; index < objectArray.length(); index++) {
                // 将json对象转化成实体对象
                GoodsTypeInfo entity = new Gson().fromJson(objectArray.get(index).toString(), GoodsTypeInfo.class);
                entitys.add(entity);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // 返回商品种类集合
        return entitys;
    }
}
