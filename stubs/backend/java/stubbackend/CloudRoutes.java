// Stand-in for the app's server: the cloud service routes.
package stubbackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.API;
import static stubbackend.StubBackend.CLOUD;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.now;
import static stubbackend.StubBackend.ok;

/**
 * The cloud service routes; data: stubdata/cloud.json, "types" (YunFuWuTypeListModel rows:
 * Type1Name, Type1Value, Type2List) and "requests" (YunFuWuListModel rows, each with the UserGuid of
 * its user; ServicesStatus "1" 待受理, "2" 已受理, "3" 已完成, "4" 已评价; empty strings for what is
 * not yet done). Staff's acceptance and finish come from the data; the app applies and appraises.
 */
public final class CloudRoutes {

    private CloudRoutes() {
    }

    static void register(StubBackend b) {
        b.onUser(API + "V1/CloudServicesType1/List", r -> ok(b.list(CLOUD, "types")));
        b.onUser(API + "V1/CloudServices/List", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : b.list(CLOUD, "requests")) {
                if (q.get("UserGuid").equals(r.user.get("RowGuid"))
                        && (r.get("BasicInfoGuid").isEmpty() || r.get("BasicInfoGuid").equals(q.get("RowGuid")))) {
                    rows.add(q);
                }
            }
            // newest first
            rows.sort((x, y) -> ((String) y.get("ApplyDate")).compareTo((String) x.get("ApplyDate")));
            return ok(rows);
        });
        b.onUser(API + "V1/CloudServices/Apply", r -> {
            if (r.get("ServicesContent").isEmpty()) return fail("请填写描述");
            List<Map<String, Object>> requests = b.list(CLOUD, "requests");
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("ID", String.valueOf(requests.size() + 1));
            q.put("RowGuid", StubBackend.guid());
            q.put("UserGuid", r.user.get("RowGuid"));
            for (String k : new String[]{"UserName", "LinkTel", "LinkAddress", "ServicesContent"}) q.put(k, r.get(k));
            q.put("ApplyDate", now());
            q.put("ServicesStatus", "1");
            for (String k : new String[]{"ServicesPersonName", "ServicesPersonTel", "AcceptDate", "AcceptContent",
                    "FinishDate", "FinishContent", "AppraiseDate", "AppraiseResult"}) q.put(k, "");
            q.put("RowStatus", "0");
            q.put("ServicesType", r.get("ServicesType"));
            requests.add(q);
            return ok();
        });
        b.onUser(API + "V1/CloudServices/Appraise", r -> {
            Map<String, Object> q = null;
            for (Map<String, Object> x : b.list(CLOUD, "requests")) {
                if (x.get("RowGuid").equals(r.get("BasicInfoGuid")) && x.get("UserGuid").equals(r.user.get("RowGuid"))) q = x;
            }
            if (q == null) return fail("没有该服务记录");
            if ("4".equals(q.get("ServicesStatus"))) return fail("该服务已评价");
            if (!"3".equals(q.get("ServicesStatus"))) return fail("服务完成后才能评价");
            if (!r.get("AppraiseResult").matches("[1-5]")) return fail("请选择评分");
            q.put("AppraiseResult", r.get("AppraiseResult"));
            q.put("AppraiseDate", now());
            q.put("ServicesStatus", "4");
            return ok();
        });
    }
}
