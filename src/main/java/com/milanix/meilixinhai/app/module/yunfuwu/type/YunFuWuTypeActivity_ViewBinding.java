package com.milanix.meilixinhai.app.module.yunfuwu.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of YunFuWuTypeActivity from the activity's root view. Every lookup is required
 * and throws on a missing id or a view of another type.
 */
public class YunFuWuTypeActivity_ViewBinding<T extends YunFuWuTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YunFuWuTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.add_lishi = Utils.findRequiredViewAsType(source, R.id.add_lishi, "field 'add_lishi'", TextView.class);
    target.elv_collocation = Utils.findRequiredViewAsType(source, R.id.elv_collocation, "field 'elv_collocation'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.add_lishi = null;
    target.elv_collocation = null;

    this.target = null;
  }
}
