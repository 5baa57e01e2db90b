/*
 * Tests InputUtil's filters by typing into plain EditTexts one character at a time, so each filter
 * sees every keystroke, and checks its phone-number and ID-card validators against lists of
 * accepted and rejected values.
 */
package com.milanix.meilixinhai.app.utils;

import android.widget.EditText;

import com.milanix.meilixinhai.app.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** InputUtil's input filters (fed key by key, as typing does) and its phone and ID-card checks. */
@RunWith(RobolectricTestRunner.class)
public class InputUtilTest {

    private static EditText field() {
        return new EditText(BaseApplication.getInstance());
    }

    private static String type(EditText et, String keys) {
        // Each character goes in at the cursor as its own edit, so a filter can drop it on its
        // own.
        for (char c : keys.toCharArray()) et.getText().insert(et.getSelectionStart(), String.valueOf(c));
        return et.getText().toString();
    }

    @Test
    public void digitFiltersKeepAllowedCharactersUpToTheLimit() {
        EditText login = field(), plain = field();
        InputUtil.limitLengh(null, login, 18, false, false);
        InputUtil.onlyZhongWen(null, plain, 18, false, false);
        // The space, '#' and the Chinese character are dropped, while the letters, digits and the
        // kept symbols pass.
        assertEquals("!a@B*_9", type(login, "!a @B#*_9中"));
        assertEquals("!a@B*_9", type(plain, "!a @B#*_9中"));
        // The field already holds 7 characters and the limit is 18, so only 11 of the 13 digits
        // fit: "12345678901".
        assertEquals("!a@B*_912345678901", type(login, "1234567890123"));
    }

    @Test
    public void chineseAndIdCardFilters() {
        EditText name = field(), id = field();
        InputUtil.onlyZhongWen(null, name, 6, false, true);
        // With the Chinese option only the two Chinese characters are kept.
        assertEquals("张三", type(name, "张a三1"));
        InputUtil.limitSFLengh(null, id, 18, false, false);
        // The leading X and the letter a are dropped, leaving 16 digits.
        assertEquals("1101011990010112", type(id, "X110a1011990010112"));
        // Adding "3X" brings the number to 18 characters, and X is accepted in the last place.
        assertEquals("11010119900101123X", type(id, "3X"));
    }

    @Test
    public void phoneNumbers() {
        // Valid numbers are 11 digits that begin with one of the listed two- or three-digit
        // prefixes.
        for (String ok : new String[]{"13012345678", "14112345678", "14512345678", "14912345678", "15912345678",
                "16212345678", "16512345678", "16712345678", "17012345678", "17512345678", "17812345678",
                "18812345678", "19912345678"}) {
            assertTrue(ok, InputUtil.isValidPhoneNumber(ok));
        }
        for (String bad : new String[]{"", "14212345678", "15412345678", "16012345678", "17412345678",
                "19012345678", "19|12345678", "1381234567", "138123456789", "1381234567a"}) {
            assertFalse(bad, InputUtil.isValidPhoneNumber(bad));
        }
    }

    @Test
    public void idCardNumbers() {
        assertTrue(InputUtil.personIdValidation("110101199001011234"));
        assertTrue(InputUtil.personIdValidation("11010119900101123X"));
        // Only an upper-case X is accepted as the check character.
        assertFalse(InputUtil.personIdValidation("11010119900101123x"));
        assertFalse(InputUtil.personIdValidation("1101011990010112X4"));
        // A 15-digit number is accepted as well as an 18-digit one.
        assertTrue(InputUtil.personIdValidation("110101900101123")); // 15 digits, the older card
    }
}
