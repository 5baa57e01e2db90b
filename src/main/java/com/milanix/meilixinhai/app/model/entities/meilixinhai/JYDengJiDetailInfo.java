/*
 * Holds one record of text fields and converts a list of loosely typed parsed objects into typed
 * instances through disposeDetail. Each element is written to JSON with Gson and read back as this
 * class, so each field is filled from the JSON key with exactly its name, and renaming a field
 * breaks that link. Getters and setters only store and return values, with no validation.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JYDengJiDetailInfo {

    /**
     * All fields are Strings, so Gson accepts a JSON string, number or boolean for them as text.
     * It leaves a field null when its key is absent and ignores keys that match no field.
     */
    private String ID;
    private String RowGuid;
    private String CompanyName;
    private String CompanyCode;
    private String ManagerName;
    private String ManagerTel;
    private String ManagerIDCard;
    private String ManagerPoliticalStatus;
    private String CompanyAddress;
    private String CompanyBankCard;
    private String Note;

    private String ApplyUserGuid;
    private String ApplyUserName;
    private String AuditStatus;


    private String AddDeptGuid;
    private String AddDeptName;
    private String AddUserGuid;
    private String AddUserName;
    private String AddDate;
    private String LastUpdateUserGuid;
    private String LastUpdateUserName;
    private String LastUpdateDate;
    private String RowStatus;

    /**
     * IsAudit1 and IsAudit2 are filled by name like every other field, from the keys IsAudit1 and
     * IsAudit2. A differently cased key such as isAudit1 leaves them null.
     */
    private String IsAudit1;
    private String IsAudit2;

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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public String getManagerTel() {
        return ManagerTel;
    }

    public void setManagerTel(String managerTel) {
        ManagerTel = managerTel;
    }

    public String getManagerIDCard() {
        return ManagerIDCard;
    }

    public void setManagerIDCard(String managerIDCard) {
        ManagerIDCard = managerIDCard;
    }

    public String getManagerPoliticalStatus() {
        return ManagerPoliticalStatus;
    }

    public void setManagerPoliticalStatus(String managerPoliticalStatus) {
        ManagerPoliticalStatus = managerPoliticalStatus;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getCompanyBankCard() {
        return CompanyBankCard;
    }

    public void setCompanyBankCard(String companyBankCard) {
        CompanyBankCard = companyBankCard;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getApplyUserGuid() {
        return ApplyUserGuid;
    }

    public void setApplyUserGuid(String applyUserGuid) {
        ApplyUserGuid = applyUserGuid;
    }

    public String getApplyUserName() {
        return ApplyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        ApplyUserName = applyUserName;
    }

    public String getAddDeptGuid() {
        return AddDeptGuid;
    }

    public void setAddDeptGuid(String addDeptGuid) {
        AddDeptGuid = addDeptGuid;
    }

    public String getAddDeptName() {
        return AddDeptName;
    }

    public void setAddDeptName(String addDeptName) {
        AddDeptName = addDeptName;
    }

    public String getAddUserGuid() {
        return AddUserGuid;
    }

    public void setAddUserGuid(String addUserGuid) {
        AddUserGuid = addUserGuid;
    }

    public String getAddUserName() {
        return AddUserName;
    }

    public void setAddUserName(String addUserName) {
        AddUserName = addUserName;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getLastUpdateUserGuid() {
        return LastUpdateUserGuid;
    }

    public void setLastUpdateUserGuid(String lastUpdateUserGuid) {
        LastUpdateUserGuid = lastUpdateUserGuid;
    }

    public String getLastUpdateUserName() {
        return LastUpdateUserName;
    }

    public void setLastUpdateUserName(String lastUpdateUserName) {
        LastUpdateUserName = lastUpdateUserName;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getIsAudit1() {
        return IsAudit1;
    }

    public void setIsAudit1(String isAudit1) {
        IsAudit1 = isAudit1;
    }

    public String getIsAudit2() {
        return IsAudit2;
    }

    public void setIsAudit2(String isAudit2) {
        IsAudit2 = isAudit2;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    /**
     * Converts elements one at a time in input order, and the returned new list keeps that order
     * minus elements that fail to convert. An empty list gives an empty list, while a null list
     * throws NullPointerException from the loop header, which lies outside the try.
     */
    public static List<JYDengJiDetailInfo> disposeDetail(List<Object> list) {
        JYDengJiDetailInfo detailModel;
        List<JYDengJiDetailInfo> listNoticeInfo = new ArrayList<>();
        String json;
        for (Object object : list) {
            try {
                // Serializing first lets any Gson-serializable element, such as a map of key to
                // value, be mapped onto this class without copying fields by hand.
                json = new Gson().toJson(object);
                // A null element becomes the text "null", which Gson reads back as null, so a null
                // entry lands in the list. An element that serializes to an array or plain value
                // throws. For example, given a map, the number 7 and a map, the 7 is skipped and
                // two records come back.
                detailModel = new Gson().fromJson(json, JYDengJiDetailInfo.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                // The failing element is dropped without logging or rethrowing, and the loop moves
                // on.
                e.getLocalizedMessage();
            } finally {
                // Runs after every element, success or not, clearing both locals before the next
                // one.
                detailModel = null;
                json = null;
            }
        }
        return listNoticeInfo;
    }

}
