/*
 * Holds a committee record and builds a selection list headed by a placeholder whose ID, RowStatus
 * and RowGuid are "-1" and whose name is the prompt text. Each input item is then converted with a
 * Gson round trip that copies values into fields whose names match the JSON keys.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区
 */

public class CommitteeInfo {

    /**
     * ID
     */
    private String ID;
    /**
     * RowGuid
     */
    private String RowGuid;

    /**
     * 居委名称
     */
    private String CommitteeName;

    /**
     * 备注
     */
    private String Note;


    /**
     * 行状态
     */
    private String RowStatus;

    /**
     * Private, so instances come from disposeDetail or from Gson by reflection.
     */
    private CommitteeInfo() {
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

    public String getCommitteeName() {
        return CommitteeName;
    }

    public void setCommitteeName(String committeeName) {
        CommitteeName = committeeName;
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
     * When every item converts, the result length is the size of data plus one. For example, 4
     * items give 5 entries, with the placeholder at index 0. The placeholder's Note is left null.
     * data must not be null, and a failing item is skipped.
     */
    public static List<CommitteeInfo> disposeDetail(List<Object> data) {
        List<CommitteeInfo> listInfo = new ArrayList<>();

        CommitteeInfo model = new CommitteeInfo();

        model.setID("-1");
        model.setCommitteeName("请选择");
        model.setRowStatus("-1");
        model.setRowGuid("-1");

        listInfo.add(model);


        for (Object oj : data) {

            try {

                //根据名称进行字段映射，如果失败不处理
                CommitteeInfo detailModel = new Gson().fromJson(new Gson().toJson(oj), CommitteeInfo.class);

                listInfo.add(detailModel);

            } catch (Exception ex) {
                // The exception is dropped, and the loop moves on.
                ex.getLocalizedMessage();
            }

        }

        return listInfo;
    }
}
