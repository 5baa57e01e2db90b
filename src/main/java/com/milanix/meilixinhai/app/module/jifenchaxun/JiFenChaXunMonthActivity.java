/*
 * Shows one month's detail for a row picked in JiFenChaXunFragment. It reads the year, month and
 * value from the intent extras and shows the year and month in the title. It then hosts a
 * JiFenChaXunMonthFragment built from them as the only page of a ViewPager. The toolbar's back
 * arrow finishes the activity.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.news.NewsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JiFenChaXunMonthActivity extends BaseCustomActivity {
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String   YearValue="";
    private String  MonthValue="";
    private String IntegralValue="";

    @Override
    public void initContentView() {

        setContentView(R.layout.activity_shenbao);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Extras come from the fragment's row tap; IntegralValue there already has a trailing ".0"
        // or ".00" removed.
        YearValue=getIntent().getExtras().getString("YearValue");
        MonthValue=getIntent().getExtras().getString("MonthValue");
        IntegralValue=getIntent().getExtras().getString("IntegralValue");
        // Year and month are joined with the 年 and 月 characters, so "3" as the month gives "…年3月".
        detail_title.setText(YearValue+"年"+MonthValue+"月");

        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The action bar title is hidden because detail_title shows the title.
            ab.setDisplayShowTitleEnabled(false);
        }

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JiFenChaXunMonthActivity.this.finish();
            }
        });



        List<Fragment> fragments = new ArrayList<>();

        JiFenChaXunMonthFragment meFragment = JiFenChaXunMonthFragment.newInstance(YearValue,MonthValue,IntegralValue);

        fragments.add(meFragment);
        // The pager holds just this one fragment.
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.dengjiright_menu, menu);
        return true;
    }

}
