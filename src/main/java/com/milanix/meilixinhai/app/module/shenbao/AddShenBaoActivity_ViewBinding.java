/*
 * Binds the views of AddShenBaoActivity by id. The constructor looks up each view in the given
 * root and stores it in the matching field of the target, and unbind clears those fields again.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

public class AddShenBaoActivity_ViewBinding<T extends AddShenBaoActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public AddShenBaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", HorizontalListView.class);
    target.txt_beizhu = Utils.findRequiredViewAsType(source, R.id.txt_beizhu, "field 'txt_beizhu'", EditText.class);
    target.add_shenbao = Utils.findRequiredViewAsType(source, R.id.add_shenbao, "field 'add_shenbao'", TextView.class);
    target.spinner_jiangxiang = Utils.findRequiredViewAsType(source, R.id.spinner_jiangxiang, "field 'spinner_jiangxiang'", Spinner.class);
    target.spinner_canyu = Utils.findRequiredViewAsType(source, R.id.spinner_canyu, "field 'spinner_canyu'", Spinner.class);
    target.check_you = Utils.findRequiredViewAsType(source, R.id.check_you, "field 'check_you'", CheckBox.class);
    target.check_wu = Utils.findRequiredViewAsType(source, R.id.check_wu, "field 'check_wu'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null so the activity no longer holds the views after unbind.
    target.mToolbar = null;
    target.mLvPhoto = null;
    target.txt_beizhu = null;
    target.add_shenbao = null;
    target.spinner_jiangxiang = null;
    target.spinner_canyu = null;
    target.check_you = null;
    target.check_wu = null;

    this.target = null;
  }
}
