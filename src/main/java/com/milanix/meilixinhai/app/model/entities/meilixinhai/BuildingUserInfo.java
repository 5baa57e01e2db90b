/*
 * Holds a user account record with committee and village keys, contact details, a password field
 * and a row status, and builds selection lists of such records. disposeDetail first puts a
 * placeholder record whose ID, RowGuid and RowStatus are "-1". It then appends one record per
 * input item, converted through a Gson JSON round trip. Callers can tell the placeholder from real
 * rows by those "-1" values.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a String filled by name from JSON keys; keys absent from the source leave the
 * field null.
 */
public class BuildingUserInfo {

    /**
     * ID
     */
    private String ID;
    /**
     * RowGuid
     */
    private String RowGuid;

    /**
     * 辖区Guid
     */
    private String CommitteeGuid;


    /**
     * 小区Guid
     */
    private String VillageGuid;


    /**
     * 用户名
     */
    private String DisplayName;

    /**
     * 密码
     */
    private String Password;

    /**
     * 身份证号
     */
    private String IDCard;


    /**
     * 电话号码
     */
    private String MobileNumber;


    /**
     * 邮箱
     */
    private String EmailAddress;

    /**
     * 标注
     */
    private String Note;

    /**
     * 行状态
     */
    private String RowStatus;

    /**
     * Private, so instances come only from disposeDetail or from Gson, which calls this
     * constructor by reflection.
     */
    private BuildingUserInfo() {
    }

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

    public String getCommitteeGuid() {
        return CommitteeGuid;
    }

    public void setCommitteeGuid(String committeeGuid) {
        CommitteeGuid = committeeGuid;
    }

    public String getVillageGuid() {
        return VillageGuid;
    }

    public void setVillageGuid(String villageGuid) {
        VillageGuid = villageGuid;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    /**
     * For data of n items, the result has n+1 entries when all of them convert: the placeholder
     * sits at index 0 and item i at index i+1. A failed item is skipped, which moves later items
     * down by one. Empty data still yields the single placeholder, but null data makes the loop
     * throw.
     */
    public static List<BuildingUserInfo> disposeDetail(List<Object> data) {
        List<BuildingUserInfo> listInfo = new ArrayList<>();

        //添加默认请选择 项
        BuildingUserInfo model = new BuildingUserInfo();
        model.setID("-1");
        model.setDisplayName("请选择");
        model.setRowStatus("-1");
        model.setRowGuid("-1");

        // Added before the loop, so index 0 holds the placeholder whatever data contains.
        listInfo.add(model);


        for (Object oj : data) {

            try {

                //根据名称进行字段映射，如果失败不处理
                BuildingUserInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), BuildingUserInfo.class);

                // A null item serialises to "null" and comes back as a null entry here.
                listInfo.add(detailModel);

            } catch (Exception ex) {
                // The exception is dropped, and the item is left out of the list.
                ex.getLocalizedMessage();
            }

        }

        return listInfo;
    }
}
