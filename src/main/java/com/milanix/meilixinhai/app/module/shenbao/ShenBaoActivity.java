/*
 * Hosts a single ShenBaoFragment in a ViewPager, titled from the launching intent's "title" extra.
 * The toolbar's back arrow closes the screen, and a floating button opens AddShenBaoActivity. The
 * same title string is passed to the fragment through newInstance.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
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

public class ShenBaoActivity extends BaseCustomActivity {
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.add)
    FloatingActionButton add;

    private String title;

    @BindView(R.id.detail_title)
    TextView detail_title;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_shenbao);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "title" key gives null text.
        title = getIntent().getExtras().getString("title");
        detail_title.setText(title);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pager gets a one-element list, so it has a single page.
        List<Fragment> fragments = new ArrayList<>();
        ShenBaoFragment meFragment = ShenBaoFragment.newInstance(title);
        fragments.add(meFragment);
        mViewPager.setAdapter(new NewsPagerAdapter(
                getBaseFragmentManager(), fragments));
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen is started with no extras, and no result is requested from it.
                Intent intent = new Intent(getContext(), AddShenBaoActivity.class);
                startActivity(intent);
            }
        });

    }
}
