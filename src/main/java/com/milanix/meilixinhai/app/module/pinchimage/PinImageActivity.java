/*
 * Shows one image full screen with pinch zoom. The "ImageUrl" extra is completed to a full address
 * when needed and handed to the shared Universal-Image-Loader; an empty extra shows a text note
 * instead and loads nothing.
 */
package com.milanix.meilixinhai.app.module.pinchimage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.widget.custom.PinchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 查看大图：显示extra "ImageUrl"的图片（可双指缩放），没有图片时在下方说明
 */
public class PinImageActivity extends BaseCustomActivity {

    @BindView(R.id.img_pinimg)
    PinchImageView mImgPinimg;
    @BindView(R.id.tv_pinimg)
    TextView mTvPinimg;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_pinimage);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String imageUrl = getIntent().getStringExtra("ImageUrl");
        // Null and empty both count as no image, and returning here skips loader setup entirely.
        if (TextUtils.isEmpty(imageUrl)) {
            mTvPinimg.setText("暂无图片");
            return;
        }
        // 相对路径按图片服务器地址补全
        if (!imageUrl.startsWith("http")) {
            imageUrl = Network.XinHai_Photo_URL + imageUrl;
        }
        // The loader singleton must be initialised before displayImage; this applies a default
        // configuration only when no earlier code has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(imageUrl, mImgPinimg);
    }

    @Override
    public void initPresenter() {

    }
}
