/*
 * Shows a toolbar with a back arrow above a tabbed ViewPager that has one page per entry in the
 * fixed list from BianMingType.disposeDetail. initView hides the keyboard, sets up the toolbar and
 * then calls requestType. requestType builds one BianMingFragment per list index, each with a URL
 * and a title, and installs them through TabPagerAdapter. Only after that does initMagicIndicator
 * build the tab strip, which takes its count and titles from the same mTypeList. ViewPagerHelper
 * keeps the strip and the pager in step in both directions.
 */
package com.milanix.meilixinhai.app.module.bianming;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.bianming.model.BianMingType;
import com.milanix.meilixinhai.app.module.mains.TabPagerAdapter;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BianMingActivity  extends BaseCustomActivity{

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Filled once by requestType; the tab strip reads both its count and its titles from this
     * list, so it must be set before initMagicIndicator runs.
     */
    private List<BianMingType> mTypeList;
    /**
     * Set to the tab's index when a title is clicked.
     */
    private int CurrentFlag = 0;//当前选中的标签页
    /**
     * Pages in tab order: entry i is the page for mTypeList entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bianming);
    }

    @Override
    public void initPresenter() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(Bundle savedInstanceState) {
        InputMethodUtils.hide(this);
        mToolBar.setTitle(getString(R.string.bianmin));
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BianMingActivity.this.finish();
            }
        });
        requestType();
    }

    private void requestType(){
        mTypeList = BianMingType.disposeDetail();
        //为每个类型创建对应的页面
        for (int i =0;i<mTypeList.size();i++){
            if (i==0){
                BianMingFragment model = BianMingFragment.newInstance("https://tianqi.qq.com/index.htm","天气查询");
                fragments.add(model);
            }
            if (i==1){
                BianMingFragment model = BianMingFragment.newInstance("https://www.kuaidi100.com/?from=openv","快递查询");
                fragments.add(model);
            }
            if (i==2){
                BianMingFragment model = BianMingFragment.newInstance("https://m.toutiao.com/?W2atIF=1","今日头条");
                fragments.add(model);
            }
        }
        // The adapter must be on the pager before initMagicIndicator binds the strip to it.
        mViewPager.setAdapter(new TabPagerAdapter(getBaseFragmentManager(), fragments));
        initMagicIndicator();
    }

    private CommonNavigator commonNavigator ;
    //初始化MagicIndicator
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        // Sets the horizontal pivot, as a fraction of the strip width, that is used when the strip
        // scrolls to bring the selected title into view.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTypeList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTypeList.get(index).getTypeName());
                simplePagerTitleView.setTextSize(18);
                // Black for unselected titles and white for the selected one, which sits on the
                // accent-coloured fill drawn by the indicator below.
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps the pager to the clicked tab; the binding below then moves the
                        // highlight, so the strip is not updated here directly.
                        CurrentFlag = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled shape behind the selected title instead of an underline.
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(getResources().getColor(R.color.colorAccent));
                return wrapPagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip, so swiping between pages
        // also moves the highlighted title.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
