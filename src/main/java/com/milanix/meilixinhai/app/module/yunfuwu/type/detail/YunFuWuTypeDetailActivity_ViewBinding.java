/*
 * Assigns the toolbar and three TextView fields of a YunFuWuTypeDetailActivity from a root view,
 * then drops them all in unbind(); the two steps must run in that order, once each.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of YunFuWuTypeDetailActivity from the activity's root view. Every lookup is
 * required and throws on a missing id or a view of another type.
 */
public class YunFuWuTypeDetailActivity_ViewBinding<T extends YunFuWuTypeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YunFuWuTypeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_area = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txt_area'", TextView.class);
    // Uses the same add_lishi id that YunFuWuTypeActivity_ViewBinding binds, here looked up under
    // this activity's root view.
    target.add_lishi = Utils.findRequiredViewAsType(source, R.id.add_lishi, "field 'add_lishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against repeated unbinding; the only state is this object's target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.txt_content = null;
    target.txt_area = null;
    target.add_lishi = null;

    // After this the binding holds no reference to the activity.
    this.target = null;
  }
}
