/*
 * Lets the gallery library draw its thumbnails through Universal-Image-Loader. displayImage turns
 * the library's call into a loader request, and clearMemoryCache passes straight through to the
 * loader singleton.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 相册用 Universal-Image-Loader 显示本地图片
 */
public class UILImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Starts from the shared display options but turns off the disk cache for these local
        // files, and shows the library's default drawable both while loading and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(MyFunctionConfig.imgOptions())
                .cacheOnDisk(false)
                .showImageOnLoading(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        // The path is wrapped as a file URI and decoded to the requested width and height, with no
        // listeners attached.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path),
                new ImageViewAware(imageView), options, new ImageSize(width, height), null, null);
    }

    @Override
    public void clearMemoryCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}
