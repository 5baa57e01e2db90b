/*
 * Binds UpdatePwdActivity's three password inputs, its update text view and its toolbar from the
 * root view. unbind clears those five fields and the target, and cannot be repeated.
 */
package com.milanix.meilixinhai.app.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of UpdatePwdActivity from the activity's root view. Every lookup is required and
 * throws on a missing id or a view of another type.
 */
public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> implements Unbinder {
  /**
   * Non-null only while the bindings are live.
   */
  protected T target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditText.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'et_newpassword'", EditText.class);
    target.et_newtwicepassword = Utils.findRequiredViewAsType(source, R.id.et_newtwicepassword, "field 'et_newtwicepassword'", EditText.class);
    // iv_update is bound as a TextView, so the view with that id must be a TextView.
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", TextView.class);
    // This screen takes its toolbar from R.id.toolbar, not the R.id.apptoolbar id the other
    // activities bind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views.
    target.et_oldpwd = null;
    target.et_newpassword = null;
    target.et_newtwicepassword = null;
    target.iv_update = null;
    target.mToolbar = null;

    this.target = null;
  }
}
