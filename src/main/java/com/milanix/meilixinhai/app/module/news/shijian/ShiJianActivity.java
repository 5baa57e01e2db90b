/*
 * Shows one category's news list under a custom toolbar. The activity reads a required "title"
 * extra from its launching intent and uses it twice: as the visible heading and as the category
 * handed to the single ShiJianFragment placed in the ViewPager. The toolbar's built-in title is
 * hidden so only the heading view shows text. The back arrow closes the activity.
 */
package com.milanix.meilixinhai.app.module.news.shijian;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class ShiJianActivity extends BaseCustomActivity {
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.detail_title)
    TextView detail_title;
    private String title;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The launching intent must carry extras: getExtras() returns null when there are none,
        // and this line would then throw before any view is set up.
        title = getIntent().getExtras().getString("title");
        detail_title.setText(title);
        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        // Hides the action bar's own title so the label from detail_title is the only one shown in
        // the toolbar.
        if (ab != null)
            ab.setDisplayShowTitleEnabled(false);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pager gets a one-item list, so there is a single page with no swiping. The title
        // passed here is what the fragment matches to pick its PublishType.
        List<Fragment> fragments = new ArrayList<>();
            ShiJianFragment meFragment = ShiJianFragment.newInstance(title);
            fragments.add(meFragment);

        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));

    }

}
