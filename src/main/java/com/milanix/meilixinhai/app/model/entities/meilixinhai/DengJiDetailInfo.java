/*
 * Holds one record of text fields and turns a list of loosely typed parsed objects into typed
 * records. disposeDetail writes each element to JSON with Gson and reads that JSON back as this
 * class, so the JSON keys of each element decide which fields get filled. Gson matches keys to
 * field names exactly and case-sensitively, so the capitalized field names are part of the data
 * format, and renaming a field stops it being filled. Getters and setters only read and write the
 * fields; no method checks or converts a value.
 */
package com.milanix.meilixinhai.app.model.entities.meilixinhai;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DengJiDetailInfo {

    /**
     * Every field is a String, so Gson stores a JSON string as is and also accepts a JSON number
     * or boolean as its text. A key absent from the input leaves the field null, and keys with no
     * matching field are ignored. If the input elements hold numbers as doubles, a value of 3
     * arrives here as "3.0".
     */
    private String ID;
    private String RowGuid;
    private String HouseholderName;
    private String HouseholderSex;
    private String HouseholderIDCard;
    private String HouseholdsAddress;
    private String PoliticalStatus;
    private String BankCard;
    private String Tel;
    private String ApplyHomeAddress;
    private String HomeAddress1;
    private String HomeAddress2;
    private String HomeAddress3;
    private String OtherHomeAddress;
    private String VillageName;
    private String VillageGuid;
    private String CommitteeName;
    private String CommitteeGuid;
    private String AuditStatus;

    /**
     * These fields are filled the same way as the ones above. Their order in the class has no
     * effect on the mapping, which goes by name alone.
     */
    private String BuildingUserName;
    private String PoliticalName;
    private String BuildingUserGuid;
    private String BuildingNumber;
    private String RoomNumber;
    private String Note;


    /**
     * Like the other fields, these stay as the text received. AddDate and LastUpdateDate are not
     * parsed as dates, so comparing them compares raw strings.
     */
    private String AddDeptGuid;
    private String AddDeptName;
    private String AddUserGuid;
    private String AddUserName;
    private String AddDate;
    private String LastUpdateUserGuid;
    private String LastUpdateUserName;
    private String LastUpdateDate;
    private String RowStatus;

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

    public String getHouseholderName() {
        return HouseholderName;
    }

    public void setHouseholderName(String householderName) {
        HouseholderName = householderName;
    }

    public String getHouseholderSex() {
        return HouseholderSex;
    }

    public void setHouseholderSex(String householderSex) {
        HouseholderSex = householderSex;
    }

    public String getHouseholderIDCard() {
        return HouseholderIDCard;
    }

    public void setHouseholderIDCard(String householderIDCard) {
        HouseholderIDCard = householderIDCard;
    }

    public String getHouseholdsAddress() {
        return HouseholdsAddress;
    }

    public void setHouseholdsAddress(String householdsAddress) {
        HouseholdsAddress = householdsAddress;
    }

    public String getPoliticalStatus() {
        return PoliticalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        PoliticalStatus = politicalStatus;
    }

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String bankCard) {
        BankCard = bankCard;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getApplyHomeAddress() {
        return ApplyHomeAddress;
    }

    public void setApplyHomeAddress(String applyHomeAddress) {
        ApplyHomeAddress = applyHomeAddress;
    }

    public String getHomeAddress1() {
        return HomeAddress1;
    }

    public void setHomeAddress1(String homeAddress1) {
        HomeAddress1 = homeAddress1;
    }

    public String getHomeAddress2() {
        return HomeAddress2;
    }

    public void setHomeAddress2(String homeAddress2) {
        HomeAddress2 = homeAddress2;
    }

    public String getHomeAddress3() {
        return HomeAddress3;
    }

    public void setHomeAddress3(String homeAddress3) {
        HomeAddress3 = homeAddress3;
    }

    public String getOtherHomeAddress() {
        return OtherHomeAddress;
    }

    public void setOtherHomeAddress(String otherHomeAddress) {
        OtherHomeAddress = otherHomeAddress;
    }

    public String getVillageGuid() {
        return VillageGuid;
    }

    public void setVillageGuid(String villageGuid) {
        VillageGuid = villageGuid;
    }

    public String getCommitteeGuid() {
        return CommitteeGuid;
    }

    public void setCommitteeGuid(String committeeGuid) {
        CommitteeGuid = committeeGuid;
    }

    public String getCommitteeName() {
        return CommitteeName;
    }

    public void setCommitteeName(String committeeName) {
        CommitteeName = committeeName;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getBuildingUserName() {
        return BuildingUserName;
    }

    public void setBuildingUserName(String buildingUserName) {
        BuildingUserName = buildingUserName;
    }

    public String getPoliticalName() {
        return PoliticalName;
    }

    public void setPoliticalName(String politicalName) {
        PoliticalName = politicalName;
    }

    public String getBuildingUserGuid() {
        return BuildingUserGuid;
    }

    public void setBuildingUserGuid(String buildingUserGuid) {
        BuildingUserGuid = buildingUserGuid;
    }

    public String getBuildingNumber() {
        return BuildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        BuildingNumber = buildingNumber;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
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

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }

    /**
     * Converts elements one at a time in input order, so the returned list keeps that order minus
     * any element that fails. A null list throws NullPointerException from the loop header, which
     * is outside the try, and an empty list returns an empty list. Always returns a new ArrayList
     * that the caller owns.
     */
    public static List<DengJiDetailInfo> disposeDetail(List<Object> list) {
        DengJiDetailInfo detailModel;
        List<DengJiDetailInfo> listNoticeInfo = new ArrayList<>();
        String json;
        for (Object object : list) {
            try {
                // The round trip through JSON text lets any element that Gson can serialize, such
                // as a map of key to value, be read as this class without copying fields by hand.
                json = new Gson().toJson(object);
                // A null element serializes to "null", which Gson reads back as null, so a null
                // entry is added rather than skipped. An element that serializes to a JSON array
                // or plain value throws here. For example, given a map, the string "x" and another
                // map, the catch skips "x" and the result has two records.
                detailModel = new Gson().fromJson(json, DengJiDetailInfo.class);
                listNoticeInfo.add(detailModel);
            } catch (Exception e) {
                // A failed element only drops out: nothing is logged or rethrown, and the loop
                // goes on with the next element.
                e.getLocalizedMessage();
            } finally {
                // The finally runs after each element whether or not it converted, resetting both
                // locals before the next pass.
                detailModel = null;
                json = null;
            }
        }
        return listNoticeInfo;
    }
}
