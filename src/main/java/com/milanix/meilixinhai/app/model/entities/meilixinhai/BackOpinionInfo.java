/*
 * Holds one audit opinion linked to an application record through ApplyGuid. The auditing
 * department, user, date, type and opinion text are all kept as strings. disposeDetail converts a
 * list of loosely typed items into these records by a Gson round trip that matches JSON keys to
 * field names exactly, so a key spelled differently leaves that field null. No placeholder entry
 * is added, so the result follows the input one-to-one, apart from items that fail to convert.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核意见信息类
 */

public class BackOpinionInfo {

    /**
     * ID
     */
    private String ID;
    /**
     * RowGuid
     */
    private String RowGuid;
    /**
     * 申请列表记录Guid
     */
    private String ApplyGuid;

    /**
     * 审批所属部门
     */
    private String AuditDeptName;

    /**
     * 审批部门主键
     */
    private String AuditDeptGuid;

    private String AuditUserName;

    private String AuditUserGuid;

    /**
     * Stored as the source string; no date format is parsed or checked.
     */
    private String AuditDate;

    private String AuditType;

    private String AuditOpinion;

    private String RowStatus;


    /**
     * Private, so callers obtain instances from disposeDetail; Gson reaches this constructor by
     * reflection.
     */
    private BackOpinionInfo() {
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

    public String getApplyGuid() {
        return ApplyGuid;
    }

    public void setApplyGuid(String applyGuid) {
        ApplyGuid = applyGuid;
    }

    public String getAuditDeptName() {
        return AuditDeptName;
    }

    public void setAuditDeptName(String auditDeptName) {
        AuditDeptName = auditDeptName;
    }

    public String getAuditDeptGuid() {
        return AuditDeptGuid;
    }

    public void setAuditDeptGuid(String auditDeptGuid) {
        AuditDeptGuid = auditDeptGuid;
    }

    public String getAuditUserName() {
        return AuditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        AuditUserName = auditUserName;
    }

    public String getAuditUserGuid() {
        return AuditUserGuid;
    }

    public void setAuditUserGuid(String auditUserGuid) {
        AuditUserGuid = auditUserGuid;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public String getAuditType() {
        return AuditType;
    }

    public void setAuditType(String auditType) {
        AuditType = auditType;
    }

    public String getAuditOpinion() {
        return AuditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        AuditOpinion = auditOpinion;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    /**
     * An empty data list gives an empty result, because nothing is prepended. Items keep their
     * input order. An item whose conversion throws is skipped, and a null item comes back as a
     * null entry. data itself must not be null.
     */
    public static List<BackOpinionInfo> disposeDetail(List<Object> data) {
        List<BackOpinionInfo> listInfo = new ArrayList<>();

        for (Object oj : data) {

            try {

                //根据名称进行字段映射，如果失败不处理
                BackOpinionInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), BackOpinionInfo.class);

                // Added only when the round trip succeeds.
                listInfo.add(detailModel);

            } catch (Exception ex) {
                // The exception is dropped and the next item is tried.
                ex.getLocalizedMessage();
            }

        }

        // A new list is built on each call, so callers may change it without affecting other
        // results.
        return listInfo;
    }
}
