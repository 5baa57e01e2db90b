/*
 * Tests AesUtil through the app's own paths: a password encoded with encode and saved through
 * SPUtils has to reappear in clear in the login screen's field, and encrypt2/decrypt2 have to
 * round-trip and return null for empty or unreadable input.
 */
package com.milanix.meilixinhai.app.utils;

import android.widget.EditText;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** AesUtil as the app joins it: the saved login password (encode/decrypt) and the seller keys (encrypt2/decrypt2). */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    @Test
    public void savedPasswordIsStoredEncodedAndRefillsTheLoginScreen() {
        String password = "Ab_12345678!@*xyzW"; // 18 characters, all that the login field lets through
        String saved = AesUtil.encode(password);
        // The stored form must differ from the clear password, or the round trip below would prove
        // nothing.
        assertNotEquals(password, saved);
        SPUtils.getInstance().saveLoginID(BaseApplication.getInstance(), "zhangsan");
        SPUtils.getInstance().savePassword(BaseApplication.getInstance(), saved);

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) a.findViewById(R.id.et_phonenumber)).getText().toString());
        // The login screen reads the saved password and decrypts it, giving back the original
        // text.
        assertEquals(password, ((EditText) a.findViewById(R.id.et_password)).getText().toString());
        assertEquals("", AesUtil.decrypt("")); // nothing saved: the field stays empty
    }

    @Test
    public void encrypt2RoundTripsAsLowerCaseHexAndRefusesWhatItCannotRead() {
        String hex = AesUtil.encrypt2("zhaoliu@example.com");
        // The output is lower-case hex made of whole 32-character groups, one per 16-byte block.
        assertTrue(hex, hex.matches("([0-9a-f]{32})+"));
        assertEquals("zhaoliu@example.com", AesUtil.decrypt2(hex));
        assertEquals("1", AesUtil.decrypt2(AesUtil.encrypt2("1")));
        assertNull(AesUtil.encrypt2(""));
        assertNull(AesUtil.decrypt2("")); // an absent SP key reads as ""
        // "zz" is not hex, so decrypt2 returns null instead of throwing.
        assertNull(AesUtil.decrypt2("zz"));
    }
}
