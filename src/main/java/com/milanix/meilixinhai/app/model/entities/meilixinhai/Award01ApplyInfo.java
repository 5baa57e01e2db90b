/*
 * Holds one award application record as plain string fields and turns a list of loosely typed
 * items into typed records. disposeDetail serialises each item to JSON with Gson and reads it back
 * into this class. Values therefore land only in fields whose names match the JSON keys exactly,
 * capitals included, such as "ID" or "AwardType01". Nothing is validated or derived, and the
 * accessors only read and write the fields.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励申请信息类
 */

public class Award01ApplyInfo {
    /**
     * ID
     */
    private String ID;
    /**
     * RowGuid
     */
    private String RowGuid;
    /**
     * 用户Guid
     */
    private String UserGuid;

    /**
     * 用户名
     */
    private String UserName;

    /**
     * AwardType01 分类
     */
    private String AwardType01;
    /**
     * AwardType02 类型
     */
    private String AwardType02;
    /**
     * 分类
     */
    private String AwardType01Text;

    /**
     * 状态
     */
    private String AuditStatusName;

    /**
     * 类型
     */
    private String AwardType03;

    /**
     * 备注
     */
    private String Note;

    /**
     * 狮山奖励字段
     */
    private String AwardTypeTotalValue;
    /**
     * 狮山奖励字段描述
     */
    private String AwardTypeTotalNote;

    /**
     * 申请时间
     */
    private String ApplyDate;

    /**
     * Filled only from a source key named "AuditStatus"; it is not derived from AuditStatusName,
     * and AuditStatusName is not derived from it.
     */
    private String AuditStatus;

    private String RowStatus;



    /**
     * Private, so outside code gets instances only from disposeDetail. Gson still reaches this
     * no-argument constructor by reflection, and any field whose key is missing from the JSON
     * stays null.
     */
    private Award01ApplyInfo() {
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

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAwardType01() {
        return AwardType01;
    }

    public void setAwardType01(String awardType01) {
        AwardType01 = awardType01;
    }

    public String getAwardType02() {
        return AwardType02;
    }

    public void setAwardType02(String awardType02) {
        AwardType02 = awardType02;
    }

    public String getAwardType01Text() {
        return AwardType01Text;
    }

    public void setAwardType01Text(String awardType01Text) {
        AwardType01Text = awardType01Text;
    }

    public String getAuditStatusName() {
        return AuditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        AuditStatusName = auditStatusName;
    }

    public String getAwardType03() {
        return AwardType03;
    }

    public void setAwardType03(String awardType03) {
        AwardType03 = awardType03;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getAwardTypeTotalValue() {
        return AwardTypeTotalValue;
    }

    public void setAwardTypeTotalValue(String awardTypeTotalValue) {
        AwardTypeTotalValue = awardTypeTotalValue;
    }

    public String getAwardTypeTotalNote() {
        return AwardTypeTotalNote;
    }

    public void setAwardTypeTotalNote(String awardTypeTotalNote) {
        AwardTypeTotalNote = awardTypeTotalNote;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    /**
     * Returns one record per input item, in input order. An item whose round trip throws is left
     * out, so the result can be shorter than data. data must not be null, or the loop throws. A
     * null item serialises to "null", which Gson reads back as null, so it becomes a null entry. A
     * Double such as 3.0 inside a map item is written as 3.0 and read into a String field as
     * "3.0".
     */
    public static List<Award01ApplyInfo> disposeDetail(List<Object> data) {
        List<Award01ApplyInfo> listNoticeInfo = new ArrayList<>();


        for (Object oj : data) {

            try {

                //根据名称进行字段映射，如果失败不处理
                Award01ApplyInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), Award01ApplyInfo.class);

                // Reached only after the conversion succeeds, so a failed item leaves no partial
                // record in the list.
                listNoticeInfo.add(detailModel);

            } catch (Exception ex) {
                // The exception is dropped and the loop continues with the next item.
                ex.getLocalizedMessage();
            }

        }

        return listNoticeInfo;
    }
}
