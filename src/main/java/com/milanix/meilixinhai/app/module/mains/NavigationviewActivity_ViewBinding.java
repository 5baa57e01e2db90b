package com.milanix.meilixinhai.app.module.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

/**
 * Binds the views of NavigationviewActivity from the activity's root view. Every lookup is required
 * and throws on a missing id or a view of another type.
 */
public class NavigationviewActivity_ViewBinding<T extends NavigationviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NavigationviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sFramelayoutMains = Utils.findRequiredViewAsType(source, R.id.framelayout_mains, "field 'sFramelayoutMains'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sFramelayoutMains = null;

    this.target = null;
  }
}
