/*
 * Fills three view fields of AddressListActivity from a root view and clears them again in unbind,
 * so the activity holds its views only while bound.
 */
package com.milanix.meilixinhai.app.module.seller.manage.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of AddressListActivity from the activity's root view. Every lookup is required
 * and throws on a missing id or a view of another type.
 */
public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'recyclerView'", RecyclerView.class);
    target.no_address_list = Utils.findRequiredViewAsType(source, R.id.no_address_list, "field 'no_address_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.recyclerView = null;
    target.no_address_list = null;

    // Dropping the reference marks this binding as spent and releases the activity.
    this.target = null;
  }
}
