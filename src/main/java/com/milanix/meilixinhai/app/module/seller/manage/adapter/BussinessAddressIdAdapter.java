/*
 * Adapts MyGoodsTypeAdapter to a list of business addresses by overriding only how each row's
 * label and code are read.
 */
package com.milanix.meilixinhai.app.module.seller.manage.adapter;

import android.content.Context;

import com.milanix.meilixinhai.app.model.entities.BussinessAddressId;
import com.milanix.meilixinhai.app.utils.ActionCallBack;

import java.util.List;

/**
 * 商家地址下拉框：显示 Address，回调 SellerAddressId；其余与 MyGoodsTypeAdapter 相同。
 */
public class BussinessAddressIdAdapter extends MyGoodsTypeAdapter {
    public BussinessAddressIdAdapter(Context context, List<BussinessAddressId> mbussinessAddressIdList, ActionCallBack actionCallBack) {
        super(context, mbussinessAddressIdList, actionCallBack);
    }

    @Override
    protected String getName(int position) {
        // The cast relies on the list passed in holding only BussinessAddressId items, as the
        // constructor's parameter type requires.
        return ((BussinessAddressId) getItem(position)).getAddress();
    }

    @Override
    protected String getCode(int position) {
        return ((BussinessAddressId) getItem(position)).getSellerAddressId();
    }
}
