package com.milanix.meilixinhai.app.module.fanying;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of FanYingFragment from the fragment's root view. Every lookup is required and
 * throws on a missing id or a view of another type.
 */
public class FanYingFragment_ViewBinding<T extends FanYingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FanYingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsList = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
