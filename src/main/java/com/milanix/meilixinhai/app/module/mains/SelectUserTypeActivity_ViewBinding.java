/*
 * Binds the toolbar and the two choice text views of a SelectUserTypeActivity by id from a source
 * view. unbind later nulls those fields and drops the target.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class SelectUserTypeActivity_ViewBinding<T extends SelectUserTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectUserTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or if the view found
    // is not of the given class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.apptoolbar, "field 'mToolBar'", Toolbar.class);
    target.txt_jumin = Utils.findRequiredViewAsType(source, R.id.txt_jumin, "field 'txt_jumin'", TextView.class);
    target.txt_getihu = Utils.findRequiredViewAsType(source, R.id.txt_getihu, "field 'txt_getihu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.txt_jumin = null;
    target.txt_getihu = null;

    this.target = null;
  }
}
