/*
 * A ViewPager adapter that adds nothing to NewsPagerAdapter and only passes the fragment manager
 * and page fragments up.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.milanix.meilixinhai.app.module.news.NewsPagerAdapter;

import java.util.List;

/**
 * 标签页的 ViewPager 适配器，与 NewsPagerAdapter 相同。
 */
public class TabPagerAdapter extends NewsPagerAdapter {
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
