/*
 * Butter Knife binding for BianMingFragment: the constructor finds four required views by id
 * inside source and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.milanix.meilixinhai.app.module.bianming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class BianMingFragment_ViewBinding<T extends BianMingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BianMingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type; the
    // message names the field involved.
    target.mToolbarNewsDetails = Utils.findRequiredViewAsType(source, R.id.toolbar_news_details, "field 'mToolbarNewsDetails'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview_news_details, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mActivityNewsDetails = Utils.findRequiredViewAsType(source, R.id.activity_news_details, "field 'mActivityNewsDetails'", CoordinatorLayout.class);
    target.mTitleNewsDatails = Utils.findRequiredViewAsType(source, R.id.title_news_datails, "field 'mTitleNewsDatails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarNewsDetails = null;
    target.mNestedScrollView = null;
    target.mActivityNewsDetails = null;
    target.mTitleNewsDatails = null;

    // Clearing target is what makes any later unbind fail.
    this.target = null;
  }
}
