/*
 * Connects a PinImageActivity to its views: the constructor looks up the pinch-zoom image and the
 * caption text in the given root view and stores them in the activity's fields, and unbind later
 * sets those fields and its own reference to null, so the constructor must run first and unbind
 * works only once.
 */
package com.milanix.meilixinhai.app.module.pinchimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.widget.custom.PinchImageView;

public class PinImageActivity_ViewBinding<T extends PinImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PinImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgPinimg = Utils.findRequiredViewAsType(source, R.id.img_pinimg, "field 'mImgPinimg'", PinchImageView.class);
    target.mTvPinimg = Utils.findRequiredViewAsType(source, R.id.tv_pinimg, "field 'mTvPinimg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgPinimg = null;
    target.mTvPinimg = null;

    this.target = null;
  }
}
