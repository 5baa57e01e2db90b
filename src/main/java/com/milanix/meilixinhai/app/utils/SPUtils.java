/*
 * Stores user values in the private SharedPreferences file share_data through one lazily created
 * singleton. Every value is saved with putString as String.valueOf(object), so a number or a
 * boolean comes back as its text, and put with null removes the key. Writes use apply: the
 * in-memory map changes at once, so a get right after a put sees the new value, while the disk
 * write happens later.
 */
package com.milanix.meilixinhai.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.milanix.meilixinhai.app.config.Const;

/**
 * SharedPreferences工具类，所有值都按字符串保存；保存null即删除该键
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SPUtils instance;

    private SPUtils() {
    }

    /**
     * synchronized so that two first calls at the same time cannot create two instances; the
     * object holds no preferences itself and fetches them from the Context on each call.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SharedPreferences getSp(Context context) {
        // getSharedPreferences caches its object per file name, so calling it on every access
        // returns the same object.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据
     */
    public void put(Context context, String key, Object object) {
        getSp(context).edit().putString(key, object == null ? null : String.valueOf(object)).apply();
    }

    /**
     * 读取数据，没有时返回defaultObject
     */
    public Object get(Context context, String key, Object defaultObject) {
        // The default is converted to text too, so get(..., 0) returns "0" and not Integer 0; a
        // missing key with a null default gives null.
        return getSp(context).getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public void saveToken(Context context, String token) {
        // Each single-key saver routes through put, so passing null removes that key.
        put(context, Const.Token, token);
    }

    public void saveLoginID(Context context, String loginID) {
        put(context, Const.LoginID, loginID);
    }

    public void savePassword(Context context, String password) {
        put(context, Const.Password, password);
    }

    public void saveUserType(Context context, String userType) {
        put(context, Const.UserType, userType);
    }

    /**
     * "1" 审核通过，"2" 未通过（含审核中、待提交）
     */
    public void saveShenHeStatus(Context context, String status) {
        put(context, Const.ShenHeStatus, status);
    }

    public void saveShenHeStatusString(Context context, String status) {
        put(context, Const.ShenHeStatusString, status);
    }

    public void saveDisplayName(Context context, String displayName) {
        put(context, Const.DisplayName, displayName);
    }

    /**
     * 保存登录返回的用户信息，手机号存在"Phonenumber"下
     */
    public void putLoginInfo(Context context, String rowGuid, String loginID, String displayName, String userType,
                             String mobileNumber, String idCard, String email, String homeAddress, String companyCode,
                             String companyAddress, String note, String rowStatus) {
        // A single editor and one apply write all these keys together. A null argument removes its
        // key, and LoginID, DisplayName and UserType overwrite what the single-key savers stored.
        getSp(context).edit()
                .putString(Const.RowGuid, rowGuid)
                .putString(Const.LoginID, loginID)
                .putString(Const.DisplayName, displayName)
                .putString(Const.UserType, userType)
                .putString(Const.Phonenumber, mobileNumber)
                .putString(Const.IDCard, idCard)
                .putString(Const.EmailAddress, email)
                .putString(Const.HomeAddress, homeAddress)
                .putString(Const.CompanyCode, companyCode)
                .putString(Const.CompanyAddress, companyAddress)
                .putString(Const.Note, note)
                .putString(Const.RowStatus, rowStatus)
                .apply();
    }
}
