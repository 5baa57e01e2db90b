/*
 * Binds and releases the nineteen views that YunFuWuDetailsActivity uses. The constructor finds
 * each view by id in source, checks its type and stores it in the matching field of target. unbind
 * clears those fields and the stored target, which lets the views be released. The generic
 * parameter lets a subclass of the activity use the same binding.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class YunFuWuDetailsActivity_ViewBinding<T extends YunFuWuDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  protected T target;

  @UiThread
  public YunFuWuDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarNewsDetails = Utils.findRequiredViewAsType(source, R.id.toolbar_news_details, "field 'mToolbarNewsDetails'", Toolbar.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_addtime = Utils.findRequiredViewAsType(source, R.id.txt_addtime, "field 'txt_addtime'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_lianluoren = Utils.findRequiredViewAsType(source, R.id.txt_lianluoren, "field 'txt_lianluoren'", TextView.class);
    target.txt_lianluorencontact = Utils.findRequiredViewAsType(source, R.id.txt_lianluorencontact, "field 'txt_lianluorencontact'", TextView.class);
    target.txt_shoulitime = Utils.findRequiredViewAsType(source, R.id.txt_shoulitime, "field 'txt_shoulitime'", TextView.class);
    target.txt_shoulicontent = Utils.findRequiredViewAsType(source, R.id.txt_shoulicontent, "field 'txt_shoulicontent'", TextView.class);
    target.txt_finishtime = Utils.findRequiredViewAsType(source, R.id.txt_finishtime, "field 'txt_finishtime'", TextView.class);
    target.txt_finishcontent = Utils.findRequiredViewAsType(source, R.id.txt_finishcontent, "field 'txt_finishcontent'", TextView.class);
    target.txt_alreadyappraise = Utils.findRequiredViewAsType(source, R.id.txt_alreadyappraise, "field 'txt_alreadyappraise'", TextView.class);
    target.txt_yunfuwuselecttype = Utils.findRequiredViewAsType(source, R.id.txt_yunfuwuselecttype, "field 'txt_yunfuwuselecttype'", TextView.class);
    target.l_alreadyappraise = Utils.findRequiredViewAsType(source, R.id.l_alreadyappraise, "field 'l_alreadyappraise'", LinearLayout.class);
    target.l_finishtime = Utils.findRequiredViewAsType(source, R.id.l_finishtime, "field 'l_finishtime'", LinearLayout.class);
    target.l_finishcontent = Utils.findRequiredViewAsType(source, R.id.l_finishcontent, "field 'l_finishcontent'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.add_pingjia = Utils.findRequiredViewAsType(source, R.id.add_pingjia, "field 'add_pingjia'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views.
    target.mToolbarNewsDetails = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.txt_addtime = null;
    target.txt_content = null;
    target.txt_lianluoren = null;
    target.txt_lianluorencontact = null;
    target.txt_shoulitime = null;
    target.txt_shoulicontent = null;
    target.txt_finishtime = null;
    target.txt_finishcontent = null;
    target.txt_alreadyappraise = null;
    target.txt_yunfuwuselecttype = null;
    target.l_alreadyappraise = null;
    target.l_finishtime = null;
    target.l_finishcontent = null;
    target.ratingBar = null;
    target.add_pingjia = null;

    // Cleared last, which is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
