/*
 * Holds the shared settings for picking photos with the gallery library and for displaying images
 * with Universal-Image-Loader. ChoosePhotoListAdapter and UILImageLoader both build on imgOptions.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.graphics.Bitmap;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.milanix.meilixinhai.app.config.Const;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图与图片显示的统一配置
 */
public class MyFunctionConfig {

    /**
     * 多选（最多 Const.maxPhotoSize 张），已选图片（不含"+"占位图）作为预选。
     */
    public static FunctionConfig getFunctionConfig(boolean isCrop, List<PhotoInfo> photoList) {
        // Collects the paths to pre-select. A null list gives none, and any path containing
        // "drawable" is skipped; for example, two real photos plus the placeholder pre-select two.
        List<String> selected = new ArrayList<>();
        if (photoList != null) {
            for (PhotoInfo info : photoList) {
                if (!info.getPhotoPath().contains("drawable")) {
                    selected.add(info.getPhotoPath());
                }
            }
        }
        return new FunctionConfig.Builder()
                .setMutiSelectMaxSize(Const.maxPhotoSize)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setEnableCrop(isCrop)
                .setSelected(selected)
                .build();
    }

    /**
     * 图片显示选项：内存与磁盘缓存，按 EXIF 方向显示。
     */
    public static DisplayImageOptions imgOptions() {
        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory at the cost
        // of transparency.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
