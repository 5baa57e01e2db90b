/*
 * User record returned by login: a plain holder whose capitalised fields mirror the JSON keys,
 * plus disposeDetail, which turns a parsed list of rows back into one UserInfo by re-serialising
 * it with Gson and reading it as a JSON array.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import org.json.JSONArray;

/**
 * 登录返回的用户信息，Gson按字段名匹配JSON键
 */
public class UserInfo {

    private String RowGuid;
    private String LoginID;
    private String DisplayName;
    private String UserType;
    private String MobileNumber;
    private String IDCard;
    private String EmailAddress;
    private String HomeAddress;
    private String CompanyCode;
    private String CompanyAddress;
    private String Note;
    private String RowStatus;

    public String getRowGuid() {
        return RowGuid;
    }

    public String getLoginID() {
        return LoginID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getUserType() {
        return UserType;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getIDCard() {
        return IDCard;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public String getHomeAddress() {
        return HomeAddress;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getNote() {
        return Note;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    /**
     * Only the last array element is kept. An empty array or non-array input returns a blank
     * instance with every field null, never null itself.
     */
    public static UserInfo disposeDetail(Object object) {
        UserInfo detailModel = new UserInfo();
        // The rows arrive as already-parsed objects, so they are turned back into JSON text before
        // JSONArray can read them; a non-list input makes the JSONArray constructor throw.
        String json = new Gson().toJson(object);
        try {
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                // Each pass overwrites the result, so for two rows [A, B] the method returns B.
                detailModel = new Gson().fromJson(jArray.get(i).toString(), UserInfo.class);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return detailModel;
    }
}
