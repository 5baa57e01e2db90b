/*
 * Holds one registered paired-contact row. It records the contact's name, ID number, phone and
 * whether they hold a certificate, plus who added the row, from which department and when, and who
 * last changed it and when. IsHaveCertificate is kept as a plain string, and no set of allowed
 * values is checked. disposeDetail maps each loosely typed item onto this class by a Gson JSON
 * round trip keyed on exact field names. No placeholder is prepended, and every value, dates
 * included, stays unparsed.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 结对联系人登记列表关联信息
 */

public class DengJiContactJYDetailInfo {
    /**
     * ID
     */
    private String ID;
    /**
     * RowGuid
     */
    private String RowGuid;

    /**
     * 结对联系人姓名
     */
    private String Name;

    /**
     * 是否有职业证书
     */
    private String IsHaveCertificate;

    /**
     * 身份证号码
     */
    private String IDCard;

    /**
     * 电话
     */
    private String Tel;

    /**
     * 行状态
     */
    private String RowStatus;

    /**
     * 添加人员部门Guid
     */
    private String AddDeptGuid;

    /**
     * 添加人部门名称
     */
    private String AddDeptName;

    /**
     * 添加人GUid
     */
    private String AddUserGuid;

    /**
     * 添加人姓名
     */
    private String AddUserName;

    /**
     * 提交时间
     */
    private String AddDate;

    /**
     * 修改人Guid
     */
    private String LastUpdateUserGuid;

    /**
     * 修改人姓名
     */
    private String LastUpdateUserName;

    /**
     * 修改时间
     */
    private String LastUpdateDate;

    /**
     * Private, so outside code gets instances only from disposeDetail; Gson calls it by
     * reflection, and absent keys leave fields null.
     */
    private DengJiContactJYDetailInfo() {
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIsHaveCertificate() {
        return IsHaveCertificate;
    }

    public void setIsHaveCertificate(String isHaveCertificate) {
        IsHaveCertificate = isHaveCertificate;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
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

    /**
     * Processes items in order, with a separate try for each. For 4 items where the third throws,
     * the result has 3 entries: items 1, 2 and 4. Empty data gives an empty list, a null item
     * gives a null entry, and data itself must not be null.
     */
    public static List<DengJiContactJYDetailInfo> disposeDetail(List<Object> data) {
        List<DengJiContactJYDetailInfo> listNoticeInfo = new ArrayList<>();

        for (Object oj : data) {

            // Catching per item means one bad element cannot stop the items after it.
            try {

                //根据名称进行字段映射，如果失败不处理
                DengJiContactJYDetailInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), DengJiContactJYDetailInfo.class);

                // Reached only after a successful round trip.
                listNoticeInfo.add(detailModel);

            } catch (Exception ex) {
                // The exception is dropped, and the loop continues with the next item.
                ex.getLocalizedMessage();
            }

        }

        // A new list is built on each call, so callers may change it without affecting other
        // results.
        return listNoticeInfo;
    }
}
