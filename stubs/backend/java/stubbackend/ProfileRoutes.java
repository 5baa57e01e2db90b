// Stand-in for the app's server: the seller profile route (/CMEBTWebApi/updateSellerLoginInfo).
package stubbackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.resultFail;
import static stubbackend.StubBackend.resultOk;

/**
 * The seller profile (UserInfoActivity); data: stubdata/profile.json, "sellers": one row per
 * seller, SellerUserId = the user's RowGuid in accounts.json (a blank row is made for a user who has
 * none). The form field sellerUserInfo is the seller API's envelope (read by SellerRoutes.on):
 * SellerUserId as stored ("" = the Token's user) and, when saving, the profile fields. The reply is
 * the row as SellerUserInfo.disposeDetail reads it: one {key: value} object per field, in plain text.
 */
public final class ProfileRoutes {

    /** The fields the profile screen saves. */
    static final String[] FIELDS = {"SellerShopName", "SellerUserSign", "RealName", "Sex", "JieSuanAccountZFB", "JieSuanAccountWX"};
    static final String PROFILE = "profile";

    private ProfileRoutes() {
    }

    static void register(StubBackend b) {
        SellerRoutes.on(b, "updateSellerLoginInfo", "sellerUserInfo", (f, id) -> {
            Map<String, Object> seller = seller(b, id);
            if (seller == null) return resultFail(10003, "商家不存在");
            for (String k : FIELDS) {
                if (f.containsKey(k)) seller.put(k, f.get(k));
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Object> e : seller.entrySet()) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                rows.add(one);
            }
            return resultOk(rows);
        });
    }

    /** The row of the seller whose RowGuid is id (made blank for a user who has none), or null for no user. */
    private static Map<String, Object> seller(StubBackend b, String id) {
        for (Map<String, Object> s : b.list(PROFILE, "sellers")) {
            if (id.equals(s.get("SellerUserId"))) return s;
        }
        for (Map<String, Object> u : b.list(StubBackend.ACCOUNTS, "users")) {
            if (id.equals(u.get("RowGuid"))) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("SellerUserId", id);
                s.put("SellerUserType", "");
                for (String k : FIELDS) s.put(k, "");
                b.list(PROFILE, "sellers").add(s);
                return s;
            }
        }
        return null;
    }
}
