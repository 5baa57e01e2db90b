/*
 * Butter Knife binding for the contact screen. The constructor finds six views by id in source and
 * assigns them to the activity's fields, and unbind() nulls those fields and the target. A missing
 * id or wrong view class makes the constructor throw. A second unbind() throws because target is
 * already null.
 */
package com.milanix.meilixinhai.app.module.jingying;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class AddJYDengJiContactActivity_ViewBinding<T extends AddJYDengJiContactActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, with source containing all six ids.
   */
  @UiThread
  public AddJYDengJiContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.spinner_jiankang = Utils.findRequiredViewAsType(source, R.id.spinner_jiankang, "field 'spinner_jiankang'", Spinner.class);
    target.txt_realname = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txt_realname'", EditText.class);
    target.txt_sfz = Utils.findRequiredViewAsType(source, R.id.txt_sfz, "field 'txt_sfz'", EditText.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.save = null;
    target.spinner_jiankang = null;
    target.txt_realname = null;
    target.txt_sfz = null;
    target.txt_phone = null;

    // Clearing target makes the guard above reject any later unbind().
    this.target = null;
  }
}
