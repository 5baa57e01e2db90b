/*
 * Carries one seller address record: its coordinates text, service time, address, payment,
 * ordering, announcement and link fields, all as strings. disposeList turns a loosely typed
 * response object into a list of these by round-tripping it through JSON. The Parcelable members
 * let a record be passed between Android components, and writeToParcel and the private Parcel
 * constructor must handle the eight fields in the same order.
 */
package com.milanix.meilixinhai.app.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 商家地址id
 */
public class BussinessAddressId implements Parcelable {
    /**
     * Public fields named exactly like the JSON keys, so Gson fills them by name with no
     * annotations.
     */
    public String SellerAddressId;
    public String LatAndLon;
    public String ServerTime;
    public String Address;
    public String SupportPayment;
    public String IsOrder;
    public String ContentOfAnnouncement;
    public String GongZhongHaoUrl;

    public String getSellerAddressId() {
        return SellerAddressId;
    }

    public void setSellerAddressId(String sellerAddressId) {
        SellerAddressId = sellerAddressId;
    }

    public String getLatAndLon() {
        return LatAndLon;
    }

    public void setLatAndLon(String latAndLon) {
        LatAndLon = latAndLon;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSupportPayment() {
        return SupportPayment;
    }

    public void setSupportPayment(String supportPayment) {
        SupportPayment = supportPayment;
    }

    public String getIsOrder() {
        return IsOrder;
    }

    public void setIsOrder(String isOrder) {
        IsOrder = isOrder;
    }

    public String getContentOfAnnouncement() {
        return ContentOfAnnouncement;
    }

    public void setContentOfAnnouncement(String contentOfAnnouncement) {
        ContentOfAnnouncement = contentOfAnnouncement;
    }

    public String getGongZhongHaoUrl() {
        return GongZhongHaoUrl;
    }

    public void setGongZhongHaoUrl(String gongZhongHaoUrl) {
        GongZhongHaoUrl = gongZhongHaoUrl;
    }

    /**
     * 处理list集合
     */
    public static ArrayList<BussinessAddressId> disposeList(Object object) {
        // 创建商家地址集合
        ArrayList<BussinessAddressId> entitys = new ArrayList<>();
        // 将json数据转变成字符串
        String result = new Gson().toJson(object);
        // Gson first writes whatever object it was given back to JSON text, so that org.json can
        // read that text as an array.
        try {
            // If the text is not a JSON array this throws, and the method returns an empty list.
            JSONArray objectArray = new JSONArray(result);
            // 循环遍历，并将商家地址赋值
            for (int index = 0; index < objectArray.length(); index++) {
                // 将json对象转化成实体对象
                BussinessAddressId entity = new Gson().fromJson(objectArray.get(index).toString(), BussinessAddressId.class);
                // Each element is turned back into text and mapped by Gson; an element that fails
                // to map ends the loop, and the entries added before it are kept.
                entitys.add(entity);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // 返回商家地址集合
        return entitys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads in exactly this order; a new field must be added at the
        // same position in both places, or every later field shifts by one.
        parcel.writeString(SellerAddressId);
        parcel.writeString(LatAndLon);
        parcel.writeString(ServerTime);
        parcel.writeString(Address);
        parcel.writeString(SupportPayment);
        parcel.writeString(IsOrder);
        parcel.writeString(ContentOfAnnouncement);
        parcel.writeString(GongZhongHaoUrl);
    }

    public BussinessAddressId() {
        super();
    }

    private BussinessAddressId(Parcel parcel) {
        SellerAddressId = parcel.readString();
        LatAndLon = parcel.readString();
        ServerTime = parcel.readString();
        Address = parcel.readString();
        SupportPayment = parcel.readString();
        IsOrder = parcel.readString();
        ContentOfAnnouncement = parcel.readString();
        GongZhongHaoUrl = parcel.readString();
    }


    /**
     * Android rebuilds instances from a Parcel through this; newArray only allocates, leaving each
     * slot null.
     */
    public static final Creator<BussinessAddressId> CREATOR =
            new Creator<BussinessAddressId>() {
                @Override
                public BussinessAddressId createFromParcel(Parcel parcel) {
                    return new BussinessAddressId(parcel);
                }

                @Override
                public BussinessAddressId[] newArray(int i) {
                    return new BussinessAddressId[i];
                }
            };

}
