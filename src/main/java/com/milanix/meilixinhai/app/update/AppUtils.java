/*
 * Reads the installed package's versionCode through PackageManager, using the app's own package
 * name, and returns 0 when that lookup throws NameNotFoundException.
 */
package com.milanix.meilixinhai.app.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 本应用的 versionCode（清单中的值），取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
