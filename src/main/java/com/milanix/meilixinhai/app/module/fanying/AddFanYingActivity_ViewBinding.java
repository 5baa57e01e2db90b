/*
 * Binds seven views of an AddFanYingActivity layout into the activity's fields, and clears them
 * again later. The constructor looks up each view by id under the given root view and casts it to
 * the field's type. unbind then sets the same seven fields to null and drops its own reference to
 * the target, so each binding can be unbound only once.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

public class AddFanYingActivity_ViewBinding<T extends AddFanYingActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AddFanYingActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing or the view has another type,
		// so a changed layout fails while the binding is built.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsList'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", HorizontalListView.class);
		target.txt_beizhu = Utils.findRequiredViewAsType(source, R.id.txt_beizhu, "field 'txt_beizhu'", EditText.class);
		target.add_tijiao = Utils.findRequiredViewAsType(source, R.id.add_tijiao, "field 'add_tijiao'", TextView.class);
		target.l_yunfuwu = Utils.findRequiredViewAsType(source, R.id.l_yunfuwu, "field 'l_yunfuwu'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind reaches this throw, because the first call set target to null at the
		// end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mToolbar = null;
		target.mNewsList = null;
		target.mSwipeRefreshLayout = null;
		target.mLvPhoto = null;
		target.txt_beizhu = null;
		target.add_tijiao = null;
		target.l_yunfuwu = null;

		this.target = null;
	}
}
