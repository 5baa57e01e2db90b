/*
 * Serves a fixed list of fragments to a ViewPager by position.
 */
package com.milanix.meilixinhai.app.module.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组固定页面的 ViewPager 适配器，页面顺序即列表顺序。
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<Fragment> fragments;

    public NewsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
