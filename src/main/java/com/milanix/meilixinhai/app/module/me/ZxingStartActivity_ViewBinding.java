/*
 * Binds a ZxingStartActivity's ZXingView, toolbar and two floating action buttons by id from the
 * source view. unbind nulls those four fields and then drops the target.
 */
package com.milanix.meilixinhai.app.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.milanix.meilixinhai.app.R;

public class ZxingStartActivity_ViewBinding<T extends ZxingStartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZxingStartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The ZXingView must exist under the id zxingview with exactly this type, or binding throws.
    target.mZxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingview'", ZXingView.class);
    target.mToolbarZxingstart = Utils.findRequiredViewAsType(source, R.id.toolbar_zxingstart, "field 'mToolbarZxingstart'", Toolbar.class);
    // The two floating action buttons are bound by id only. Any click handling for them has to be
    // set up by the activity.
    target.mFABLeftZxingstart = Utils.findRequiredViewAsType(source, R.id.FAB_left_zxingstart, "field 'mFABLeftZxingstart'", FloatingActionButton.class);
    target.mFABRightZxingstart = Utils.findRequiredViewAsType(source, R.id.FAB_right_zxingstart, "field 'mFABRightZxingstart'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZxingview = null;
    target.mToolbarZxingstart = null;
    target.mFABLeftZxingstart = null;
    target.mFABRightZxingstart = null;

    this.target = null;
  }
}
