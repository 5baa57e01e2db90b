/*
 * Holds a seller user's account and profile fields as strings and builds one from a response
 * shaped as an array of objects. disposeDetail reads only the first key of each object and passes
 * its value to the matching setter, so the record is put together one field per array element.
 * Nine keys are recognised; LoginName, PhoneNumber, IsCanPeiSong and Password are never set by it
 * and stay null unless set elsewhere.
 */
package com.milanix.meilixinhai.app.model.entities;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家用户信息
 */
public class SellerUserInfo {

    private String SellerUserId;
    private String LoginName;
    private String PhoneNumber;
    private String SellerUserType;
    /**
     * Filled by disposeDetail from the SellerUserSign key, not from a key with its own name.
     */
    private String SellerStatus;
    private String SellerShopName;
    private String IsCanPeiSong;
    private String Password;
    private String WeiXinNickName;
    private String RealName;
    private String Sex;
    private String JieSuanAccountZFB;
    private String JieSuanAccountWX;

    public String getSellerUserId() {
            return SellerUserId;
        }

    public void setSellerUserId(String sellerUserId) {
            SellerUserId = sellerUserId;
        }

    public String getLoginName() {
            return LoginName;
        }

    public void setLoginName(String loginName) {
            LoginName = loginName;
        }

    public String getPhoneNumber() {
            return PhoneNumber;
        }

    public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
        }

    public String getSellerUserType() {
            return SellerUserType;
        }

    public void setSellerUserType(String sellerUserType) {
            SellerUserType = sellerUserType;
        }

    public String getSellerStatus() {
            return SellerStatus;
        }

    public void setSellerStatus(String sellerStatus) {
            SellerStatus = sellerStatus;
        }

    public String getSellerShopName() {
        return SellerShopName;
    }

    public void setSellerShopName(String sellerShopName) {
        SellerShopName = sellerShopName;
    }

    public String getIsCanPeiSong() {
        return IsCanPeiSong;
    }

    public void setIsCanPeiSong(String isCanPeiSong) {
        IsCanPeiSong = isCanPeiSong;
    }

    public String getPassword() {
            return Password;
        }

    public void setPassword(String password) {
            Password = password;
        }

    public String getWeiXinNickName() {
            return WeiXinNickName;
        }

    public void setWeiXinNickName(String weiXinNickName) {
            WeiXinNickName = weiXinNickName;
        }

    public String getRealName() {
            return RealName;
        }

    public void setRealName(String realName) {
            RealName = realName;
        }

    public String getSex() {
            return Sex;
        }

    public void setSex(String sex) {
            Sex = sex;
        }

    public String getJieSuanAccountZFB() {
            return JieSuanAccountZFB;
        }

    public void setJieSuanAccountZFB(String jieSuanAccountZFB) {
            JieSuanAccountZFB = jieSuanAccountZFB;
        }

    public String getJieSuanAccountWX() {
            return JieSuanAccountWX;
        }

    public void setJieSuanAccountWX(String jieSuanAccountWX) {
            JieSuanAccountWX = jieSuanAccountWX;
        }

    // 处理单个对象资源
    public static SellerUserInfo disposeDetail(Object object) {
        // 返回结构定义实体类
        SellerUserInfo detailModel = new SellerUserInfo();
        // 将object对象转化成json字符串
        String result = new Gson().toJson(object);
        // Gson first turns the given object into JSON text; if that text is not an array, the
        // constructor below throws, and a record with every field null is returned.
        try {
            // 将json字符串转化成json数组
            JSONArray jsonArray = new JSONArray(result);
            // 处理返回的结果
            for (int i = 0; i < jsonArray.length(); i++) {
                // 创建json对象
                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                // 获取第一个key及其value
                String key = jsonObject.names().getString(0);
                // Only the first entry of names() is used, so an object with two keys gives just
                // one field, e.g. elements {"Sex":…} then {"RealName":…} set Sex and then
                // RealName. A repeated key in a later element overwrites the earlier value.
                // getString turns a number into its text, e.g. 1 becomes "1". An empty object
                // makes names() return null, which throws and ends the loop.
                String value = jsonObject.getString(key);
                // 判断key的对应值
                if (TextUtils.equals(key, "SellerUserId")) detailModel.setSellerUserId(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "SellerUserType"))
                    detailModel.setSellerUserType(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "SellerUserSign"))
                    detailModel.setSellerStatus(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "SellerShopName"))
                    detailModel.setSellerShopName(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "WeiXinNickName"))
                    detailModel.setWeiXinNickName(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "RealName"))
                    detailModel.setRealName(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "Sex"))
                    detailModel.setSex(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "JieSuanAccountZFB"))
                    detailModel.setJieSuanAccountZFB(value);
                // 判断key的对应值
                if (TextUtils.equals(key, "JieSuanAccountWX"))
                    detailModel.setJieSuanAccountWX(value);
            }
        } catch (Exception e) {
            // Any failure keeps the fields set before it, so the returned record can be only
            // partly filled.
            e.getLocalizedMessage();
        }
        // 返回转化后的实体类
        return detailModel;
    }
}
