/*
 * Callbacks for a list item that is picked up for dragging and later released.
 */
package com.milanix.meilixinhai.app.module.news_category.draghelper;

public interface OnDragVHListener {

    /**
     * Item被选中时触发
     */
    void onItemSelected();

    /**
     * Item完成拖拽时触发
     */
    void onItemFinish();
}
