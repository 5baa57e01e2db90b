/*
 * Checks the server for a newer Android build and announces it through a dialog, a forced dialog
 * or a notification. execute() first shows an optional progress dialog. doInBackground then starts
 * a GetVersion request and returns at once, and the answer arrives later through the callback on
 * the main thread. That callback dismisses the dialog and hands any VersionInfo to
 * parseVersionInfo. mType chooses between dialog and notification, while mShowProgressDialog and
 * isToast decide whether a no-update toast appears.
 */
package com.milanix.meilixinhai.app.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.VersionInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;

public class CheckUpdateTask extends AsyncTask<Void, Void, String> {

    private Context mContext;
    /**
     * Holds Constants.TYPE_DIALOG or TYPE_NOTIFICATION. Any other value makes parseVersionInfo
     * show nothing for a newer build.
     */
    private int mType;
    /**
     * Created only when mShowProgressDialog is set, so it stays null otherwise, and the callback
     * checks for that.
     */
    private ProgressDialog dialog;
    private boolean mShowProgressDialog;
    /**
     * Permits the no-update toast, together with mShowProgressDialog for Android records or with
     * dialog mode for non-Android records.
     */
    private boolean isToast;

    public CheckUpdateTask(Context context, int type, boolean showProgressDialog, boolean isToast) {
        mContext = context;
        mType = type;
        mShowProgressDialog = showProgressDialog;
        this.isToast = isToast;
    }

    @Override
    protected void onPreExecute() {
        if (mShowProgressDialog) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage(mContext.getString(R.string.android_auto_update_dialog_checking));
            dialog.show();
        }
    }

    /**
     * Does nothing, because the result is always the empty string and the version check may still
     * be in flight when this runs.
     */
    @Override
    protected void onPostExecute(String result) {
    }

    /**
     * Decides what to show from the server record, and a null version code means no record, so
     * nothing happens. Integer.parseInt throws NumberFormatException on a non-numeric isIOS,
     * version code or isForce value.
     */
    private void parseVersionInfo(VersionInfo versionInfo) {
        if (versionInfo.getVersionCode() == null) return; // 没有版本记录
        // Only a record whose isIOS is 0 is compared with the installed build. Any other value is
        // treated as having no update.
        int isIos = Integer.parseInt(versionInfo.getIsIOS());
        if (isIos == 0) {
            int versionCode = AppUtils.getVersionCode(mContext);
            int apkCode = Integer.parseInt(versionInfo.getVersionCode());
            // Example: installed code 5 and server code "7" give 7 > 5, so an update is announced.
            // Equal codes count as up to date.
            if (apkCode > versionCode) {
                if (mType == Constants.TYPE_NOTIFICATION) {
                    showNotification(mContext, versionInfo.getUpdateMessage(), versionInfo.getAppUrl());
                } else if (mType == Constants.TYPE_DIALOG) {
                    // An isForce of 0 shows the ordinary dialog, and any other number shows the
                    // forced one.
                    int isForce = Integer.parseInt(versionInfo.getIsForce());
                    if (isForce == 0) {
                        showDialog(mContext, versionInfo.getUpdateMessage(), versionInfo.getAppUrl());
                    } else {
                        showForceDialog(mContext, versionInfo.getUpdateMessage(), versionInfo.getAppUrl());
                    }
                }
            } else if (mShowProgressDialog && isToast) {
                Toast.makeText(mContext, mContext.getString(R.string.android_auto_update_toast_no_new_update), Toast.LENGTH_SHORT).show();
            }
        } else {
            // For non-Android records the toast depends on dialog mode rather than on the
            // progress-dialog flag.
            if (mType == Constants.TYPE_DIALOG && isToast) {
                Toast.makeText(mContext, mContext.getString(R.string.android_auto_update_toast_no_new_update), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDialog(Context context, String content, String apkUrl) {
        UpdateDialog.show(context, content, apkUrl);
    }

    private void showForceDialog(Context context, String content, String apkUrl) {
        UpdateDialog.showForce(context, content, apkUrl);
    }

    /**
     * Posts a notification whose tap starts DownloadService with the full download URL, built by
     * prefixing Network.YUYUE_VERSION_URL to the relative apkUrl.
     */
    private void showNotification(Context context, String content, String apkUrl) {
        Intent myIntent = new Intent(context, DownloadService.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(Constants.APK_DOWNLOAD_URL, Network.YUYUE_VERSION_URL + apkUrl);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a repeated check reuse the same
        // PendingIntent and replace its URL extra.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        int smallIcon = context.getApplicationInfo().icon;
        Notification mNotification = new NotificationCompat.Builder(context)
                .setTicker(context.getString(R.string.android_auto_update_notify_ticker))
                .setContentTitle(context.getString(R.string.android_auto_update_notify_content))
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .build();
        // Plain assignment sets auto-cancel so the notification disappears once tapped, and it
        // replaces whatever flags the builder had set.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means a later update notification replaces an earlier one instead of
        // stacking.
        notificationManager.notify(0, mNotification);
    }

    @Override
    protected String doInBackground(Void... voids) {
        // GetVersion starts its request inside its constructor. The callback then receives either
        // a VersionInfo or an error message String.
        new GetVersion(this.mContext, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                // Dismissing first closes the progress dialog on every outcome, including errors.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Error messages are Strings and fall through here, so failures end silently once
                // the dialog is closed.
                if (obj != null && obj instanceof VersionInfo) {
                    VersionInfo versionInfo = (VersionInfo) obj;
                    if (versionInfo != null) {
                        parseVersionInfo(versionInfo);
                    }
                }
            }
        });
        // Returns immediately, and the real result is delivered only through the callback above.
        return "";
    }

}
