/*
 * Assigns the seven view fields LoginActivity uses, from etPhonenumber through l_background, by
 * looking each one up in the root view. unbind nulls them all and then the target, so a binding
 * can be released only once.
 */
package com.milanix.meilixinhai.app.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of LoginActivity from the activity's root view. Every lookup is required and
 * throws on a missing id or a view of another type.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. It is null afterwards.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.img_visiblepwd = Utils.findRequiredViewAsType(source, R.id.img_visiblepwd, "field 'img_visiblepwd'", ImageView.class);
    // iv_register is bound as a TextView, so the view with id R.id.iv_register must be a TextView
    // or the lookup fails.
    target.iv_register = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'iv_register'", TextView.class);
    target.txt_forgetpsd = Utils.findRequiredViewAsType(source, R.id.txt_forgetpsd, "field 'txt_forgetpsd'", TextView.class);
    // l_background must be a LinearLayout in the inflated layout.
    target.l_background = Utils.findRequiredViewAsType(source, R.id.l_background, "field 'l_background'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target was nulled by an earlier unbind, so a second call is rejected with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound, which lets the activity's views be
    // collected.
    target.etPhonenumber = null;
    target.etPassword = null;
    target.ivLogin = null;
    target.img_visiblepwd = null;
    target.iv_register = null;
    target.txt_forgetpsd = null;
    target.l_background = null;

    this.target = null;
  }
}
