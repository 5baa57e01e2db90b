/*
 * Converts dp sizes to pixels for the calendar marker spans.
 */
package com.milanix.meilixinhai.app.module.me.calendar;

import android.content.res.Resources;

/**
 * 日历标记（EventSpan_Holiday、EventSpan_Workday）的尺寸换算。
 */

public class CircleBackGroundSpan {

    /**
     * dp转px，按系统屏幕密度
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel before the int cast. For example, 18dp at density
        // 2.75 gives 49.5 + 0.5 = 50. This uses the system display density.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
