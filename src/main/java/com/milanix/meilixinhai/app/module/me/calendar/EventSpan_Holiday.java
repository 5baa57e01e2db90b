/*
 * Paints a fixed-size holiday marker behind a calendar day.
 */
package com.milanix.meilixinhai.app.module.me.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * Draws the holiday marker behind a calendar day: the twin of EventSpan_Workday, "休" on a red square.
 */

public class EventSpan_Holiday implements LineBackgroundSpan {

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum) {
        // A new Paint is created on every draw call.
        Paint paint=new Paint();
        paint.setColor(Color.parseColor("#FFE53935"));
        // An 18dp square whose top is -(right - bottom) / 2, computed with integer division. Zero
        // corner radii make drawRoundRect draw plain square corners.
        RectF oval = new RectF(0, -(right - bottom) / 2, CircleBackGroundSpan.dip2px(18), -(right - bottom) / 2 + CircleBackGroundSpan.dip2px(18));
        c.drawRoundRect(oval, 0, 0, paint);
        paint.setTextSize(CircleBackGroundSpan.dip2px(14));
        paint.setColor(Color.WHITE);
        // This tints the whole clip area over the red square. The text is drawn afterwards, so the
        // glyph is not tinted.
        c.drawColor(Color.parseColor("#22E53935"));

        // The glyph sits 2dp from the left edge, with its baseline 14dp below the square's top.
        c.drawText("休",CircleBackGroundSpan.dip2px(2),-(right - bottom) / 2 + CircleBackGroundSpan.dip2px(14),paint);
    }
}
