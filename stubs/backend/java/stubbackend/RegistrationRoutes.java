// Stand-in for the app's server: the registration routes (resident and business forms, base data, audit opinions).
package stubbackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.API;
import static stubbackend.StubBackend.REGISTRATION;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.rows;
import static stubbackend.StubBackend.where;

/**
 * Registration routes; data: stubdata/registration.json. Base data: "politicalStatus"
 * (CodeItemInfo rows), "committees", "villages" (with CommitteeGuid), "buildingUsers" (with
 * VillageGuid). Records: "residents" (owner AddUserGuid) and "businesses" (owner ApplyUserGuid) =
 * the user's RowGuid, holding the fields the forms send and AuditStatus (审核中 / 审核通过 / 审核不通过);
 * their contacts "residentContacts" / "businessContacts" by MainGuid = the record's RowGuid;
 * "opinions" (ApplyGuid = a record's RowGuid, AuditType "2" 退回 / "3" 不通过, AuditOpinion, AuditDate).
 * All values are strings. A main save stores the record under MainGuid, drops that record's contacts
 * (the app sends them all again after the save), sets the user's UserType and puts the record and
 * the user in review.
 */
public final class RegistrationRoutes {

    static final String IN_REVIEW = "审核中";

    private RegistrationRoutes() {
    }

    static void register(StubBackend b) {
        b.on(API + "V1/BaseData/PoliticalStatus", r -> ok(new ArrayList<>(b.list(REGISTRATION, "politicalStatus"))));
        b.onUser(API + "V1/BaseData/Committee", r -> ok(new ArrayList<>(b.list(REGISTRATION, "committees"))));
        b.on(API + "V1/BaseData/Village", r -> ok(where(b.list(REGISTRATION, "villages"), "CommitteeGuid", r.get("CommitteeGuid"))));
        b.on(API + "V1/BaseData/BuildingUser", r -> ok(where(b.list(REGISTRATION, "buildingUsers"), "VillageGuid", r.get("VillageGuid"))));
        b.on(API + "V1/BackOpinion", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> o : where(b.list(REGISTRATION, "opinions"), "ApplyGuid", r.get("RowGuid"))) {
                if (r.get("AuditType").isEmpty() || r.get("AuditType").equals(o.get("AuditType"))) found.add(o);
            }
            found.sort((x, y) -> String.valueOf(y.get("AuditDate")).compareTo(String.valueOf(x.get("AuditDate"))));
            return ok(found);
        });
        form(b, "JZDengJi", "residents", "residentContacts", "AddUserGuid", "1",
                new String[]{"HouseholderName", "HouseholderIDCard", "HouseholdsAddress", "PoliticalStatus", "BankCard",
                        "Tel", "HomeAddress1", "HomeAddress2", "HomeAddress3", "OtherHomeAddress", "CommitteeGuid",
                        "VillageGuid", "BuildingUserGuid"},
                "RelationType", "BankCard", "Tel");
        form(b, "JYDengJi", "businesses", "businessContacts", "ApplyUserGuid", "2",
                new String[]{"CompanyName", "CompanyCode", "ManagerName", "ManagerTel", "ManagerIDCard",
                        "ManagerPoliticalStatus", "CompanyAddress", "CompanyBankCard"},
                "IsHaveCertificate", "CompanyBankCard", "ManagerTel");
    }

    /**
     * One form's routes under V1/&lt;form&gt;/: Save, Detail, AddContact, ContactList, MainUpdate
     * (the approved record's bank card and phone, sent as BankCard and Tel).
     */
    private static void form(StubBackend b, String form, String records, String contacts, String owner, String userType,
                             String[] keys, String contactType, String bankKey, String telKey) {
        String base = API + "V1/" + form + "/";
        b.onUser(base + "Save", r -> {
            String guid = r.get("MainGuid");
            Map<String, Object> rec = where(b.list(REGISTRATION, records), "RowGuid", guid).stream().findFirst().orElse(null);
            if (rec == null) {
                rec = new LinkedHashMap<>();
                rec.put("RowGuid", guid);
                rec.put(owner, r.user.get("RowGuid"));
                b.list(REGISTRATION, records).add(rec);
            }
            for (String k : keys) rec.put(k, r.get(k));
            rec.put("AuditStatus", IN_REVIEW);
            b.list(REGISTRATION, contacts).removeIf(c -> guid.equals(c.get("MainGuid")));
            r.user.put("UserType", userType);
            AccountRoutes.setAuditStatus(r.user, IN_REVIEW);
            return ok();
        });
        b.onUser(base + "Detail", r -> {
            Map<String, Object> rec = newest(b, records, owner, r.user);
            return rec == null ? ok() : ok(rows(records.equals("residents") ? residentRow(b, rec) : rec));
        });
        b.onUser(base + "AddContact", r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("RowGuid", StubBackend.guid());
            for (String k : new String[]{"MainGuid", "Name", contactType, "IDCard", "Tel"}) c.put(k, r.get(k));
            b.list(REGISTRATION, contacts).add(c);
            return ok();
        });
        b.onUser(base + "ContactList", r -> ok(where(b.list(REGISTRATION, contacts), "MainGuid", r.get("MainGuid"))));
        b.onUser(base + "MainUpdate", r -> {
            Map<String, Object> rec = newest(b, records, owner, r.user);
            if (rec == null) return fail("未找到登记信息");
            rec.put(bankKey, r.get("BankCard"));
            rec.put(telKey, r.get("Tel"));
            return ok();
        });
    }

    /** The user's last saved record of that kind, or null. */
    private static Map<String, Object> newest(StubBackend b, String records, String owner, Map<String, Object> user) {
        List<Map<String, Object>> mine = where(b.list(REGISTRATION, records), owner, String.valueOf(user.get("RowGuid")));
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    /** A resident record as DengJiDetailInfo reads it: the stored fields plus the names of its codes and the address parts. */
    private static Map<String, Object> residentRow(StubBackend b, Map<String, Object> rec) {
        Map<String, Object> row = new LinkedHashMap<>(rec);
        row.put("PoliticalName", name(b, "politicalStatus", "ItemValue", rec.get("PoliticalStatus"), "ItemText"));
        row.put("CommitteeName", name(b, "committees", "RowGuid", rec.get("CommitteeGuid"), "CommitteeName"));
        row.put("VillageName", name(b, "villages", "RowGuid", rec.get("VillageGuid"), "VillageName"));
        row.put("BuildingUserName", name(b, "buildingUsers", "RowGuid", rec.get("BuildingUserGuid"), "DisplayName"));
        row.put("BuildingNumber", rec.get("HomeAddress2"));
        row.put("RoomNumber", rec.get("HomeAddress3"));
        return row;
    }

    private static Object name(StubBackend b, String list, String key, Object value, String field) {
        List<Map<String, Object>> found = where(b.list(REGISTRATION, list), key, String.valueOf(value));
        return found.isEmpty() ? "" : found.get(0).get(field);
    }
}
