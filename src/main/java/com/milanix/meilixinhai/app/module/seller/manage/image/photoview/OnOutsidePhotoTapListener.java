package com.milanix.meilixinhai.app.module.seller.manage.image.photoview;

import android.widget.ImageView;

/**
 * Gets the tapped ImageView when the tap misses the displayed photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * The outside of the photo has been tapped
     *
     */
    public void onOutsidePhotoTap(ImageView imageView);
}
