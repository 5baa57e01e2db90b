/*
 * Fills the view fields of a ShenBaoDetailActivity from a root view by id, and clears them again
 * on unbind. The constructor looks up each of the nine views and assigns it straight to the
 * activity field. This works because those fields are package-private and this class sits in the
 * same package. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException.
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

public class ShenBaoDetailActivity_ViewBinding<T extends ShenBaoDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShenBaoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", HorizontalListView.class);
    target.txt_photo = Utils.findRequiredViewAsType(source, R.id.txt_photo, "field 'txt_photo'", TextView.class);
    target.txt_beizhu = Utils.findRequiredViewAsType(source, R.id.txt_beizhu, "field 'txt_beizhu'", EditText.class);
    target.add_shenbao = Utils.findRequiredViewAsType(source, R.id.add_shenbao, "field 'add_shenbao'", TextView.class);
    target.spinner_jiangxiang = Utils.findRequiredViewAsType(source, R.id.spinner_jiangxiang, "field 'spinner_jiangxiang'", Spinner.class);
    target.spinner_canyu = Utils.findRequiredViewAsType(source, R.id.spinner_canyu, "field 'spinner_canyu'", Spinner.class);
    target.check_you = Utils.findRequiredViewAsType(source, R.id.check_you, "field 'check_you'", CheckBox.class);
    target.check_wu = Utils.findRequiredViewAsType(source, R.id.check_wu, "field 'check_wu'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLvPhoto = null;
    target.txt_photo = null;
    target.txt_beizhu = null;
    target.add_shenbao = null;
    target.spinner_jiangxiang = null;
    target.spinner_canyu = null;
    target.check_you = null;
    target.check_wu = null;

    this.target = null;
  }
}
