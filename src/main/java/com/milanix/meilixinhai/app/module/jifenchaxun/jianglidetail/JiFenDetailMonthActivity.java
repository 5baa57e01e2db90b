/*
 * Reads a year, a month and an integral value from the launching intent and shows the year and
 * month as the screen title. It hosts a single JiFenDetailMonthFragment, built from those three
 * values, inside a ViewPager. The toolbar serves as the action bar with its own title hidden, and
 * its back icon closes the activity.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail;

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

public class JiFenDetailMonthActivity extends BaseCustomActivity {

    private String YearValue="";

    private String MonthValue="";

    private String IntegralValue="";

    @BindView(R.id.apptoolbar)
    Toolbar    mToolBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.detail_title)
    TextView  detail_title;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_shenbao);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The launching intent must carry extras under these three keys, since getExtras() is read
        // without a null check; a missing key gives null, which the title then shows as the text
        // "null".
        YearValue=getIntent().getExtras().getString("YearValue");
        MonthValue=getIntent().getExtras().getString("MonthValue");
        IntegralValue=getIntent().getExtras().getString("IntegralValue");
        // Year and month are joined with the characters 年 and 月, so the values "Y" and "M" produce
        // "Y年M月".
        detail_title.setText(YearValue+"年"+MonthValue+"月");
        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);//去掉标题栏（如果只有Toolbar，无标题栏）
        }

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pager holds exactly one page, and the fragment receives the three values as its
        // arguments.
        List<Fragment> fragments = new ArrayList<>();
        JiFenDetailMonthFragment meFragment=JiFenDetailMonthFragment.newInstance(YearValue,MonthValue,IntegralValue);
        fragments.add(meFragment);
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));
    }

    @Override
    public void initPresenter() {
    }


}
