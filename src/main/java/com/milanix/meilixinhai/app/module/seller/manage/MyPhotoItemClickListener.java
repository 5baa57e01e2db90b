/*
 * Handles taps on a grid or list of photos. A tap on an entry whose path marks it as the add
 * placeholder sets up GalleryFinal with a loader, theme and scroll listener and opens its
 * multi-select picker, which reports through the callback given to the constructor. A tap on any
 * other entry opens ViewPagerPhotoActivity at that position with the whole list, and long presses
 * are not consumed.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.milanix.meilixinhai.app.module.seller.manage.image.UILPauseOnScrollListener;
import com.milanix.meilixinhai.app.module.seller.manage.image.ViewPagerPhotoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 照片展示视图item监听器
 */
public class MyPhotoItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Held by reference, not copied, so changes to the caller's list show up on the next tap.
     */
    public List<PhotoInfo> mPhotoList;
    private boolean isCrop = false;
    private final Context context;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;

    public final int REQUEST_CODE_CAMERA = 1000;
    /**
     * Request code handed to GalleryFinal to tag the multi-select request.
     */
    public final int REQUEST_CODE_GALLERY = 1001;

    public MyPhotoItemClickListener(Context context, List<PhotoInfo> photoList, GalleryFinal.OnHanlderResultCallback onHanlderResultCallback, boolean isNoJiaHao) {
        this.context = context;
        if (isNoJiaHao) {
            this.mPhotoList = photoList;
        } else {
            this.mPhotoList = photoList;
        }
        this.mOnHanlderResultCallback = onHanlderResultCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no list nothing happens; otherwise position must lie within the list, and the
        // placeholder test below is a substring match, so any path containing drawable counts.
        if (mPhotoList == null) return;
        // 占位图（drawable）打开相册选图，否则进入大图浏览
        if (mPhotoList.get(position).getPhotoPath().contains("drawable")) {
            FunctionConfig functionConfig = MyFunctionConfig.getFunctionConfig(isCrop, mPhotoList);
            ImageLoader loader = new UILImageLoader();
            ThemeConfig theme = ThemeConfig.DEFAULT;
            PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);

            // The config is rebuilt and passed to GalleryFinal.init on each placeholder tap, just
            // before the picker opens, so the picker uses this loader, theme and function config.
            CoreConfig coreConfig = new CoreConfig.Builder(context, loader, theme)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(pauseOnScrollListener)
                    .setNoAnimcation(false)
                    .build();

            //初始化
            GalleryFinal.init(coreConfig);
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
        } else {
            Intent intent = new Intent(context,
                    ViewPagerPhotoActivity.class);
            intent.putExtra("position", position);
            // The cast needs the list's runtime class to be Serializable, as ArrayList is, or it
            // throws ClassCastException.
            intent.putExtra("photoList", (Serializable) mPhotoList);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returning false reports long presses as not handled.
        return false;
    }
}
