/*
 * Normalizes a number string for display: null or empty becomes "", and a trailing ".00" or ".0"
 * is cut off. For example, "12.00" and "12.0" both give "12", and "12.50" stays unchanged.
 */
package com.milanix.meilixinhai.app.utils;

import android.text.TextUtils;

public class ZeroUtil {
    public static String getString(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (text.endsWith(".00")) {
            text = text.substring(0, text.length() - 3);
        } else if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }
}
