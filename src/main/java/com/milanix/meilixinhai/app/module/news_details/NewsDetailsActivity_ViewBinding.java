/*
 * Butter Knife binding for the news-details screen: it finds the toolbar and two text views inside
 * the source view and stores them in the activity's fields. unbind sets those fields back to null
 * and drops the activity reference.
 */
package com.milanix.meilixinhai.app.module.news_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class NewsDetailsActivity_ViewBinding<T extends NewsDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view has
    // a different type.
    target.mToolbarNewsDetails = Utils.findRequiredViewAsType(source, R.id.toolbar_news_details, "field 'mToolbarNewsDetails'", Toolbar.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.mTitleNewsDatails = Utils.findRequiredViewAsType(source, R.id.title_news_datails, "field 'mTitleNewsDatails'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarNewsDetails = null;
    target.txt_content = null;
    target.mTitleNewsDatails = null;

    this.target = null;
  }
}
