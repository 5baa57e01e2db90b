/*
 * Adapts MyGoodsTypeAdapter to a list of goods tastes by overriding only how each row's label and
 * code are read.
 */
package com.milanix.meilixinhai.app.module.seller.manage.adapter;

import android.content.Context;

import com.milanix.meilixinhai.app.model.entities.GoodsTasteInfo;
import com.milanix.meilixinhai.app.utils.ActionCallBack;

import java.util.List;

/**
 * 商品口味下拉框：显示 TasteName，回调 TasteCode；其余与 MyGoodsTypeAdapter 相同。
 */
public class MyGoodsTasteAdapter extends MyGoodsTypeAdapter {
    public MyGoodsTasteAdapter(Context context, List<GoodsTasteInfo> mgoodsTasteInfoList, ActionCallBack actionCallBack) {
        super(context, mgoodsTasteInfoList, actionCallBack);
    }

    @Override
    protected String getName(int position) {
        // The cast relies on the list passed in holding only GoodsTasteInfo items, as the
        // constructor's parameter type requires.
        return ((GoodsTasteInfo) getItem(position)).getTasteName();
    }

    @Override
    protected String getCode(int position) {
        return ((GoodsTasteInfo) getItem(position)).getTasteCode();
    }
}
