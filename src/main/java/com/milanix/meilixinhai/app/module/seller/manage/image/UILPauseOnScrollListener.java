/*
 * Passes both flags unchanged to the gallery library's PauseOnScrollListener and adds nothing of
 * its own.
 */
package com.milanix.meilixinhai.app.module.seller.manage.image;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 相册列表滚动时的图片加载暂停设置（滚动时是否暂停，快速滑动时是否暂停）
 */
public class UILPauseOnScrollListener extends PauseOnScrollListener {

    public UILPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
