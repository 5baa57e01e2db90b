/*
 * Checks that the token saved through SPUtils is the one sent with each request: a saved token
 * lets the audit-status call succeed, and a removed token leaves the backend asking for a new
 * login.
 */
package com.milanix.meilixinhai.app.utils;

import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.network.Network;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SPUtils' keys as the readers read them. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    private final BaseApplication app = BaseApplication.getInstance();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static ResponseModel auditStatus() {
        // A one-element array lets the subscriber lambda hand back its result.
        final ResponseModel[] reply = new ResponseModel[1];
        // an empty "Token" part: the backend sees only the header RequestIntercept adds
        Network.getAuditStatus().getAuditStatus(TestBackend.parts("Token", "")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(r -> reply[0] = r);
        // The call runs on the io scheduler and the result is delivered on the main thread, so the
        // test waits for it.
        TestBackend.await(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void savedTokenGoesOutAsTheTokenHeader() {
        // The token is issued for a real seeded user, so the backend accepts it.
        SPUtils.getInstance().saveToken(app, TestBackend.start().issueToken(TestBackend.start().findUser("lisi")));
        ResponseModel ok = auditStatus();
        assertTrue(ok.getMsg(), ok.isSuccess());
        assertEquals("审核中", ((Map<?, ?>) ok.getRows().get(0)).get("ItemValue"));

        SPUtils.getInstance().saveToken(app, null); // removed: an empty header
        // With no saved token the header goes out empty and the backend refuses the call.
        assertEquals("请重新登录", auditStatus().getMsg());
    }
}
