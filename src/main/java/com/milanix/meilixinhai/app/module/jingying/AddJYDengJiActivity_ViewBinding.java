/*
 * Binds views from the registration form's layout onto the matching fields of an
 * AddJYDengJiActivity, and later clears them, using Butter Knife. The constructor looks up each
 * field's view by id in the given root and casts it to the field's type. unbind() sets the same
 * fields back to null and drops the target. Binding must happen before the activity touches those
 * fields, and unbind() may run only once afterwards.
 */
package com.milanix.meilixinhai.app.module.jingying;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class AddJYDengJiActivity_ViewBinding<T extends AddJYDengJiActivity> implements Unbinder {
  /**
   * Activity whose fields get filled. It becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the root view, which has to contain every one of the
   * twenty bound ids.
   */
  @UiThread
  public AddJYDengJiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required. If an id is absent from source, or its view is not of the
    // given class, Butter Knife throws, naming the field with the quoted description.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.contact_list = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contact_list'", RecyclerView.class);
    target.check_man = Utils.findRequiredViewAsType(source, R.id.check_man, "field 'check_man'", CheckBox.class);
    target.check_woman = Utils.findRequiredViewAsType(source, R.id.check_woman, "field 'check_woman'", CheckBox.class);
    target.check_agree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'check_agree'", CheckBox.class);
    target.l_shengming = Utils.findRequiredViewAsType(source, R.id.l_shengming, "field 'l_shengming'", LinearLayout.class);
    target.l_shenhestatus = Utils.findRequiredViewAsType(source, R.id.l_shenhestatus, "field 'l_shenhestatus'", LinearLayout.class);
    target.txt_shenhestatus = Utils.findRequiredViewAsType(source, R.id.txt_shenhestatus, "field 'txt_shenhestatus'", TextView.class);
    target.txt_shenhereason = Utils.findRequiredViewAsType(source, R.id.txt_shenhereason, "field 'txt_shenhereason'", TextView.class);
    target.spinner_zzmianmao = Utils.findRequiredViewAsType(source, R.id.spinner_zzmianmao, "field 'spinner_zzmianmao'", Spinner.class);
    target.txt_jingyinghuname = Utils.findRequiredViewAsType(source, R.id.txt_jingyinghuname, "field 'txt_jingyinghuname'", EditText.class);
    target.txt_jingyingma = Utils.findRequiredViewAsType(source, R.id.txt_jingyingma, "field 'txt_jingyingma'", EditText.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", EditText.class);
    target.txt_sfz = Utils.findRequiredViewAsType(source, R.id.txt_sfz, "field 'txt_sfz'", EditText.class);
    target.txt_jingyingaddress = Utils.findRequiredViewAsType(source, R.id.txt_jingyingaddress, "field 'txt_jingyingaddress'", EditText.class);
    target.txt_zzmianmao = Utils.findRequiredViewAsType(source, R.id.txt_zzmianmao, "field 'txt_zzmianmao'", EditText.class);
    target.txt_bankcount = Utils.findRequiredViewAsType(source, R.id.txt_bankcount, "field 'txt_bankcount'", EditText.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
    // Once this returns, every bound field of the activity holds a view; none is left null.
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
  }

  /**
   * Call this at most once, when the activity's views are no longer needed. CallSuper obliges any
   * subclass that overrides it to call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from keeping the old view hierarchy reachable after
    // its views are discarded.
    target.mToolbar = null;
    target.save = null;
    target.contact_list = null;
    target.check_man = null;
    target.check_woman = null;
    target.check_agree = null;
    target.l_shengming = null;
    target.l_shenhestatus = null;
    target.txt_shenhestatus = null;
    target.txt_shenhereason = null;
    target.spinner_zzmianmao = null;
    target.txt_jingyinghuname = null;
    target.txt_jingyingma = null;
    target.txt_name = null;
    target.txt_sfz = null;
    target.txt_jingyingaddress = null;
    target.txt_zzmianmao = null;
    target.txt_bankcount = null;
    target.txt_phone = null;
    target.img_add = null;

    // Marks this binding as spent, so the guard above rejects any later call.
    this.target = null;
  }
}
