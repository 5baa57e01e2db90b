/*
 * An empty support Fragment. newInstance ignores both string arguments and returns a new one.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.support.v4.app.Fragment;

/**
 * 主页的"应用"页。NavigationviewActivity 可切换到它，但目前没有入口。
 */
public class AppFragment extends Fragment {

    public static AppFragment newInstance(String param1, String param2) {
        return new AppFragment();
    }
}
