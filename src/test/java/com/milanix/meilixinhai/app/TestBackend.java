package com.milanix.meilixinhai.app;

import android.os.Looper;

import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;
import stubbackend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub backend for Robolectric tests. Call {@link #start()} (or any helper) in @Before, before
 * anything touches Network: Network reads meilixinhai.baseUrl once, when it loads.
 */
public final class TestBackend {

    private static StubBackend backend;

    private TestBackend() {
    }

    /** Starts the backend once on a free loopback port and points meilixinhai.baseUrl and meilixinhai.downloadUrl at it. */
    public static synchronized StubBackend start() {
        if (backend == null) {
            try {
                backend = new StubBackend().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("meilixinhai.baseUrl", backend.url());
            System.setProperty("meilixinhai.downloadUrl", backend.url() + StubBackend.DOWNLOAD);
        }
        return backend;
    }

    /** Runs the step with the backend down (no network), then starts it again on its port. */
    public static void offline(Runnable step) throws IOException {
        int port = start().port();
        backend.stop();
        try {
            step.run();
        } finally {
            backend.start(port);
        }
    }

    /** Puts the backend's data back to its starting data files (stored files and tokens dropped). */
    public static StubBackend reset() {
        start().reset();
        return backend;
    }

    /** Logs the user in as LoginActivity would: a fresh token and the user's keys in SPUtils (not the saved password); returns the token. */
    public static String login(String loginId) {
        Map<String, Object> u = start().findUser(loginId);
        String token = backend.issueToken(u);
        SPUtils sp = SPUtils.getInstance();
        BaseApplication c = BaseApplication.getInstance();
        sp.saveToken(c, token);
        sp.saveLoginID(c, loginId);
        sp.saveUserType(c, s(u, "UserType"));
        sp.putLoginInfo(c, s(u, "RowGuid"), loginId, s(u, "DisplayName"), s(u, "UserType"), s(u, "MobileNumber"),
                s(u, "IDCard"), s(u, "EmailAddress"), s(u, "HomeAddress"), s(u, "CompanyCode"), s(u, "CompanyAddress"),
                s(u, "Note"), s(u, "RowStatus"));
        sp.saveShenHeStatusString(c, s(u, "AuditStatus"));
        sp.saveShenHeStatus(c, "审核通过".equals(u.get("AuditStatus")) ? "1" : "2");
        return token;
    }

    /** The value saved in SPUtils under key ("" when none). */
    public static String sp(String key) {
        return (String) SPUtils.getInstance().get(BaseApplication.getInstance(), key, "");
    }

    /** The entries of the area's list under key whose field has the value. */
    public static List<Map<String, Object>> rows(String area, String key, String field, String value) {
        return StubBackend.where(start().list(area, key), field, value);
    }

    /** The app's PartMap for the given key, value, key, value, ... (Network.generateRequestBody). */
    public static Map<String, RequestBody> parts(String... keyValues) {
        start();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return Network.generateRequestBody(map);
    }

    /** Idles the main looper in short steps until the condition holds (Rx replies arrive there); fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the backend's reply");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String s(Map<String, Object> u, String key) {
        Object v = u.get(key);
        return v == null ? null : String.valueOf(v);
    }
}
