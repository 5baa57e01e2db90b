package com.milanix.meilixinhai.app.module.news_category.draghelper;

/**
 * Notified as a dragged item passes from one position to another.
 */
public interface OnItemMoveListener {

    /**
     * 当Item移动时回调
     *
     * @param fromPosition 起始位置
     * @param toPosition   终点位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
