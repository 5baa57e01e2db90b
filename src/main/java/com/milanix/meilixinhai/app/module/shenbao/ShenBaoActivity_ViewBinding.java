/*
 * Assigns four view fields of ShenBaoActivity by id from a root view, including the floating add
 * button, and sets them back to null in unbind.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of ShenBaoActivity from the activity's root view. Every lookup is required and
 * throws on a missing id or a view of another type.
 */
public class ShenBaoActivity_ViewBinding<T extends ShenBaoActivity> implements Unbinder {
  /**
   * Null after unbind; that null is the only guard against unbinding twice.
   */
  protected T target;

  @UiThread
  public ShenBaoActivity_ViewBinding(T target, View source) {
    // Assigned before the lookups; if one lookup fails, the constructor throws and no binding is
    // returned.
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.apptoolbar, "field 'mToolBar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", FloatingActionButton.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mViewPager = null;
    target.add = null;
    target.detail_title = null;

    // Cleared last so the binding no longer keeps the activity reachable.
    this.target = null;
  }
}
