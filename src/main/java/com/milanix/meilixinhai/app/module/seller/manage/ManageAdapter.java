/*
 * Shows goods with BaseQuickAdapter: item type 0 maps to the goods_list_item layout, and each
 * bound row gets only the goods name written into its goods_name text view.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.GoodsInfo;

import java.util.List;

public class ManageAdapter extends BaseMultiItemQuickAdapter<GoodsInfo,BaseViewHolder> {
    public ManageAdapter(List<GoodsInfo> data) {
        super(data);
        addItemType(0,R.layout.goods_list_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        helper.setText(R.id.goods_name,item.getGoodsName());
    }
}
