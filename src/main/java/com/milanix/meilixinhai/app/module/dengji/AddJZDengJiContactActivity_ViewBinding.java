/*
 * Butter Knife binding for AddJZDengJiContactActivity: the constructor finds the toolbar, the save
 * text, the relation spinner and the three edit fields by id inside source and stores them in the
 * activity's fields, and unbind sets them back to null.
 */
package com.milanix.meilixinhai.app.module.dengji;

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

public class AddJZDengJiContactActivity_ViewBinding<T extends AddJZDengJiContactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddJZDengJiContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field, so the layout must contain all six views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.spinner_relation = Utils.findRequiredViewAsType(source, R.id.spinner_relation, "field 'spinner_relation'", Spinner.class);
    target.txt_realname = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txt_realname'", EditText.class);
    target.txt_sfz = Utils.findRequiredViewAsType(source, R.id.txt_sfz, "field 'txt_sfz'", EditText.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.save = null;
    target.spinner_relation = null;
    target.txt_realname = null;
    target.txt_sfz = null;
    target.txt_phone = null;

    // Clearing target is what makes any later unbind fail.
    this.target = null;
  }
}
