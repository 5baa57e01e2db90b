/*
 * Binds the thirteen user-profile views of a UserInfoActivity by id. These are the toolbar, the
 * avatar image, the header frame, the text inputs, the sex radio group and its two buttons, and a
 * hint text. Clicks on the header frame and on the address input both go to the activity's
 * onClick(View). Those two views are also stored in their own fields, so that unbind can remove
 * their listeners before dropping them. Because the listeners capture the activity, skipping that
 * removal would keep the activity reachable from its views.
 */
package com.milanix.meilixinhai.app.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the clickable views only so that unbind can detach their listeners.
   */
  private View view2131755425;

  private View view2131755436;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mToolbarUserinfo = Utils.findRequiredViewAsType(source, R.id.toolbar_userinfo, "field 'mToolbarUserinfo'", Toolbar.class);
    // The CircleImageView avatar has no listener of its own. Clicks are taken on the
    // userheader_userinfo FrameLayout bound next.
    target.mUserheadImgUserinfo = Utils.findRequiredViewAsType(source, R.id.userhead_img_userinfo, "field 'mUserheadImgUserinfo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.userheader_userinfo, "field 'mUserheaderUserinfo' and method 'onClick'");
    // castView checks that the view found under userheader_userinfo is a FrameLayout, and it
    // throws otherwise.
    target.mUserheaderUserinfo = Utils.castView(view, R.id.userheader_userinfo, "field 'mUserheaderUserinfo'", FrameLayout.class);
    view2131755425 = view;
    // The debouncing listener lets only one of several rapid taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserShopName = Utils.findRequiredViewAsType(source, R.id.user_shopname, "field 'mUserShopName'", TextInputEditText.class);
    target.mUserStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'mUserStatus'", TextInputEditText.class);
    target.mUserRealName = Utils.findRequiredViewAsType(source, R.id.user_realname, "field 'mUserRealName'", TextInputEditText.class);
    target.mRadiogroupSexUserinfo = Utils.findRequiredViewAsType(source, R.id.radiogroup_sex_userinfo, "field 'mRadiogroupSexUserinfo'", RadioGroup.class);
    // The address field is a TextInputEditText that also has a click listener, so onClick receives
    // it as well as the header frame and must branch on the view id.
    view = Utils.findRequiredView(source, R.id.user_address_userinfo, "field 'mUserAddressUserinfo' and method 'onClick'");
    target.mUserAddressUserinfo = Utils.castView(view, R.id.user_address_userinfo, "field 'mUserAddressUserinfo'", TextInputEditText.class);
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two radio buttons are bound individually, as well as their RadioGroup, so the activity
    // can address each button directly.
    target.radiobutton_man = Utils.findRequiredViewAsType(source, R.id.radiobutton_man, "field 'radiobutton_man'", RadioButton.class);
    target.radiobutton_woman = Utils.findRequiredViewAsType(source, R.id.radiobutton_woman, "field 'radiobutton_woman'", RadioButton.class);
    target.sex_hint = Utils.findRequiredViewAsType(source, R.id.sex_hint, "field 'sex_hint'", TextView.class);
    // user_zhifubao and user_weixin are plain inputs with no listener, so they are read or written
    // only through these fields.
    target.user_zhifubao = Utils.findRequiredViewAsType(source, R.id.user_zhifubao, "field 'user_zhifubao'", TextInputEditText.class);
    target.user_weixin = Utils.findRequiredViewAsType(source, R.id.user_weixin, "field 'user_weixin'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs once: the target is nulled at its end, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarUserinfo = null;
    target.mUserheadImgUserinfo = null;
    target.mUserheaderUserinfo = null;
    target.mUserShopName = null;
    target.mUserStatus = null;
    target.mUserRealName = null;
    target.mRadiogroupSexUserinfo = null;
    target.mUserAddressUserinfo = null;
    target.radiobutton_man = null;
    target.radiobutton_woman = null;
    target.sex_hint = null;
    target.user_zhifubao = null;
    target.user_weixin = null;

    // Listeners are cleared before their view references are dropped. Otherwise the views would
    // still hold the activity through the anonymous listeners.
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;

    this.target = null;
  }
}
