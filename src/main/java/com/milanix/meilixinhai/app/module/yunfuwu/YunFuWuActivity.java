/*
 * Hosts a single YunFuWuFragment in a ViewPager under a toolbar whose back arrow closes the
 * screen, plus a floating button that starts YunFuWuTypeActivity. initContentView inflates the
 * layout holding the views the @BindView fields name, and initView relies on those fields being
 * bound when it runs; initPresenter is empty.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.news.NewsPagerAdapter;
import com.milanix.meilixinhai.app.module.yunfuwu.type.YunFuWuTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class YunFuWuActivity extends BaseCustomActivity{


    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.add)
    FloatingActionButton add;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_yunfuwu);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        detail_title.setText("云服务申请记录");
        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The toolbar's own title is hidden so only the detail_title TextView shows the
            // heading.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YunFuWuActivity.this.finish();
            }
        });

        // A one-item fragment list; the same text passed to newInstance is also used for the
        // heading above.
        List<Fragment> fragments = new ArrayList<>();

        YunFuWuFragment meFragment = YunFuWuFragment.newInstance("云服务申请记录");

        fragments.add(meFragment);

        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));

        // Only opens the type screen; nothing here refreshes the list when that screen returns.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YunFuWuTypeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initPresenter() {

    }
}
