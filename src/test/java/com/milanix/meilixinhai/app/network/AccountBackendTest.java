package com.milanix.meilixinhai.app.network;

import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.milanix.meilixinhai.app.TestBackend.parts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stub backend's register, login and password rules, through the app's Retrofit interfaces. */
@RunWith(RobolectricTestRunner.class)
public class AccountBackendTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    /** Runs the call as the app does (io thread, reply on the main thread) and waits for the reply. */
    private static ResponseModel call(Observable<ResponseModel> call) {
        final ResponseModel[] reply = new ResponseModel[1];
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> reply[0] = r);
        TestBackend.await(() -> reply[0] != null);
        return reply[0];
    }

    private static ResponseModel login(String loginId, String password) {
        return call(Network.getLoginAPI().getLoginInfo(parts("LoginID", loginId, "Password", password)));
    }

    @Test
    public void registerIssuesATokenAndRefusesATakenAccount() {
        ResponseModel fresh = call(Network.getRegisterApi().registerInfo(parts("LoginID", "chenqi",
                "DisplayName", "陈七", "MobileNumber", "13900000007", "Password", "abc123")));
        assertTrue(fresh.isSuccess());
        assertFalse(fresh.getToken().isEmpty());
        assertTrue(login("chenqi", "abc123").isSuccess());

        ResponseModel taken = call(Network.getRegisterApi().registerInfo(parts("LoginID", "zhangsan",
                "DisplayName", "某人", "MobileNumber", "13900000008", "Password", "x")));
        assertFalse(taken.isSuccess());
        assertEquals("该账号已被注册", taken.getMsg());
    }

    @Test
    public void loginAndPasswordChangeCheckThePassword() {
        assertEquals("账号或密码错误", login("zhangsan", "wrong").getMsg());
        ResponseModel ok = login("zhangsan", "123456");
        assertEquals("1", ((Map<?, ?>) ok.getRows().get(0)).get("UserType"));
        SPUtils.getInstance().saveToken(BaseApplication.getInstance(), ok.getToken());

        ResponseModel wrongOld = call(Network.updatePassword().UpdatePassword(parts("Token", ok.getToken(),
                "PasswordOld", "nope", "PasswordNew", "654321")));
        assertEquals("原密码错误", wrongOld.getMsg());
        assertTrue(call(Network.updatePassword().UpdatePassword(parts("Token", ok.getToken(),
                "PasswordOld", "123456", "PasswordNew", "654321"))).isSuccess());
        assertFalse(login("zhangsan", "123456").isSuccess());
        assertTrue(login("zhangsan", "654321").isSuccess());
    }
}
