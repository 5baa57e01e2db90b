/*
 * Shows toasts from any thread by posting them to a Handler on the main looper, and uses the
 * application context instead of an Activity.
 */
package com.milanix.meilixinhai.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.milanix.meilixinhai.app.app.BaseApplication;

/**
 * Toast工具类，可在任意线程调用：总是投递到主线程显示
 */
public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the main thread with the message and duration captured when show
                // was called; every call creates its own Toast.
                Toast.makeText(BaseApplication.getInstance(), message, duration).show();
            }
        });
    }
}
