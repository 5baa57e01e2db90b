/*
 * Connects a GoodsAddOrDetailActivity to its goods form: the constructor finds the toolbar, the
 * horizontal photo strip, four EditText inputs, three spinners and five text views in the root
 * view and assigns each to the matching field of the activity. unbind reverses this by nulling
 * every field it set and then its own target, so a second unbind throws.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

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
import com.milanix.meilixinhai.app.widget.HorizontalListView;

public class GoodsAddOrDetailActivity_ViewBinding<T extends GoodsAddOrDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsAddOrDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can reach the same activity; the lookups below write straight
    // into its fields, which therefore must be visible from this package.
    this.target = target;

    // Each lookup takes the view by id from source and casts it to the stated type; the quoted
    // field text is the name used in the exception when a view is missing or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", HorizontalListView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", EditText.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", EditText.class);
    target.goods_content = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goods_content'", EditText.class);
    target.goods_beizhu = Utils.findRequiredViewAsType(source, R.id.goods_beizhu, "field 'goods_beizhu'", EditText.class);
    target.add_goods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'add_goods'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.spinner_taste = Utils.findRequiredViewAsType(source, R.id.spinner_taste, "field 'spinner_taste'", Spinner.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", TextView.class);
    target.no_address = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'no_address'", TextView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.manage_address = Utils.findRequiredViewAsType(source, R.id.manage_address, "field 'manage_address'", TextView.class);
    target.spinner_address = Utils.findRequiredViewAsType(source, R.id.spinner_address, "field 'spinner_address'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLvPhoto = null;
    target.goods_name = null;
    target.goods_price = null;
    target.goods_content = null;
    target.goods_beizhu = null;
    target.add_goods = null;
    target.spinner = null;
    target.spinner_taste = null;
    target.add_address = null;
    target.no_address = null;
    target.address_name = null;
    target.manage_address = null;
    target.spinner_address = null;

    // Dropping the reference last lets the activity be collected and arms the repeat-call check
    // above.
    this.target = null;
  }
}
