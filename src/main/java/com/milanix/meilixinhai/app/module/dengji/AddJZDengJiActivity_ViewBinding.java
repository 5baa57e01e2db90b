/*
 * Butter Knife binding for AddJZDengJiActivity: the constructor finds each required view by id
 * inside source and assigns it to the matching field on the activity, and unbind sets every one of
 * those fields back to null. The views cover the toolbar and save action, a contact RecyclerView,
 * check boxes, spinners, text fields and an add image.
 */
package com.milanix.meilixinhai.app.module.dengji;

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

public class AddJZDengJiActivity_ViewBinding<T extends AddJZDengJiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddJZDengJiActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same activity later.
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found in source or the view cannot be
    // cast to the stated class, and the message names the field involved, so a layout that lacks
    // any one of these views fails here rather than when the field is first used.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.contact_list = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contact_list'", RecyclerView.class);
    // The three check boxes are bound as plain views; whatever state they start in comes from the
    // layout.
    target.check_man = Utils.findRequiredViewAsType(source, R.id.check_man, "field 'check_man'", CheckBox.class);
    target.check_woman = Utils.findRequiredViewAsType(source, R.id.check_woman, "field 'check_woman'", CheckBox.class);
    target.check_agree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'check_agree'", CheckBox.class);
    target.l_shengming = Utils.findRequiredViewAsType(source, R.id.l_shengming, "field 'l_shengming'", LinearLayout.class);
    target.l_shenhestatus = Utils.findRequiredViewAsType(source, R.id.l_shenhestatus, "field 'l_shenhestatus'", LinearLayout.class);
    target.txt_shenhestatus = Utils.findRequiredViewAsType(source, R.id.txt_shenhestatus, "field 'txt_shenhestatus'", TextView.class);
    target.txt_shenhereason = Utils.findRequiredViewAsType(source, R.id.txt_shenhereason, "field 'txt_shenhereason'", TextView.class);
    // Spinners and the text fields that share their name stems are bound separately, so each needs
    // its own id in the layout.
    target.spinner_zzmianmao = Utils.findRequiredViewAsType(source, R.id.spinner_zzmianmao, "field 'spinner_zzmianmao'", Spinner.class);
    target.spinner_xiaoqu = Utils.findRequiredViewAsType(source, R.id.spinner_xiaoqu, "field 'spinner_xiaoqu'", Spinner.class);
    target.spinner_juweihui = Utils.findRequiredViewAsType(source, R.id.spinner_juweihui, "field 'spinner_juweihui'", Spinner.class);
    target.spinner_louzuzhang = Utils.findRequiredViewAsType(source, R.id.spinner_louzuzhang, "field 'spinner_louzuzhang'", Spinner.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", EditText.class);
    target.txt_sfz = Utils.findRequiredViewAsType(source, R.id.txt_sfz, "field 'txt_sfz'", EditText.class);
    target.txt_hukou = Utils.findRequiredViewAsType(source, R.id.txt_hukou, "field 'txt_hukou'", EditText.class);
    target.txt_zzmianmao = Utils.findRequiredViewAsType(source, R.id.txt_zzmianmao, "field 'txt_zzmianmao'", EditText.class);
    target.txt_bankcount = Utils.findRequiredViewAsType(source, R.id.txt_bankcount, "field 'txt_bankcount'", EditText.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
    target.txt_qita = Utils.findRequiredViewAsType(source, R.id.txt_qita, "field 'txt_qita'", EditText.class);
    // Bound as an ImageView, so an id of the same name on another kind of view would fail the cast
    // check above.
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.txt_juweihui = Utils.findRequiredViewAsType(source, R.id.txt_juweihui, "field 'txt_juweihui'", EditText.class);
    target.txt_xiaoqu = Utils.findRequiredViewAsType(source, R.id.txt_xiaoqu, "field 'txt_xiaoqu'", EditText.class);
    target.txt_louzuzhang = Utils.findRequiredViewAsType(source, R.id.txt_louzuzhang, "field 'txt_louzuzhang'", EditText.class);
    target.txt_loudong = Utils.findRequiredViewAsType(source, R.id.txt_loudong, "field 'txt_loudong'", EditText.class);
    target.txt_shi = Utils.findRequiredViewAsType(source, R.id.txt_shi, "field 'txt_shi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set to null so that the activity no longer holds the views after unbinding.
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
    target.spinner_xiaoqu = null;
    target.spinner_juweihui = null;
    target.spinner_louzuzhang = null;
    target.txt_name = null;
    target.txt_sfz = null;
    target.txt_hukou = null;
    target.txt_zzmianmao = null;
    target.txt_bankcount = null;
    target.txt_phone = null;
    target.txt_qita = null;
    target.img_add = null;
    target.txt_juweihui = null;
    target.txt_xiaoqu = null;
    target.txt_louzuzhang = null;
    target.txt_loudong = null;
    target.txt_shi = null;

    // Clearing target is what makes any later unbind fail.
    this.target = null;
  }
}
