/*
 * Binds the views of an AddAddressActivity layout to that activity's fields with ButterKnife, and
 * clears them again. The constructor looks up each field's view by id in source and casts it to
 * the field's type. unbind nulls every field and then the target, so binding comes first and
 * unbind may run only once. Each lookup here has a matching null assignment in unbind, so adding a
 * bound view means changing both methods.
 */
package com.milanix.meilixinhai.app.module.seller.manage.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * T lets a binding for a subclass of AddAddressActivity extend this one and reuse these lookups.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  protected T target;

  @UiThread
  public AddAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is not
    // found in source or the view has another type. A layout missing any of these views therefore
    // fails here, at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.jingweidu = Utils.findRequiredViewAsType(source, R.id.jingweidu, "field 'jingweidu'", EditText.class);
    target.txt_cleartime = Utils.findRequiredViewAsType(source, R.id.txt_cleartime, "field 'txt_cleartime'", TextView.class);
    target.swyingyestarttime = Utils.findRequiredViewAsType(source, R.id.swyingyestarttime, "field 'swyingyestarttime'", TextView.class);
    target.swyingyestoptime = Utils.findRequiredViewAsType(source, R.id.swyingyestoptime, "field 'swyingyestoptime'", TextView.class);
    target.xwyingyestarttime = Utils.findRequiredViewAsType(source, R.id.xwyingyestarttime, "field 'xwyingyestarttime'", TextView.class);
    target.xwyingyestoptime = Utils.findRequiredViewAsType(source, R.id.xwyingyestoptime, "field 'xwyingyestoptime'", TextView.class);
    target.addyingyeaddress = Utils.findRequiredViewAsType(source, R.id.addyingyeaddress, "field 'addyingyeaddress'", EditText.class);
    target.mRadiobuttonYes = Utils.findRequiredViewAsType(source, R.id.radiobutton_yes, "field 'mRadiobuttonYes'", RadioButton.class);
    target.mRadiobuttonNo = Utils.findRequiredViewAsType(source, R.id.radiobutton_no, "field 'mRadiobuttonNo'", RadioButton.class);
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
    target.check_zhifubao = Utils.findRequiredViewAsType(source, R.id.check_zhifubao, "field 'check_zhifubao'", CheckBox.class);
    target.check_weixin = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'check_weixin'", CheckBox.class);
    target.check_daofu = Utils.findRequiredViewAsType(source, R.id.check_daofu, "field 'check_daofu'", CheckBox.class);
    target.l_zhifubao = Utils.findRequiredViewAsType(source, R.id.l_zhifubao, "field 'l_zhifubao'", LinearLayout.class);
    target.l_weixin = Utils.findRequiredViewAsType(source, R.id.l_weixin, "field 'l_weixin'", LinearLayout.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", TextView.class);
    target.zhifubaozhanghao = Utils.findRequiredViewAsType(source, R.id.zhifubaozhanghao, "field 'zhifubaozhanghao'", EditText.class);
    target.weixinzhanghao = Utils.findRequiredViewAsType(source, R.id.weixinzhanghao, "field 'weixinzhanghao'", EditText.class);
    target.gongzhonghao_url = Utils.findRequiredViewAsType(source, R.id.gongzhonghao_url, "field 'gongzhonghao_url'", EditText.class);
    target.txt_yulan = Utils.findRequiredViewAsType(source, R.id.txt_yulan, "field 'txt_yulan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly; it does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.jingweidu = null;
    target.txt_cleartime = null;
    target.swyingyestarttime = null;
    target.swyingyestoptime = null;
    target.xwyingyestarttime = null;
    target.xwyingyestoptime = null;
    target.addyingyeaddress = null;
    target.mRadiobuttonYes = null;
    target.mRadiobuttonNo = null;
    target.mRadiogroup = null;
    target.check_zhifubao = null;
    target.check_weixin = null;
    target.check_daofu = null;
    target.l_zhifubao = null;
    target.l_weixin = null;
    target.add_address = null;
    target.zhifubaozhanghao = null;
    target.weixinzhanghao = null;
    target.gongzhonghao_url = null;
    target.txt_yulan = null;

    // Clearing the activity reference last is what lets the check above catch a repeated call.
    this.target = null;
  }
}
