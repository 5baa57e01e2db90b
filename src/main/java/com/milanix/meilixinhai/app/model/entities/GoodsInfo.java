/*
 * Holds one goods record as string fields and also serves as a row for a multi-type list adapter
 * through getItemType. disposeList converts a loosely typed response into a list of records by
 * round-tripping it through JSON, and the Parcelable members carry a record between components.
 * The item type is kept apart from the data: it is not written to the Parcel, and setItemType
 * keeps it at 0 or 1.
 */
package com.milanix.meilixinhai.app.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商品信息
 */
public class GoodsInfo implements MultiItemEntity, Parcelable {
    private String GoodsId;
    private String GoodsName;
    private String GoodsPrice;
    private String GoodsContent;
    private String GoodsUrlIds;
    private String GoodsType;
    private String GoodsAllSellCount;
    private String GoodsTasteId;
    private String BeiZhu;
    private String SellerAddressId;

    // 列表项类型，默认为 TYPE
    private int itemType = TYPE;

    /**
     * A compile-time constant, so the itemType initializer above can use it even though it is
     * declared later.
     */
    public static final int TYPE = 0;
    /**
     * Reads fields in the order writeToParcel writes them; itemType is not read, so a rebuilt
     * instance keeps the initializer value TYPE, e.g. an item set to 1 comes back as 0.
     */
    private GoodsInfo(Parcel parcel) {
        GoodsId = parcel.readString();
        GoodsName = parcel.readString();
        GoodsPrice = parcel.readString();
        GoodsContent = parcel.readString();
        GoodsUrlIds = parcel.readString();
        GoodsType = parcel.readString();
        GoodsAllSellCount = parcel.readString();
        GoodsTasteId = parcel.readString();
        BeiZhu = parcel.readString();
        SellerAddressId = parcel.readString();
    }

    public GoodsInfo() {
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public String getGoodsContent() {
        return GoodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        GoodsContent = goodsContent;
    }

    public String getGoodsUrlIds() {
        return GoodsUrlIds;
    }

    public void setGoodsUrlIds(String goodsUrlIds) {
        GoodsUrlIds = goodsUrlIds;
    }

    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String goodsType) {
        GoodsType = goodsType;
    }

    public String getGoodsAllSellCount() {
        return GoodsAllSellCount;
    }

    public void setGoodsAllSellCount(String goodsAllSellCount) {
        GoodsAllSellCount = goodsAllSellCount;
    }

    public String getGoodsTasteId() {
        return GoodsTasteId;
    }

    public void setGoodsTasteId(String goodsTasteId) {
        GoodsTasteId = goodsTasteId;
    }

    public String getBeiZhu() {
        return BeiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        BeiZhu = beiZhu;
    }

    public String getSellerAddressId() {
        return SellerAddressId;
    }

    public void setSellerAddressId(String sellerAddressId) {
        SellerAddressId = sellerAddressId;
    }

    /**
     * 处理list集合
     */
    public static List<GoodsInfo> disposeList(Object object) {
        // 创建商品信息集合
        List<GoodsInfo> entitys = new ArrayList<>();
        // 将json数据转变成字符串
        String result = new Gson().toJson(object);
        // The input object is turned back into JSON text with Gson so that org.json can walk it as
        // an array; input that is not an array throws here and yields an empty list.
        try {
            JSONArray objectArray = new JSONArray(result);
            // 循环遍历，并将商品信息赋值
            for (int index = 0; index < objectArray.length(); index++) {
                // 将json对象转化成实体对象
                GoodsInfo entity = new Gson().fromJson(objectArray.get(index).toString(), GoodsInfo.class);
                // Gson maps each element by field name onto the private fields; if an element
                // fails, the catch below ends the loop and the entries added so far are returned.
                entitys.add(entity);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // 返回商品信息集合
        return entitys;
    }

    @Override
    public int getItemType() {
        // The adapter reads this to pick the layout for the row.
        return itemType;
    }

    public void setItemType(int itemType) {
        // Only 0 and 1 are accepted; any other value, e.g. 2 or -1, falls back to 0, so this
        // setter never stores an unknown type.
        if (itemType == 1 || itemType == 0) {
            this.itemType = itemType;
        } else {
            this.itemType = 0;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor field by field.
        parcel.writeString(GoodsId);
        parcel.writeString(GoodsName);
        parcel.writeString(GoodsPrice);
        parcel.writeString(GoodsContent);
        parcel.writeString(GoodsUrlIds);
        parcel.writeString(GoodsType);
        parcel.writeString(GoodsAllSellCount);
        parcel.writeString(GoodsTasteId);
        parcel.writeString(BeiZhu);
        parcel.writeString(SellerAddressId);
    }

    /**
     * Android rebuilds instances through this; newArray only allocates empty slots.
     */
    public static final Creator<GoodsInfo> CREATOR =
            new Creator<GoodsInfo>() {
                @Override
                public GoodsInfo createFromParcel(Parcel parcel) {
                    return new GoodsInfo(parcel);
                }

                @Override
                public GoodsInfo[] newArray(int i) {
                    return new GoodsInfo[i];
                }
            };
}
