/*
 * Checks that InputMethodUtils' hide and showOrHide never leave the soft keyboard visible when it
 * was closed and no view has focus, using Robolectric's shadow input manager.
 */
package com.milanix.meilixinhai.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** InputMethodUtils' keyboard hiding, on a screen where nothing has the focus. */
@RunWith(RobolectricTestRunner.class)
public class InputMethodUtilsTest {

    @Test
    public void hidingAClosedKeyboardLeavesItClosed() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hiding while nothing has focus must not open the keyboard.
        InputMethodUtils.hide(a);
        assertFalse(keyboard.isSoftInputVisible());
        // With the keyboard closed, showOrHide called on the activity must still leave it closed.
        InputMethodUtils.showOrHide(a, a);
        assertFalse(keyboard.isSoftInputVisible());
    }
}
