/*
 * Paints one day cell: first an 18 dp dark square at the cell's left edge, then a translucent tint
 * over the whole canvas, then a white 14 dp one-character label inside the square.
 */
package com.milanix.meilixinhai.app.module.me.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * Draws the workday marker behind a calendar day.
 */

public class EventSpan_Workday implements LineBackgroundSpan {

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum) {
        Paint paint=new Paint();
        paint.setColor(Color.parseColor("#FF212121"));
        // The vertical offset is -(right - bottom) / 2 in integer math. For right 120 and bottom
        // 80 the square spans y from -20 to -20 plus 18 dp.
        RectF oval = new RectF(0, -(right - bottom) / 2, CircleBackGroundSpan.dip2px(18), -(right - bottom) / 2 + CircleBackGroundSpan.dip2px(18));
        c.drawRoundRect(oval, 0, 0, paint);
        paint.setTextSize(CircleBackGroundSpan.dip2px(14));
        paint.setColor(Color.WHITE);
        // drawColor fills the entire clip area, so this tint is painted over the square drawn just
        // before it.
        c.drawColor(Color.parseColor("#22212121"));

        c.drawText("班",CircleBackGroundSpan.dip2px(2),-(right - bottom) / 2 + CircleBackGroundSpan.dip2px(14),paint);
    }
}
