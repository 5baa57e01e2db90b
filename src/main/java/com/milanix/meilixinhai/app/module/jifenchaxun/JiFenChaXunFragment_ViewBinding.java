/*
 * Sets the fragment's eight view fields from the inflated layout by id. Butter Knife's Utils fails
 * if a view is missing or of the wrong type. unbind clears the same fields and the stored target.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun;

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

public class JiFenChaXunFragment_ViewBinding<T extends JiFenChaXunFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenChaXunFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field so that a failed lookup says which binding broke.
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_selectyear = Utils.findRequiredViewAsType(source, R.id.txt_selectyear, "field 'txt_selectyear'", TextView.class);
    target.l_lastyear = Utils.findRequiredViewAsType(source, R.id.l_lastyear, "field 'l_lastyear'", LinearLayout.class);
    target.l_nextyear = Utils.findRequiredViewAsType(source, R.id.l_nextyear, "field 'l_nextyear'", LinearLayout.class);
    target.l_hint = Utils.findRequiredViewAsType(source, R.id.l_hint, "field 'l_hint'", LinearLayout.class);
    target.l_zongfen = Utils.findRequiredViewAsType(source, R.id.l_zongfen, "field 'l_zongfen'", LinearLayout.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txt_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsList = null;
    target.mSwipeRefreshLayout = null;
    target.txt_selectyear = null;
    target.l_lastyear = null;
    target.l_nextyear = null;
    target.l_hint = null;
    target.l_zongfen = null;
    target.txt_total = null;

    // Drops the fragment reference so the binding no longer holds it.
    this.target = null;
  }
}
