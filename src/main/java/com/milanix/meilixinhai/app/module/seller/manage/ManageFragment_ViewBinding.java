/*
 * Looks up six views of ManageFragment by id under a root view and stores them in the fragment's
 * fields. unbind later clears those same fields and drops the fragment reference.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of ManageFragment from the fragment's root view. Every lookup is required and
 * throws on a missing id or a view of another type.
 */
public class ManageFragment_ViewBinding<T extends ManageFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  protected T target;

  @UiThread
  public ManageFragment_ViewBinding(T target, View source) {
    // Stored before the lookups so unbind can reach the fragment; a failed lookup below throws out
    // of the constructor.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwiperManage = Utils.findRequiredViewAsType(source, R.id.swiper_manage, "field 'mSwiperManage'", SwipeRefreshLayout.class);
    target.mRecyclerManage = Utils.findRequiredViewAsType(source, R.id.recycler_manage, "field 'mRecyclerManage'", RecyclerView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingactionbutton_manage, "field 'mFloatingActionButton'", FloatingActionButton.class);
    target.empty_data = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty_data'", LinearLayout.class);
    target.txt_alert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txt_alert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.mToolbar = null;
    target.mSwiperManage = null;
    target.mRecyclerManage = null;
    target.mFloatingActionButton = null;
    target.empty_data = null;
    target.txt_alert = null;

    this.target = null;
  }
}
