/*
 * Connects RegisterSellUserActivity's view fields to views found by id inside a source view, and
 * clears them again. The constructor looks up each of the eleven ids with findRequiredViewAsType,
 * which fails if an id is missing or the view has another type. unbind() nulls the same eleven
 * fields and then drops the target, so a second unbind throws. A field added to the activity with
 * @BindView needs a matching line in both the constructor and unbind.
 */
package com.milanix.meilixinhai.app.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class RegisterSellUserActivity_ViewBinding<T extends RegisterSellUserActivity> implements Unbinder {
  /**
   * Set to null by unbind(); this is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RegisterSellUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_reg_username = Utils.findRequiredViewAsType(source, R.id.et_reg_username, "field 'et_reg_username'", EditText.class);
    target.et_reg_realname = Utils.findRequiredViewAsType(source, R.id.et_reg_realname, "field 'et_reg_realname'", EditText.class);
    target.et_reg_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_reg_phonenumber, "field 'et_reg_phonenumber'", EditText.class);
    target.et_reg_password = Utils.findRequiredViewAsType(source, R.id.et_reg_password, "field 'et_reg_password'", EditText.class);
    target.et_reg_twicepassword = Utils.findRequiredViewAsType(source, R.id.et_reg_twicepassword, "field 'et_reg_twicepassword'", EditText.class);
    target.iv_registerinfo = Utils.findRequiredViewAsType(source, R.id.iv_registerinfo, "field 'iv_registerinfo'", TextView.class);
    target.check_normal = Utils.findRequiredViewAsType(source, R.id.check_normal, "field 'check_normal'", CheckBox.class);
    target.check_jingying = Utils.findRequiredViewAsType(source, R.id.check_jingying, "field 'check_jingying'", CheckBox.class);
    target.img_visiblepwd = Utils.findRequiredViewAsType(source, R.id.img_visiblepwd, "field 'img_visiblepwd'", ImageView.class);
    target.img_visibletwicepwd = Utils.findRequiredViewAsType(source, R.id.img_visibletwicepwd, "field 'img_visibletwicepwd'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.et_reg_username = null;
    target.et_reg_realname = null;
    target.et_reg_phonenumber = null;
    target.et_reg_password = null;
    target.et_reg_twicepassword = null;
    target.iv_registerinfo = null;
    target.check_normal = null;
    target.check_jingying = null;
    target.img_visiblepwd = null;
    target.img_visibletwicepwd = null;

    // Dropping the reference lets the activity be collected and marks this binding as used.
    this.target = null;
  }
}
