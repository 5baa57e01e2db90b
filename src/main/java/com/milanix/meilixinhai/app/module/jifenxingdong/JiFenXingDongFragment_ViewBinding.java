/*
 * Binds the fragment's view fields to views in its layout and clears them again. The constructor
 * looks up each id in the source view and stores the view, cast to the field's type, in target.
 * unbind sets those same fields to null and drops target.
 */
package com.milanix.meilixinhai.app.module.jifenxingdong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class JiFenXingDongFragment_ViewBinding<T extends JiFenXingDongFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenXingDongFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails at this point with the field name in the message.
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_selectmonth = Utils.findRequiredViewAsType(source, R.id.txt_selectmonth, "field 'txt_selectmonth'", TextView.class);
    target.l_lastmonth = Utils.findRequiredViewAsType(source, R.id.l_lastmonth, "field 'l_lastmonth'", LinearLayout.class);
    target.l_nextmonth = Utils.findRequiredViewAsType(source, R.id.l_nextmonth, "field 'l_nextmonth'", LinearLayout.class);
    target.l_zongfen = Utils.findRequiredViewAsType(source, R.id.l_zongfen, "field 'l_zongfen'", LinearLayout.class);
    target.l_hint = Utils.findRequiredViewAsType(source, R.id.l_hint, "field 'l_hint'", LinearLayout.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws. Nulling the fields lets the views be released
    // while the fragment itself lives on.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsList = null;
    target.mSwipeRefreshLayout = null;
    target.txt_selectmonth = null;
    target.l_lastmonth = null;
    target.l_nextmonth = null;
    target.l_zongfen = null;
    target.l_hint = null;
    target.txt_total = null;

    this.target = null;
  }
}
