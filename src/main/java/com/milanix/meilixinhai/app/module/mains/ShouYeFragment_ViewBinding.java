/*
 * Binds thirteen views of a ShouYeFragment by id from its root view: the entry tiles, a ViewPager,
 * an XBanner and a GridView. unbind nulls every one of those fields and then drops the fragment
 * reference. A fragment instance can outlive its view, so unbind lets the old views be released
 * while the fragment itself is kept.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.abby.xbanner.XBanner;
import com.milanix.meilixinhai.app.R;

public class ShouYeFragment_ViewBinding<T extends ShouYeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShouYeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // l_news is looked up as an ImageView, although most other l_ fields are LinearLayouts. Its
    // declared field type and the layout must both match ImageView.
    target.l_news = Utils.findRequiredViewAsType(source, R.id.l_news, "field 'l_news'", ImageView.class);
    target.l_shenbao = Utils.findRequiredViewAsType(source, R.id.l_shenbao, "field 'l_shenbao'", LinearLayout.class);
    target.img_jifenact = Utils.findRequiredViewAsType(source, R.id.img_jifenact, "field 'img_jifenact'", ImageView.class);
    target.l_jifenact = Utils.findRequiredViewAsType(source, R.id.l_jifenact, "field 'l_jifenact'", LinearLayout.class);
    target.img_jifenchaxun = Utils.findRequiredViewAsType(source, R.id.img_jifenchaxun, "field 'img_jifenchaxun'", ImageView.class);
    target.l_jifenchaxun = Utils.findRequiredViewAsType(source, R.id.l_jifenchaxun, "field 'l_jifenchaxun'", LinearLayout.class);
    target.l_jifenpaiming = Utils.findRequiredViewAsType(source, R.id.l_jifenpaiming, "field 'l_jifenpaiming'", LinearLayout.class);
    // l_wenming is also typed as ImageView, so changing it to a container in the layout requires
    // changing both this lookup and the fragment's field.
    target.l_wenming = Utils.findRequiredViewAsType(source, R.id.l_wenming, "field 'l_wenming'", ImageView.class);
    target.l_bianmin = Utils.findRequiredViewAsType(source, R.id.l_bianmin, "field 'l_bianmin'", LinearLayout.class);
    target.l_fanying = Utils.findRequiredViewAsType(source, R.id.l_fanying, "field 'l_fanying'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // The field name gv differs from its id, shouye_gridview, so renaming either one means editing
    // this lookup.
    target.gv = Utils.findRequiredViewAsType(source, R.id.shouye_gridview, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.l_news = null;
    target.l_shenbao = null;
    target.img_jifenact = null;
    target.l_jifenact = null;
    target.img_jifenchaxun = null;
    target.l_jifenchaxun = null;
    target.l_jifenpaiming = null;
    target.l_wenming = null;
    target.l_bianmin = null;
    target.l_fanying = null;
    target.mViewPager = null;
    target.banner = null;
    target.gv = null;

    this.target = null;
  }
}
