/*
 * An ImageView set to FIT_CENTER when constructed; it has only the Context constructor, so it is
 * created in code rather than from XML.
 */
package com.milanix.meilixinhai.app.module.seller.manage.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 大图浏览的单页图片：整图居中显示，点击由页面处理（关闭浏览）。
 */
public class PhotoCheckView extends ImageView {

    public PhotoCheckView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
