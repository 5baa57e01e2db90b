/*
 * Downloads an APK on the IntentService worker thread, so the blocking copy runs off the main
 * thread, then hands the saved file to the system installer as a FileProvider content URI. Intents
 * are handled one at a time, and every download overwrites the same cache file, update.apk.
 */
package com.milanix.meilixinhai.app.update;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载新版本安装包（extra Constants.APK_DOWNLOAD_URL）到缓存目录，然后交给系统安装。
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(Constants.APK_DOWNLOAD_URL);
        File apkFile = new File(getCacheDir(), "update.apk");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apkFile)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, and only count bytes are written because the last
            // read usually fills the buffer only partly.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Logger.e("download failed: " + e.getMessage());
            ToastUtil.showShort("下载失败");
            // On failure the installer is never started; ToastUtil posts to the main thread, so
            // calling it from this worker thread is allowed.
            return;
        }
        // 文件经 FileProvider（清单中 authorities 为 包名.fileprovider）交给安装程序
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context, and the read grant lets
        // the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
