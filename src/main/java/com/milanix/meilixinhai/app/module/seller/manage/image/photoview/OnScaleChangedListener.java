package com.milanix.meilixinhai.app.module.seller.manage.image.photoview;

/**
 * The factor is a multiplier, e.g. 2 doubles the size, 0.5 halves it, and 1 leaves it unchanged.
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
