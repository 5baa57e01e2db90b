// Stand-in for GalleryFinal (not served by any registry): "picking" hands back the image files in the device's pictures folder.
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig mCoreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    /**
     * Picks the image files (jpg, jpeg, png, gif, bmp, webp) lying directly in the public pictures
     * folder, in name order and at most functionConfig's max size, as PhotoInfo with absolute
     * paths. The callback runs afterwards on the main thread (posted), with the same requestCode;
     * when there is none it gets onHanlderFailure.
     */
    public static void openGalleryMuti(final int requestCode, FunctionConfig functionConfig, final OnHanlderResultCallback callback) {
        final List<PhotoInfo> resultList = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (resultList.size() >= functionConfig.getMaxSize()) {
                    break;
                }
                String name = file.getName().toLowerCase();
                if (file.isFile() && name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(file.getAbsolutePath());
                    resultList.add(photoInfo);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (resultList.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "相册中没有图片");
                } else {
                    callback.onHanlderSuccess(requestCode, resultList);
                }
            }
        });
    }
}
