/*
 * Binds eight views from an inflated layout onto the fields of a FanYingDetailActivity and clears
 * them again on unbind. The constructor must run on the UI thread once the layout exists; unbind
 * may be called only once per binding.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

public class FanYingDetailActivity_ViewBinding<T extends FanYingDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; nulling it marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public FanYingDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a missing id or a view of another class fails here rather
    // than leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", HorizontalListView.class);
    target.txt_photo = Utils.findRequiredViewAsType(source, R.id.txt_photo, "field 'txt_photo'", TextView.class);
    target.txt_beizhu = Utils.findRequiredViewAsType(source, R.id.txt_beizhu, "field 'txt_beizhu'", EditText.class);
    target.txt_huifu = Utils.findRequiredViewAsType(source, R.id.txt_huifu, "field 'txt_huifu'", EditText.class);
    target.l_yunfuwu = Utils.findRequiredViewAsType(source, R.id.l_yunfuwu, "field 'l_yunfuwu'", LinearLayout.class);
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLvPhoto = null;
    target.txt_photo = null;
    target.txt_beizhu = null;
    target.txt_huifu = null;
    target.l_yunfuwu = null;
    target.mNewsList = null;
    target.mSwipeRefreshLayout = null;

    // Dropping the reference keeps this binding from holding the activity after the views are
    // released.
    this.target = null;
  }
}
