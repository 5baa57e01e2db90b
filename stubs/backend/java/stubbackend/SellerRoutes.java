// Stand-in for the app's server: the seller API routes (/CMEBTWebApi/).
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static stubbackend.StubBackend.SELLER;
import static stubbackend.StubBackend.SELLER_DATA;
import static stubbackend.StubBackend.resultFail;
import static stubbackend.StubBackend.resultOk;
import static stubbackend.StubBackend.rows;
import static stubbackend.StubBackend.where;

/**
 * The seller API routes (/CMEBTWebApi/); data: stubdata/seller.json, "goodsTypes" and
 * "goodsTastes" (codes 0..n-1 in list order: the app selects them by position), "addresses"
 * (BussinessAddressId rows) and "goods" (GoodsInfo rows), each with the SellerUserId of its seller
 * (a user's RowGuid), and "accounts" (the settlement accounts a seller bound).
 * <p>
 * Each request is one form field holding {"data": json, "encryptData": MD5(json)}; the fields of
 * data are AES/ECB/PKCS7 + Base64 as the app's AesUtil.encode makes them, except SellerUserId,
 * which comes as stored. The seller is that SellerUserId, or the Token's user when it is empty.
 */
public final class SellerRoutes {

    /** The key of the app's AesUtil (AES/ECB, PKCS7 = PKCS5 for 16-byte blocks). */
    static final String AES_KEY = "REPLACE_WITH_32_BYTE_AES_KEY____";
    /** The number of addresses a seller has without paying. */
    static final int FREE_ADDRESSES = 3;
    private static final Gson GSON = new Gson();
    private static final String[] GOODS_FIELDS = {"GoodsName", "GoodsPrice", "GoodsContent", "GoodsType", "GoodsTasteId", "BeiZhu"};
    private static final String[] ADDRESS_FIELDS = {"LatAndLon", "ServerTime", "Address", "SupportPayment", "IsOrder", "GongZhongHaoUrl"};

    private SellerRoutes() {
    }

    /** A seller route: gets the decoded fields and the seller's id. */
    interface Route {
        Object handle(Map<String, String> f, String seller) throws Exception;
    }

    static void register(StubBackend b) {
        on(b, "getGoodsTypeInfoList", "goodsTypeInfo", (f, s) -> resultOk(b.list(SELLER_DATA, "goodsTypes")));
        on(b, "getGoodsTasteInfoList", "goodsTasteInfo", (f, s) -> resultOk(b.list(SELLER_DATA, "goodsTastes")));

        on(b, "getSellerAddressGoodsList", "goodsInfo", (f, s) -> resultOk(mine(b, "goods", s)));
        on(b, "AddSellerAddressGoods", "goodsInfo", (f, s) -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("GoodsId", StubBackend.guid());
            for (String k : GOODS_FIELDS) g.put(k, f.get(k));
            g.put("GoodsUrlIds", "");
            g.put("GoodsAllSellCount", "0");
            g.put("SellerAddressId", f.get("SellerAddressId"));
            g.put("SellerUserId", s);
            b.list(SELLER_DATA, "goods").add(g);
            return resultOk(rows(g));
        });
        on(b, "updateSellerAddressGood", "goodsInfo", (f, s) -> {
            Map<String, Object> g = find(b, "goods", "GoodsId", f.get("GoodsId"), s);
            if (g == null) return resultFail(10004, "商品不存在");
            for (String k : GOODS_FIELDS) g.put(k, f.get(k));
            return resultOk(rows(g));
        });
        on(b, "deleteSellerAddressGood", "goodsInfo", (f, s) -> {
            Map<String, Object> g = find(b, "goods", "GoodsId", f.get("GoodsId"), s);
            if (g == null) return resultFail(10004, "商品不存在");
            b.list(SELLER_DATA, "goods").remove(g);
            return resultOk(rows(g));
        });

