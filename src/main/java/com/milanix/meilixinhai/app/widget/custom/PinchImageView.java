/*
 * Keeps one Matrix as the whole image transform. fitCenter resets it to a centered fit whenever a
 * drawable is set or the size changes; pinches multiply scales into it around the fingers' focus,
 * and one-finger drags add translations. Each change is pushed with setImageMatrix, and the scale
 * type becomes MATRIX only once a fit has been computed.
 */
package com.milanix.meilixinhai.app.widget.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的ImageView：图片先居中适配显示，之后的缩放和移动都记在矩阵里
 */
public class PinchImageView extends ImageView {

    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    /**
     * The pointer position at the previous event, so each move translates by the movement since
     * then.
     */
    private float mLastX;
    private float mLastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so post-multiplying adds up: 1.1
                // twice gives 1.21. No minimum or maximum zoom is applied.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // With android:src this runs inside ImageView's constructor, before mMatrix is assigned;
        // fitCenter returns at the zero-width check first, and onSizeChanged fits the image later.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any resize drops the user's zoom and pan.
        fitCenter();
    }

    /**
     * 按控件大小居中放下整张图片（未测量或没有图片时不做处理）
     */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        if (getWidth() == 0 || getHeight() == 0 || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // setRectToRect replaces the whole matrix. Example: a 1000x500 image in a 400x400 view is
        // scaled by min(0.4, 0.8) = 0.4 to 400x200 and moved down by (400 - 200) / 2 = 100.
        mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector is fed every event before the drag handling, so isInProgress is
        // current below.
        mScaleDetector.onTouchEvent(event);
        int index = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped while a pinch runs, so pan and zoom never apply on the same
                // event.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一根手指后，以留下的那根手指继续拖动
                index = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        // The position is recorded on ACTION_DOWN too, so the first move of a gesture translates
        // only by the movement since touch-down.
        mLastX = event.getX(index);
        mLastY = event.getY(index);
        // Every event is consumed and super is never called, so click and long-press listeners on
        // this view do not fire.
        return true;
    }
}
