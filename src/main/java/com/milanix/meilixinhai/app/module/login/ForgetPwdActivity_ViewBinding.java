/*
 * Binds the reset-password views of ForgetPwdActivity by id from a source view, and clears them on
 * unbind.
 */
package com.milanix.meilixinhai.app.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.widget.countdown.CountDownButton;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_reg_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_reg_phonenumber, "field 'et_reg_phonenumber'", EditText.class);
    target.et_reg_password = Utils.findRequiredViewAsType(source, R.id.et_reg_password, "field 'et_reg_password'", EditText.class);
    target.iv_registerinfo = Utils.findRequiredViewAsType(source, R.id.iv_registerinfo, "field 'iv_registerinfo'", TextView.class);
    target.img_visiblepwd = Utils.findRequiredViewAsType(source, R.id.img_visiblepwd, "field 'img_visiblepwd'", ImageView.class);
    target.mCountDownButton = Utils.findRequiredViewAsType(source, R.id.cd_btn, "field 'mCountDownButton'", CountDownButton.class);
    target.et_yanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'et_yanzhengma'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seven fields are nulled so the activity no longer holds its views after unbinding.
    target.mToolbar = null;
    target.et_reg_phonenumber = null;
    target.et_reg_password = null;
    target.iv_registerinfo = null;
    target.img_visiblepwd = null;
    target.mCountDownButton = null;
    target.et_yanzhengma = null;

    this.target = null;
  }
}
