/*
 * An empty support Fragment. newInstance just returns a fresh instance with no arguments.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.support.v4.app.Fragment;

/**
 * 主页的"我"页。NavigationviewActivity 可切换到它，但目前没有入口。
 */
public class MeFragment extends Fragment {

    public static MeFragment newInstance() {
        return new MeFragment();
    }
}
