/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * reach one, and sets up logging and Umeng analytics at startup.
 */
package com.milanix.meilixinhai.app.app;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 全局Application，getInstance()在任何地方都可当作Context使用
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps; until onCreate runs, getInstance() returns null.
        instance = this;
        // Logger 2.x drops every log until an adapter is added.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 友盟：页面由BaseFragment的onPageStart/onPageEnd统计，不自动统计Activity
        MobclickAgent.openActivityDurationTrack(false);
    }
}
