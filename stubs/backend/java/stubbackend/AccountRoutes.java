// Stand-in for the app's server: the account routes (register, login, audit status, version, password, banners).
package stubbackend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.API;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.rows;

/**
 * Account routes; data: stubdata/accounts.json, "users" (with Password, UserType as a
 * string and AuditStatus: 待提交 / 审核中 / 审核通过 / 审核不通过), "versions" (VersionInfo rows) and
 * "banners" (LunBoAdsUrlInfo rows: IsLink a number, 1 = BannerUrl is a web page; ImageUrl and
 * BannerUrl given as paths on this server and answered as full addresses).
 */
public final class AccountRoutes {

    private AccountRoutes() {
    }

    /** Sets the user's audit state (what V1/AuditStatus answers); called by RegistrationRoutes. */
    public static void setAuditStatus(Map<String, Object> user, String status) {
        user.put("AuditStatus", status);
    }

    static void register(StubBackend b) {
        b.on(API + "V1/Register", r -> {
            if (r.get("LoginID").isEmpty() || r.get("Password").isEmpty()) return fail("账号和密码不能为空");
            if (b.findUser(r.get("LoginID")) != null) return fail("该账号已被注册");
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("RowGuid", StubBackend.guid());
            for (String k : new String[]{"LoginID", "DisplayName", "MobileNumber", "Password"}) u.put(k, r.get(k));
            for (String k : new String[]{"IDCard", "EmailAddress", "HomeAddress", "CompanyCode", "CompanyAddress", "Note"}) u.put(k, "");
            u.put("UserType", "0");
            u.put("RowStatus", "0");
            setAuditStatus(u, "待提交");
            b.list(StubBackend.ACCOUNTS, "users").add(u);
            Map<String, Object> m = ok();
            m.put("token", b.issueToken(u));
            return m;
        });
        b.on(API + "V1/Login", r -> {
            Map<String, Object> u = b.findUser(r.get("LoginID"));
            if (u == null || !r.get("Password").equals(u.get("Password"))) return fail("账号或密码错误");
            Map<String, Object> m = ok(rows(userRow(u)));
            m.put("token", b.issueToken(u));
            return m;
        });
        b.onUser(API + "V1/AuditStatus", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ItemText", "审核状态");
            row.put("ItemValue", r.user.get("AuditStatus"));
            return ok(rows(row));
        });
        b.on(API + "V1/ApkVersion", r -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : b.list(StubBackend.ACCOUNTS, "versions")) {
                if (r.get("AppType").equals(v.get("AppType")) && (newest == null
                        || Integer.parseInt((String) v.get("VersionCode")) > Integer.parseInt((String) newest.get("VersionCode")))) {
                    newest = v;
                }
            }
            return newest == null ? ok() : ok(rows(newest));
        });
        b.onUser(API + "V1/UpdatePassword1", r -> {
            if (!r.get("PasswordOld").equals(r.user.get("Password"))) return fail("原密码错误");
            if (r.get("PasswordNew").isEmpty()) return fail("新密码不能为空");
            r.user.put("Password", r.get("PasswordNew"));
            return ok();
        });
        b.onUser(API + "V1/Banner/List", r -> {
            List<Object> rows = rows();
            for (Map<String, Object> banner : b.list(StubBackend.ACCOUNTS, "banners")) {
                Map<String, Object> row = new LinkedHashMap<>(banner);
                for (String k : new String[]{"ImageUrl", "BannerUrl"}) {
                    if (String.valueOf(row.get(k)).startsWith("/")) row.put(k, b.url() + row.get(k));
                }
                rows.add(row);
            }
            return ok(rows);
        });
        b.onUser(API + "V1/Banner/Detail", r -> {
            for (Map<String, Object> banner : b.list(StubBackend.ACCOUNTS, "banners")) {
                if (r.get("RowGuid").equals(banner.get("RowGuid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"RowGuid", "Title", "InfoContent"}) row.put(k, banner.get(k));
                    return ok(rows(row));
                }
            }
            return fail("该轮播不存在");
        });
    }

    /** The user as UserInfo reads it: the stored fields without Password, Token and AuditStatus. */
    static Map<String, Object> userRow(Map<String, Object> u) {
        Map<String, Object> row = new LinkedHashMap<>(u);
        row.remove("Password");
        row.remove("Token");
        row.remove("AuditStatus");
        return row;
    }
}
