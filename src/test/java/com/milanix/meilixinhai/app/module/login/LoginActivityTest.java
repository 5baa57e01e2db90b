/*
 * Robolectric tests for logging in and registering from the login screen, against the stub
 * backend. Helpers build a fresh login screen for each attempt and type into its fields, or follow
 * the register link and fill the register screen's five fields in order. Results are read from
 * preferences through sp, from the stub's stored users, from toasts, and from the next started
 * activity.
 */
package com.milanix.meilixinhai.app.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.mains.NavigationviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestBackend.sp;
import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and register, from the login screen against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // The backend is kept so the stub's stored users can be read and compared.
        backend = TestBackend.reset();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the account and password on a new login screen and taps the login button. */
    static LoginActivity login(String loginId, String password) {
        // Each call builds a new login screen, so two logins in one test do not share view state.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phonenumber, loginId);
        type(a, R.id.et_password, password);
        a.findViewById(R.id.iv_login).performClick();
        return a;
    }

    @Test
    public void loginSavesTheUserAndOpensTheMainScreen() {
        LoginActivity a = login("zhangsan", "123456");
        TestBackend.await(a::isFinishing);
        assertOpens(NavigationviewActivity.class, shadowOf(a).getNextStartedActivity());
        // The token saved locally must match the one the stub stored for the account.
        assertEquals(backend.findUser("zhangsan").get("Token"), sp("token"));
        assertEquals("张三", sp("DisplayName"));
        assertEquals("13800000001", sp("Phonenumber"));
        assertEquals("1", sp("UserType"));
        assertEquals("审核通过", sp("ShenHeStatusString"));
        // An approved audit is saved both as text and as status code 1.
        assertEquals("1", sp("ShenHeStatus"));

        LoginActivity other = login("lisi", "123456"); // access only when the audit says 审核通过
        TestBackend.await(other::isFinishing);
        // The second login overwrites the saved audit fields, and a pending audit is stored as
        // code 2.
        assertEquals("审核中", sp("ShenHeStatusString"));
        assertEquals("2", sp("ShenHeStatus"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity a = login("zhangsan", "654321");
        // The server's wrong-password text is the expected toast.
        toast("账号或密码错误");
        assertFalse(a.isFinishing());
        // A failed login leaves the token empty.
        assertEquals("", sp("token"));
    }

    @Test
    public void emptyFieldsSendNothing() {
        login("", "123456");
        // Each empty field has its own message, checked with one attempt at a time.
        toast("请输入账号！");
        login("zhangsan", "");
        toast("请输入密码！");
        assertNull(ShadowDialog.getLatestDialog()); // no "正在登陆..." progress: nothing was sent
    }

    /** Opens the register screen from the login screen's link and fills it in. */
    private static RegisterSellUserActivity register(LoginActivity login, String... fields) {
        // The register screen is built from the intent that the login screen's link started.
        login.findViewById(R.id.iv_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterSellUserActivity a = Robolectric.buildActivity(RegisterSellUserActivity.class, intent).setup().get();
        int[] ids = {R.id.et_reg_username, R.id.et_reg_realname, R.id.et_reg_phonenumber, R.id.et_reg_password,
                R.id.et_reg_twicepassword};
        // fields maps to ids by position: user name, real name, phone, password, repeated
        // password. A sixth value, such as a case's expected message, is ignored.
        for (int i = 0; i < ids.length; i++) type(a, ids[i], fields[i]);
        a.findViewById(R.id.iv_registerinfo).performClick();
        return a;
    }

    @Test
    public void registerStoresTheAccountAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterSellUserActivity a = register(login, "chenqi", "陈七", "17712345678", "abc123", "abc123");
        TestBackend.await(a::isFinishing);
        assertOpens(NavigationviewActivity.class, shadowOf(a).getNextStartedActivity());
        // Registering also closes the login screen underneath.
        assertTrue(login.isFinishing());
        Map<String, Object> user = backend.findUser("chenqi");
        assertEquals("陈七", user.get("DisplayName"));
        assertEquals("17712345678", user.get("MobileNumber"));
        assertEquals("abc123", user.get("Password"));
        assertEquals(user.get("Token"), sp("token"));
        // A new account is saved with user type 0 and audit code 2, the same pending code as in
        // the login test.
        assertEquals("0", sp("UserType"));
        assertEquals("2", sp("ShenHeStatus"));
        assertEquals("陈七", sp("DisplayName"));
    }

    @Test
    public void registerChecksTheFieldsAndATakenAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case holds five field values followed by the expected message. The last case reuses
        // an account name that already exists.
        String[][] cases = {
                {"", "陈七", "17712345678", "abc123", "abc123", "请填写用户名"},
                {"chenqi", "陈七", "12345678901", "abc123", "abc123", "手机号不合法"},
                {"chenqi", "陈七", "17712345678", "abc123", "abc124", "两次密码输入不一致"},
                {"zhangsan", "陈七", "17712345678", "abc123", "abc123", "该账号已被注册"}};
        for (String[] c : cases) {
            // Every case opens a new register screen from the same login screen.
            RegisterSellUserActivity a = register(login, c);
            toast(c[5]);
            assertFalse(a.isFinishing());
        }
        // None of the rejected attempts stored the new account.
        assertNull(backend.findUser("chenqi"));
    }
}
