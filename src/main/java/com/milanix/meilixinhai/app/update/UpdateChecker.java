package com.milanix.meilixinhai.app.update;

import android.content.Context;
import android.util.Log;

/**
 * Entry points that start a CheckUpdateTask in dialog or notification mode, or log an error when
 * the context is null. Only dialog mode shows the checking progress dialog.
 */
public class UpdateChecker {

    public static void checkForDialog(Context context) {
        if (context != null) {
            new CheckUpdateTask(context, Constants.TYPE_DIALOG, true, true).execute();
        } else {
            Log.e(Constants.TAG, "The arg context is null");
        }
    }

    public static void checkForNotification(Context context) {
        if (context != null) {
            new CheckUpdateTask(context, Constants.TYPE_NOTIFICATION, false, true).execute();
        } else {
            Log.e(Constants.TAG, "The arg context is null");
        }
    }


}
