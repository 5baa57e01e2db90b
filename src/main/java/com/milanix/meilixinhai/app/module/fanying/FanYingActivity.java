/*
 * Hosts the reflection list screen. It has a toolbar with a localized title and a back arrow that
 * finishes the activity, a pager with a single FanYingFragment page, and a floating button that
 * opens AddFanYingActivity. All wiring happens in initView, the layout is set in initContentView,
 * and initPresenter does nothing.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.news.NewsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FanYingActivity extends BaseCustomActivity {
	@BindView(R.id.detail_title)
	TextView detail_title;
	@BindView(R.id.apptoolbar)
	Toolbar mToolBar;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.add)
	FloatingActionButton add;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_fanying);
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		detail_title.setText(getString(R.string.fanying));
		mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
		mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The pager gets a one-element list, so it shows one page and there is nothing to swipe
		// to.
		List<Fragment> fragments = new ArrayList<>();

		FanYingFragment meFragment=FanYingFragment.newInstance();
		fragments.add(meFragment);

		mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));

		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add screen gets no extras and is not started for a result.
				Intent intent = new Intent(getContext(), AddFanYingActivity.class);
				startActivity(intent);
			}
		});

	}
}
