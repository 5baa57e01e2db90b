// Stand-in for the app's server: the declaration and feedback routes (awards, reflections, their images).
package stubbackend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.API;
import static stubbackend.StubBackend.AWARD;
import static stubbackend.StubBackend.PHOTOS;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.now;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.where;

/**
 * The declaration and feedback routes; data: stubdata/award.json: "awardTypes"
 * (CodeItemInfo), "applications" (Award01ApplyInfo rows, UserGuid = the user's RowGuid),
 * "awardImages" ({RowGuid, ApplyGuid, ImageSrc}), "reflections" (ReflectionListInfo rows,
 * ApplyUserGuid = the user's RowGuid, FeedBackStatus "1" unanswered / "2" answered) and
 * "reflectionImages" ({RowGuid, MainGuid, ImageSrc}). Uploaded pictures are stored as files under
 * PHOTOS + ImageSrc; the seeded ones lie in stubdata/files/MlxhWeb/Upload/.
 */
public final class AwardRoutes {

    private AwardRoutes() {
    }

    static void register(StubBackend b) {
        b.on(API + "V1/BaseData/AwardItem", r -> ok(new ArrayList<>(b.list(AWARD, "awardTypes"))));
        b.onUser(API + "V1/Award/List", r -> ok(newestFirst(where(b.list(AWARD, "applications"), "UserGuid", String.valueOf(r.user.get("RowGuid"))))));
        b.onUser(API + "V1/Award/ImageInsert", r -> insertImage(b, r, "awardImages", "ApplyGuid", "/Upload/Award/"));
        b.onUser(API + "V1/Award/ImageList", r -> ok(where(b.list(AWARD, "awardImages"), "ApplyGuid", r.get("ApplyGuid"))));
        b.onUser(API + "V1/Award/Add", r -> {
            Map<String, Object> type = null;
            for (Map<String, Object> t : b.list(AWARD, "awardTypes")) {
                if (r.get("AwardType01").equals(t.get("ItemValue"))) type = t;
            }
            if (type == null) return fail("请选择荣誉奖项");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("RowGuid", r.get("RowGuid").isEmpty() ? StubBackend.guid() : r.get("RowGuid"));
            a.put("UserGuid", r.user.get("RowGuid"));
            a.put("UserName", r.user.get("DisplayName"));
            a.put("AwardType01", type.get("ItemValue"));
            a.put("AwardType01Text", type.get("ItemText"));
            a.put("Note", r.get("Note"));
            a.put("ApplyDate", now());
            a.put("AuditStatus", "1");
            a.put("AuditStatusName", "审核中");
            a.put("ImageGuidList", r.get("ImageGuidList"));
            a.put("RowStatus", "0");
            b.list(AWARD, "applications").add(a);
            return ok();
        });
        b.onUser(API + "V1/Reflection/List", r -> ok(newestFirst(where(b.list(AWARD, "reflections"), "ApplyUserGuid", String.valueOf(r.user.get("RowGuid"))))));
        b.onUser(API + "V1/Reflection/ImageInsert", r -> insertImage(b, r, "reflectionImages", "MainGuid", "/Upload/Reflection/"));
        b.onUser(API + "V1/Reflection/ImageList", r -> ok(where(b.list(AWARD, "reflectionImages"), "MainGuid", r.get("MainGuid"))));
        b.onUser(API + "V1/Reflection/Add", r -> {
            if (r.get("ApplyContent").isEmpty()) return fail("请填写描述");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("RowGuid", r.get("RowGuid").isEmpty() ? StubBackend.guid() : r.get("RowGuid"));
            f.put("ApplyUserGuid", r.user.get("RowGuid"));
            f.put("ApplyUserName", r.user.get("DisplayName"));
            f.put("ApplyDate", now());
            f.put("ApplyContent", r.get("ApplyContent"));
            f.put("FeedBackUserGuid", "");
            f.put("FeedBackUserName", "");
            f.put("FeedBackDate", "");
            f.put("FeedBackContent", "");
            f.put("FeedBackStatus", "1");
            f.put("RowStatus", "0");
            f.put("CloudBasicInfoGuid", r.get("CloudBasicInfoGuid"));
            f.put("ImageGuidList", r.get("ImageGuidList"));
            b.list(AWARD, "reflections").add(f);
            return ok();
        });
    }

    /** Decodes the Base64 ImageContent, stores it as a file under the photo path and keeps its row under the owner key. */
    private static Object insertImage(StubBackend b, StubBackend.Request r, String key, String owner, String dir) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.get("ImageContent"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return fail("图片内容为空");
        String rowGuid = r.get("RowGuid").isEmpty() ? StubBackend.guid() : r.get("RowGuid");
        String src = dir + rowGuid + ".jpg";
        b.putFile(PHOTOS + src, bytes);
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("RowGuid", rowGuid);
        img.put(owner, r.get(owner));
        img.put("ImageSrc", src);
        img.put("RowStatus", "0");
        b.list(AWARD, key).add(img);
        return ok();
    }

    /** The rows by ApplyDate ("yyyy-MM-dd HH:mm:ss", which sorts as text), newest first. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort((x, y) -> String.valueOf(y.get("ApplyDate")).compareTo(String.valueOf(x.get("ApplyDate"))));
        return rows;
    }
}
