/*
 * Shows a single month fragment for the category named by the "type" extra, inside a ViewPager
 * under a custom toolbar. The same "type" string serves as the page title and as the fragment's
 * argument. When type matches R.string.jifenact, the floating add button is made visible. Tapping
 * that button opens ShenBaoActivity titled with R.string.jiangxiangshenbao.
 */
package com.milanix.meilixinhai.app.module.jifenxingdong;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.news.NewsPagerAdapter;
import com.milanix.meilixinhai.app.module.shenbao.ShenBaoActivity;

import java.util.ArrayList;
import java.util.List;

public class JiFenXingDongActivity extends BaseCustomActivity {
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.add)
    FloatingActionButton add;
    @BindView(R.id.detail_title)
    TextView detail_title;
    private String type = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_shenbao);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The starting Intent must carry extras; if there are none, getExtras() returns null and
        // this line throws.
        type = getIntent().getExtras().getString("type");
        detail_title.setText(type);


        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Turning off the action bar's own title leaves detail_title as the only visible
            // heading.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiFenXingDongActivity.this.finish();
            }
        });

        List<Fragment> fragments = new ArrayList<>();

        JiFenXingDongMonthFragment meFragment = JiFenXingDongMonthFragment.newInstance(type);
        fragments.add(meFragment);
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));


        // The button is only made visible here; for any other type its visibility stays as the
        // layout sets it, although the click listener below is attached in every case.
        if (TextUtils.equals(type, getString(R.string.jifenact))) {
            add.setVisibility(View.VISIBLE);
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launched screen receives only the fixed "title" extra; the current type is
                // not passed on.
                Intent intent = new Intent(getContext(), ShenBaoActivity.class);
                intent.putExtra("title",getString(R.string.jiangxiangshenbao));
                startActivity(intent);
            }
        });
    }
}
