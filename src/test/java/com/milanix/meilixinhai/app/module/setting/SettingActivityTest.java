/*
 * Robolectric tests of the settings screens as reached from SettingActivity. The account screen
 * shows the login and the phone number, UpdatePwdActivity changes the password, and the update
 * check reports that the app is up to date. The StubBackend returned by reset is kept so that the
 * stored user row can be read directly.
 */
package com.milanix.meilixinhai.app.module.setting;

import android.app.Activity;
import android.widget.EditText;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.login.LoginActivity;
import com.milanix.meilixinhai.app.module.login.UpdatePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.next;
import static com.milanix.meilixinhai.app.TestUi.text;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Settings: account and security, the password change, the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // reset returns the stub itself, which is later used to read the Password field of the
        // stored user.
        backend = TestBackend.reset();
        TestBackend.login("zhangsan");
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        // next builds the screen the click started, so the click must come first.
        return next(from, screen);
    }

    private static void change(UpdatePwdActivity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.et_oldpwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_newpassword)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_newtwicepassword)).setText(again);
        // The fields are filled before the tap because the tap is what triggers the checks and the
        // request.
        a.findViewById(R.id.iv_update).performClick();
    }

    @Test
    public void accountShowsTheLoginAndANewPasswordWorksForTheNextLogin() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountActivity account = open(settings, R.id.account_setting, AccountActivity.class);
        assertEquals("zhangsan", text(account, R.id.phonebindtext_account));
        assertEquals("13800000001", text(account, R.id.phonebindinfo_phonenumber));

        UpdatePwdActivity pwd = open(account, R.id.changepassword_account, UpdatePwdActivity.class);
        // 123456 is the correct old password, so this change succeeds.
        change(pwd, "123456", "654321", "654321");
        TestBackend.await(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", backend.findUser("zhangsan").get("Password"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen opens prefilled with the new password, and logging in with it finishes
        // that screen.
        assertEquals("654321", text(login, R.id.et_password));
        login.findViewById(R.id.iv_login).performClick();
        TestBackend.await(login::isFinishing);
    }

    @Test
    public void passwordChangeChecksItsFields() {
        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // Each case gives the old password, the new one, the repeat and the expected message. The
        // first four are caught by the form's own checks in field order. The last is well-formed
        // but carries a wrong old password, so its message comes from the server.
        String[][] cases = {{"", "654321", "654321", a.getString(R.string.oldpwd)},
                {"123456", "", "654321", a.getString(R.string.newpwd)},
                {"123456", "654321", "", a.getString(R.string.querenmimi)},
                {"123456", "654321", "654320", a.getString(R.string.notequal)},
                {"111111", "654321", "654321", "原密码错误"}};
        // All cases run on one screen, each overwriting the three fields of the one before.
        for (String[] c : cases) {
            change(a, c[0], c[1], c[2]);
            toast(c[3]);
        }
        assertFalse(a.isFinishing());
        // No case changed anything: the screen is still open and the stored password is the
        // original.
        assertEquals("123456", backend.findUser("zhangsan").get("Password"));
    }

    @Test
    public void updateCheckFromSettingsSaysUpToDate() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.update_setting).performClick();
        toast("已是最新版本");
    }
}
