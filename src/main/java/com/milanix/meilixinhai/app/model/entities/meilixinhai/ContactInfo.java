/*
 * Holds a paired contact's relation type, name, ID number, phone and post, and converts a list of
 * loosely typed items into these records. Field names such as SFZ and Postiton must match the JSON
 * keys exactly, or Gson leaves those fields null.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录数据信息
 */

public class ContactInfo {

    /**
     * 关系类型名称
     */
    private String RelationType;

    /**
     * 结对联系人姓名
     */
    private String RealName;

    /**
     * 身份证号码
     */
    private String SFZ;


    /**
     * 电话
     */
    private String Phone;


    /**
     * 业务职位
     */
    private String Postiton;

    public String getRelationType() {
        return RelationType;
    }

    public void setRelationType(String relationType) {
        RelationType = relationType;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getSFZ() {
        return SFZ;
    }

    public void setSFZ(String SFZ) {
        this.SFZ = SFZ;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPostiton() {
        return Postiton;
    }

    public void setPostiton(String postiton) {
        Postiton = postiton;
    }

    /**
     * Index 0 always holds a record with every field null, made by the implicit public
     * constructor. The list is therefore never empty, and real contacts start at index 1. Code
     * that reads fields from each entry gets nulls for that first one. A failed item is skipped,
     * and a null item gives a null entry.
     */
    public static List<ContactInfo> disposeDetail(List<Object> data) {
        List<ContactInfo> listNoticeInfo = new ArrayList<>();

        ContactInfo model = new ContactInfo();

        listNoticeInfo.add(model);

        for (Object oj : data) {

            try {

                //根据名称进行字段映射，如果失败不处理
                ContactInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), ContactInfo.class);

                // Reached only when Gson returns without throwing.
                listNoticeInfo.add(detailModel);

            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }

        }

        return listNoticeInfo;
    }
}
