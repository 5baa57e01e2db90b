package com.milanix.meilixinhai.app.module.me.calendar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a filled circle of the given colour behind a calendar day.
 */

public class CircleBackGroundSpan implements LineBackgroundSpan {

    private int color;

    public CircleBackGroundSpan(int color) {
        this.color = color;
    }

    /**
     * dp转px，按系统屏幕密度
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum) {
        int oldColor = p.getColor();
        p.setColor(color);
        c.drawCircle((left + right) / 2, (top + bottom) / 2, Math.min(right - left, bottom - top) / 2, p);
        p.setColor(oldColor);
    }
}
