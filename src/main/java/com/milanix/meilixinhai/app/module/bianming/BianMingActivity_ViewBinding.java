/*
 * ButterKnife view binding for BianMingActivity: the constructor looks up the magic indicator,
 * toolbar and view pager in the given root view and stores them in the activity's fields, and
 * unbind() sets those fields back to null.
 */
package com.milanix.meilixinhai.app.module.bianming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of BianMingActivity from the activity's root view. Every lookup is required and
 * throws on a missing id or a view of another type.
 */
public class BianMingActivity_ViewBinding<T extends BianMingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BianMingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.apptoolbar, "field 'mToolBar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mToolBar = null;
    target.mViewPager = null;

    // Dropping the target reference lets the activity be collected after unbinding.
    this.target = null;
  }
}
