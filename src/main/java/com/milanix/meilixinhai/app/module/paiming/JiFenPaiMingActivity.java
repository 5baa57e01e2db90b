/*
 * Ranking screen. It sets its layout, titles the toolbar, and makes the toolbar's back arrow
 * finish the activity. It then places a single PaiMingFragment in a ViewPager through
 * NewsPagerAdapter. All loading is done by that fragment, and initPresenter is left empty.
 */
package com.milanix.meilixinhai.app.module.paiming;

import android.os.Bundle;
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

/**
 * 积分排名 页面
 *
 */

public class JiFenPaiMingActivity extends BaseCustomActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @Override
    public void initContentView() {
        // The layout must hold the view_pager, apptoolbar and detail_title views bound above.
        setContentView(R.layout.activity_shenbao);

    }

    @Override
    public void initView(Bundle onSaveBundle) {
        detail_title.setText(getString(R.string.jifenpaiming));
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only one fragment is added, so the pager has a single page.
        List<Fragment> fragments = new ArrayList<>();
        PaiMingFragment meFragment = PaiMingFragment.newInstance();
        fragments.add(meFragment);
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));
    }

    @Override
    public void initPresenter() {

    }
}
