package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.detail;

import com.milanix.meilixinhai.app.module.pinchimage.PinImageActivity;

/**
 * 积分明细的图片查看页，即PinImageActivity（读取extra "ImageUrl"）
 */
public class ChaXunImageDetailActivity extends PinImageActivity {
}