        on(b, "getBussinessAddressId", "bussinessAddressIdInfo", (f, s) -> resultOk(mine(b, "addresses", s)));
        on(b, "getOneBussinessAddressId", "bussinessAddressIdInfo", (f, s) -> {
            Map<String, Object> a = find(b, "addresses", "SellerAddressId", f.get("SellerAddressId"), s);
            return a == null ? resultFail(10005, "地址不存在") : resultOk(rows(a));
        });
        on(b, "AddBussinessAddressId", "bussinessAddressIdInfo", (f, s) -> {
            if (mine(b, "addresses", s).size() >= FREE_ADDRESSES) return resultFail(10015, "超过3个地址需付费");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("SellerAddressId", StubBackend.guid());
            for (String k : ADDRESS_FIELDS) a.put(k, f.get(k));
            a.put("ContentOfAnnouncement", "");
            a.put("SellerUserId", s);
            b.list(SELLER_DATA, "addresses").add(a);
            bindAccounts(b, f, s);
            return resultOk(rows(a));
        });
        on(b, "updateBussinessAddressId", "bussinessAddressIdInfo", (f, s) -> {
            Map<String, Object> a = find(b, "addresses", "SellerAddressId", f.get("SellerAddressId"), s);
            if (a == null) return resultFail(10005, "地址不存在");
            for (String k : ADDRESS_FIELDS) a.put(k, f.get(k));
            bindAccounts(b, f, s);
            return resultOk(rows(a));
        });
        on(b, "deleteBussinessAddressId", "bussinessAddressIdInfo", (f, s) -> {
            Map<String, Object> a = find(b, "addresses", "SellerAddressId", f.get("SellerAddressId"), s);
            if (a == null) return resultFail(10005, "地址不存在");
            b.list(SELLER_DATA, "addresses").remove(a);
            return resultOk(rows(a));
        });
    }

    /** Registers a seller path whose request is the envelope in form field {@code field}. */
    static void on(StubBackend b, String path, String field, Route route) {
        b.on(SELLER + path, r -> {
            Map<String, String> f = open(r.get(field));
            if (f == null) return resultFail(10002, "数据校验失败");
            String seller = f.containsKey("SellerUserId") && !f.get("SellerUserId").isEmpty() ? f.get("SellerUserId")
                    : r.user == null ? "" : (String) r.user.get("RowGuid");
            if (seller.isEmpty()) return resultFail(10001, StubBackend.RELOGIN);
            return route.handle(f, seller);
        });
    }

    /**
     * The envelope's fields, AES-decoded (SellerUserId as sent), or null when it is not
     * {"data","encryptData"} with encryptData = MD5(data).
     */
    static Map<String, String> open(String envelope) throws Exception {
        Map<String, String> outer = GSON.fromJson(envelope, new TypeToken<Map<String, String>>() { }.getType());
        if (outer == null || outer.get("data") == null || !md5(outer.get("data")).equals(outer.get("encryptData"))) return null;
        Map<String, String> data = GSON.fromJson(outer.get("data"), new TypeToken<Map<String, String>>() { }.getType());
        Map<String, String> f = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : data.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue();
            f.put(e.getKey(), "SellerUserId".equals(e.getKey()) || v.isEmpty() ? v : decode(v));
        }
        return f;
    }

    /** AesUtil.decrypt's scheme: Base64 (with line breaks), AES/ECB/PKCS7 with the app's key. */
    static String decode(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** The seller's rows of the list. */
    private static List<Map<String, Object>> mine(StubBackend b, String list, String seller) {
        return where(b.list(SELLER_DATA, list), "SellerUserId", seller);
    }

    /** The seller's row whose key has the value, or null. */
    private static Map<String, Object> find(StubBackend b, String list, String key, String value, String seller) {
        for (Map<String, Object> m : mine(b, list, seller)) {
            if (value.equals(m.get(key))) return m;
        }
        return null;
    }

    /** Binds the settlement accounts sent (zhifubaozhanghao / weixinzhanghao, when not empty) to the seller. */
    private static void bindAccounts(StubBackend b, Map<String, String> f, String seller) {
        Map<String, Object> acc = null;
        for (Map<String, Object> m : b.list(SELLER_DATA, "accounts")) {
            if (seller.equals(m.get("SellerUserId"))) acc = m;
        }
        if (acc == null) {
            acc = new LinkedHashMap<>();
            acc.put("SellerUserId", seller);
            b.list(SELLER_DATA, "accounts").add(acc);
        }
        if (!f.getOrDefault("zhifubaozhanghao", "").isEmpty()) acc.put("JieSuanAccountZFB", f.get("zhifubaozhanghao"));
        if (!f.getOrDefault("weixinzhanghao", "").isEmpty()) acc.put("JieSuanAccountWX", f.get("weixinzhanghao"));
    }
}
