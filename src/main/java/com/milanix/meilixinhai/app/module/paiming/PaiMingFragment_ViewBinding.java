/*
 * Butter Knife binding for the ranking fragment: it finds the five header text views, the list and
 * the swipe-refresh layout inside the source view and stores them in the fragment's fields. unbind
 * sets all seven back to null and drops the fragment reference. PaiMingFragment reaches these
 * views only through the fields filled here.
 */
package com.milanix.meilixinhai.app.module.paiming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class PaiMingFragment_ViewBinding<T extends PaiMingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaiMingFragment_ViewBinding(T target, View source) {
    // target is kept only so that unbind can clear the same fragment's fields later.
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the inflated layout or the
    // view has a different type.
    target.txt_familyname = Utils.findRequiredViewAsType(source, R.id.txt_familyname, "field 'txt_familyname'", TextView.class);
    target.txt_score = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txt_score'", TextView.class);
    target.txt_familypaiming = Utils.findRequiredViewAsType(source, R.id.txt_familypaiming, "field 'txt_familypaiming'", TextView.class);
    target.txt_score1 = Utils.findRequiredViewAsType(source, R.id.txt_score1, "field 'txt_score1'", TextView.class);
    target.txt_familypaiming1 = Utils.findRequiredViewAsType(source, R.id.txt_familypaiming1, "field 'txt_familypaiming1'", TextView.class);
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_familyname = null;
    target.txt_score = null;
    target.txt_familypaiming = null;
    target.txt_score1 = null;
    target.txt_familypaiming1 = null;
    target.mNewsList = null;
    // Once these fields are null, any later response handled by the fragment's observers would
    // find no views to update.
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
