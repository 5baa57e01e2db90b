package com.milanix.meilixinhai.app.module.seller.manage.image.photoview;

import android.view.View;

/**
 * A callback to be invoked when the ImageView is tapped with a single
 * tap.
 *
 * 当图片被点击的时候响应监听事件
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView. You will receive a callback if
     * the user taps anywhere on the view, tapping on empty space will not be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
