/*
 * Connects an AccountActivity to its layout. The constructor looks up each required view by id
 * under source, casts it and stores it in the matching activity field, then wires the password
 * row's click to the activity's onClick. unbind reverses this by clearing the fields and the
 * listener, and can run only once.
 */
package com.milanix.meilixinhai.app.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View changepasswordAccountView;

  @UiThread
  public AccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarAccount = Utils.findRequiredViewAsType(source, R.id.toolbar_account, "field 'mToolbarAccount'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.changepassword_account, "field 'mChangepasswordAccount' and method 'onClick'");
    target.mChangepasswordAccount = Utils.castView(view, R.id.changepassword_account, "field 'mChangepasswordAccount'", LinearLayout.class);
    changepasswordAccountView = view;
    // Clicks go through ButterKnife's debouncing listener, which forwards them to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhonebindtextAccount = Utils.findRequiredViewAsType(source, R.id.phonebindtext_account, "field 'mPhonebindtextAccount'", TextView.class);
    target.phonebindinfo_phonenumber = Utils.findRequiredViewAsType(source, R.id.phonebindinfo_phonenumber, "field 'phonebindinfo_phonenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarAccount = null;
    target.mChangepasswordAccount = null;
    target.mPhonebindtextAccount = null;
    target.phonebindinfo_phonenumber = null;

    changepasswordAccountView.setOnClickListener(null);
    changepasswordAccountView = null;

    this.target = null;
  }
}
