/*
 * Converts pixels to dp with the app's display density, rounding to the nearest value: 3 px at
 * density 2 gives (int)(1.5 + 0.5) = 2.
 */
package com.milanix.meilixinhai.app.utils;

import com.milanix.meilixinhai.app.app.BaseApplication;

public class DensityUtil {

    /**
     * px转dp（按屏幕密度）
     */
    public static int px2dp(int px) {
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
