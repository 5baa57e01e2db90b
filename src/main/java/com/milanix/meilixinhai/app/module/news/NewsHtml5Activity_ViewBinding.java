package com.milanix.meilixinhai.app.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of NewsHtml5Activity from the activity's root view. Every lookup is required and
 * throws on a missing id or a view of another type. The clickable view forwards debounced clicks to
 * the target and is kept so unbind can detach the listener.
 */
public class NewsHtml5Activity_ViewBinding<T extends NewsHtml5Activity> implements Unbinder {
  protected T target;

  private View addBtnView;

  @UiThread
  public NewsHtml5Activity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.apptoolbar, "field 'mToolBar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.add_btn, "field 'mAddBtn'", LinearLayout.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mAddBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.target = null;
  }
}
