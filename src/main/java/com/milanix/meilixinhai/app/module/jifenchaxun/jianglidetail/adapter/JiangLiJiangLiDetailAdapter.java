/*
 * Binds each reward-detail record to one list row. The apply date goes through
 * DateUtils.getConvertDate, and the added value and image count go through NumberUtils.getCount.
 * The note is shown as given. BaseQuickAdapter calls convert once for each item of the list passed
 * to the constructor.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.model.JiFenJiangLiDetailMonthListInfo;
import com.milanix.meilixinhai.app.utils.DateUtils;
import com.milanix.meilixinhai.app.utils.NumberUtils;

import java.util.List;

public class JiangLiJiangLiDetailAdapter extends BaseQuickAdapter<JiFenJiangLiDetailMonthListInfo, BaseViewHolder> {

    public JiangLiJiangLiDetailAdapter(int layoutResId, List<JiFenJiangLiDetailMonthListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenJiangLiDetailMonthListInfo item) {
        helper.setText(R.id.txt_date, DateUtils.getConvertDate(item.getApplyDate()))
                .setText(R.id.txt_count, NumberUtils.getCount(item.getAddValue()))
                .setText(R.id.txt_detail,item.getNote())
                .setText(R.id.txt_imagecount,NumberUtils.getCount(item.getImageCount()))
        ;
    }
}
