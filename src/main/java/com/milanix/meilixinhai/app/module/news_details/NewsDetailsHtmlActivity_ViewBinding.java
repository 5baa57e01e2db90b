/*
 * Butter Knife binding for the HTML news-details screen: it finds the toolbar, the nested scroll
 * view, the root coordinator layout and the title text inside the source view and stores them in
 * the activity's fields. unbind sets all four back to null and forgets the activity.
 */
package com.milanix.meilixinhai.app.module.news_details;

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

public class NewsDetailsHtmlActivity_ViewBinding<T extends NewsDetailsHtmlActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsDetailsHtmlActivity_ViewBinding(T target, View source) {
    // target is kept only so that unbind can clear the same activity's fields later.
    this.target = target;

    target.mToolbarNewsDetails = Utils.findRequiredViewAsType(source, R.id.toolbar_news_details, "field 'mToolbarNewsDetails'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview_news_details, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mActivityNewsDetails = Utils.findRequiredViewAsType(source, R.id.activity_news_details, "field 'mActivityNewsDetails'", CoordinatorLayout.class);
    target.mTitleNewsDatails = Utils.findRequiredViewAsType(source, R.id.title_news_datails, "field 'mTitleNewsDatails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarNewsDetails = null;
    target.mNestedScrollView = null;
    target.mActivityNewsDetails = null;
    target.mTitleNewsDatails = null;

    this.target = null;
  }
}
