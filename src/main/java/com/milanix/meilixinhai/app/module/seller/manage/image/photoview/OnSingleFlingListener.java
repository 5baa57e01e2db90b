package com.milanix.meilixinhai.app.module.seller.manage.image.photoview;

import android.view.MotionEvent;

/**
 * Returning true consumes the fling. Returning false lets the default fling handling run.
 * Velocities are in pixels per second, so 1500 along x means a fast horizontal swipe.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive a callback for onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) from GestureDetector.SimpleOnGestureListener
     *
     * <br>
     * To check which view was flung, you will have to check if e1/e2 X/Y coordinates are within the displayed bitmap.
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second along the y axis.
     * @return Returns false only if you can allow super to process the event.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
