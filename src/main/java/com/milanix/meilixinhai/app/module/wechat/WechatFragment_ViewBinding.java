/*
 * Looks up three views of the fragment's layout by id and stores them in the fragment's fields,
 * then clears them again on unbind. The constructor fills the fields from the given root view.
 * unbind sets the same fields to null and forgets the target.
 */
package com.milanix.meilixinhai.app.module.wechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class WechatFragment_ViewBinding<T extends WechatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WechatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerWechat =  Utils.findRequiredViewAsType(source, R.id.recycler_wechat, "field 'mRecyclerWechat'", RecyclerView.class);
    target.mSwiperWechat =  Utils.findRequiredViewAsType(source, R.id.swiper_wechat, "field 'mSwiperWechat'", SwipeRefreshLayout.class);
    target.mFloatingActionButton =  Utils.findRequiredViewAsType(source,
        R.id.floatingactionbutton_wechat, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a second call fails instead of silently
    // doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRecyclerWechat = null;
    target.mSwiperWechat = null;
    target.mFloatingActionButton = null;

    // Dropping the target is what makes the next unbind call hit the exception above.
    this.target = null;
  }
}
