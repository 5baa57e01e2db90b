/*
 * Builds the new-version alert. Both variants share the title, the message and a Download button
 * that starts DownloadService with the full APK address, formed by putting
 * Network.YUYUE_VERSION_URL in front of the relative apkUrl.
 */
package com.milanix.meilixinhai.app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.milanix.meilixinhai.app.network.Network;

/**
 * 发现新版本的提示框：选"下载"后由 DownloadService 下载并安装。
 */
class UpdateDialog {

    static void show(Context context, String content, String apkUrl) {
        // The later button has a null listener, so it only dismisses the dialog.
        builder(context, content, apkUrl).setNegativeButton("以后", null).show();
    }

    /**
     * 强制更新：只有"下载"，不能取消
     */
    static void showForce(Context context, String content, String apkUrl) {
        // Without a negative button and with setCancelable(false), neither back nor an outside tap
        // closes this dialog; only the Download button does.
        builder(context, content, apkUrl).setCancelable(false).show();
    }

    private static AlertDialog.Builder builder(final Context context, String content, final String apkUrl) {
        return new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra(Constants.APK_DOWNLOAD_URL, Network.YUYUE_VERSION_URL + apkUrl);
                        context.startService(intent);
                    }
                });
    }
}
