/*
 * Binds a LunBoDetailsActivity's toolbar, title text view and content text view by id from the
 * source view. unbind nulls those fields and then drops the target.
 */
package com.milanix.meilixinhai.app.module.mains.lunbo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class LunBoDetailsActivity_ViewBinding<T extends LunBoDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LunBoDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The ids toolbar_news_details and title_news_datails do not follow the field names, so
    // renaming a field leaves the id lookup unchanged.
    target.mToolbarNewsDetails = Utils.findRequiredViewAsType(source, R.id.toolbar_news_details, "field 'mToolbarNewsDetails'", Toolbar.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.mTitleNewsDatails = Utils.findRequiredViewAsType(source, R.id.title_news_datails, "field 'mTitleNewsDatails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind throw, since the target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarNewsDetails = null;
    target.txt_content = null;
    target.mTitleNewsDatails = null;

    this.target = null;
  }
}
