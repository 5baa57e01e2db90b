/*
 * Wires the fragment's seven view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor needs the layout to exist, since every lookup is required.
 * unbind may run only once, because a second call finds target null and throws.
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

public class JiFenXingDongMonthFragment_ViewBinding<T extends JiFenXingDongMonthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenXingDongMonthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that failure message.
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_selectmonth = Utils.findRequiredViewAsType(source, R.id.txt_selectmonth, "field 'txt_selectmonth'", TextView.class);
    target.l_zongfen = Utils.findRequiredViewAsType(source, R.id.l_zongfen, "field 'l_zongfen'", LinearLayout.class);
    target.l_lastmonth = Utils.findRequiredViewAsType(source, R.id.l_lastmonth, "field 'l_lastmonth'", LinearLayout.class);
    target.l_nextmonth = Utils.findRequiredViewAsType(source, R.id.l_nextmonth, "field 'l_nextmonth'", LinearLayout.class);
    target.l_hint = Utils.findRequiredViewAsType(source, R.id.l_hint, "field 'l_hint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target once into a local lets the single null check guard all the field resets
    // below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsList = null;
    target.mSwipeRefreshLayout = null;
    target.txt_selectmonth = null;
    target.l_zongfen = null;
    target.l_lastmonth = null;
    target.l_nextmonth = null;
    target.l_hint = null;

    // Clearing target marks the bindings as released, which is what makes a second unbind throw.
    this.target = null;
  }
}
