/*
 * Builds a tabbed screen from the categories stored in the local database, titled by the "title"
 * extra that the launching intent must carry. The category list is read once through CategoryDao,
 * and a null result is treated as empty. A MagicIndicator with a CommonNavigator is bound to the
 * ViewPager, and the add button opens LoginActivity.
 */
package com.milanix.meilixinhai.app.module.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.database.CategoryDao;
import com.milanix.meilixinhai.app.module.login.LoginActivity;
import com.milanix.meilixinhai.app.module.news_category.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NewsHtml5Activity extends BaseCustomActivity {
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.add_btn)
    LinearLayout mAddBtn;
    private List<CategoryEntity> mEntityList;
    private String title;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_mail);
    }

    @Override
    public void initPresenter() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getExtras().getString("title");
        // The title goes straight onto the toolbar; unlike NewsActivity, no support action bar is
        // set here.
        mToolBar.setTitle(title);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsHtml5Activity.this.finish();
            }
        });
        mEntityList=  getCategoryFromDB();
        // Replacing null with an empty list lets the isEmpty check below run without a null test.
        // With no categories the pager gets an adapter over zero fragments.
        if(mEntityList== null){
            mEntityList = new ArrayList<>();
        }
        List<Fragment> fragments = new ArrayList<>();
        // Only the first stored category gets a page (none while no category is stored). Its key is
        // passed to the fragment along with an empty second argument.
        if (!mEntityList.isEmpty()) {
            DefaultHtmlStyleFragment meFragment = DefaultHtmlStyleFragment.newInstance(mEntityList.get(0).getKey(), "");
            fragments.add(meFragment);
        }
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));
        initMagicIndicator();


    }
    @OnClick(R.id.add_btn)
    public void onClick (){
        // Opens LoginActivity with no extras.
        Intent intent = new Intent(getApplicationContext() , LoginActivity.class);
        startActivity(intent);
    }
    private List<CategoryEntity> getCategoryFromDB() {
        CategoryDao categoryDao = new CategoryDao(getContext().getApplicationContext());
        // Creates a new CategoryDao on the application context for this single query.
        return categoryDao.queryCategoryList();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.35 scrolls the selected tab to about 35% of the navigator's width.
        commonNavigator.setScrollPivotX(0.35f);
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and page-selection events to the
        // indicator so the two stay in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
