// Stand-in for the app's server: the news routes (news lists and details).
package stubbackend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.API;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.rows;

/**
 * The news routes; data: stubdata/news.json, "news": NewsInfo rows plus PublishType (the
 * 实践 category, "1"–"10", "0" for none) and ReadBy (the RowGuids of the users who opened the item).
 * NewsType and PublishType are kept as strings (compared with what the app sends), IsLink and IsTop
 * as numbers (the app opens a link only on "1.0"); IsRead (1/0) is worked out per user.
 */
public final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(StubBackend b) {
        // The list of one NewsType (all types when none is sent) and one PublishType ("0" or none = all), newest first.
        b.onUser(API + "V1/News/List", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> n : b.list(StubBackend.NEWS, "news")) {
                if ((r.get("NewsType").isEmpty() || r.get("NewsType").equals(n.get("NewsType")))
                        && (r.get("PublishType").isEmpty() || r.get("PublishType").equals("0")
                        || r.get("PublishType").equals(n.get("PublishType")))) {
                    found.add(n);
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> n) -> (String) n.get("PublishDate")).reversed());
            List<Object> rows = rows();
            for (Map<String, Object> n : found) {
                Map<String, Object> row = row(n);
                row.put("IsRead", ((List<?>) n.get("ReadBy")).contains(r.user.get("RowGuid")) ? 1 : 0);
                rows.add(row);
            }
            return ok(rows);
        });
        // One item, marked read for the caller. YunFuWuDetailsActivity asks it for a cloud service
        // request's RowGuid (cloud.json "requests") too and shows InfoContent in place of the request's
        // text: it gets that text.
        b.onUser(API + "V1/News/Detail", r -> {
            String guid = r.get("RowGuid");
            for (Map<String, Object> n : b.list(StubBackend.NEWS, "news")) {
                if (guid.equals(n.get("RowGuid"))) {
                    @SuppressWarnings("unchecked")
                    List<Object> readBy = (List<Object>) n.get("ReadBy");
                    if (!readBy.contains(r.user.get("RowGuid"))) readBy.add(r.user.get("RowGuid"));
                    return ok(rows(row(n)));
                }
            }
            for (Map<String, Object> q : b.list(StubBackend.CLOUD, "requests")) {
                if (guid.equals(q.get("RowGuid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("RowGuid", guid);
                    row.put("InfoContent", q.get("ServicesContent"));
                    return ok(rows(row));
                }
            }
            return fail("该信息不存在");
        });
    }

    /** The item as NewsInfo/NewsDetailInfo read it: without PublishType and ReadBy. */
    private static Map<String, Object> row(Map<String, Object> n) {
        Map<String, Object> row = new LinkedHashMap<>(n);
        row.remove("PublishType");
        row.remove("ReadBy");
        return row;
    }
}
