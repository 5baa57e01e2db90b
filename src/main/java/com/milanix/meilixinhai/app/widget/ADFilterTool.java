/*
 * Treats a URL as an ad only when it contains one fixed substring. The context is not consulted,
 * and a null url throws.
 */
package com.milanix.meilixinhai.app.widget;

import android.content.Context;

public class ADFilterTool {
    public static boolean hasAd(Context context, String url) {
        if (url.contains("eastday.com/toutiaoh5")) {
            return true;
        }
        return false;
    }
}
