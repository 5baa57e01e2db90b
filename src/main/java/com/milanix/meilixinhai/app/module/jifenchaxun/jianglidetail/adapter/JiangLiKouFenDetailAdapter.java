/*
 * Binds each deduction-detail record to one list row, filling the same view ids as
 * JiangLiJiangLiDetailAdapter. The only difference is that txt_count shows DeductValue, passed
 * through NumberUtils.getCount, instead of AddValue. The date goes through
 * DateUtils.getConvertDate and the note is shown unchanged.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.model.JiFenKouFenDetailMonthListInfo;
import com.milanix.meilixinhai.app.utils.DateUtils;
import com.milanix.meilixinhai.app.utils.NumberUtils;

import java.util.List;

public class JiangLiKouFenDetailAdapter extends BaseQuickAdapter<JiFenKouFenDetailMonthListInfo, BaseViewHolder> {

    public JiangLiKouFenDetailAdapter(int layoutResId, List<JiFenKouFenDetailMonthListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenKouFenDetailMonthListInfo item) {
        helper.setText(R.id.txt_date, DateUtils.getConvertDate(item.getApplyDate()))
                .setText(R.id.txt_count, NumberUtils.getCount(item.getDeductValue()))
                .setText(R.id.txt_detail,item.getNote())
                .setText(R.id.txt_imagecount,NumberUtils.getCount(item.getImageCount()))
        ;
    }
}
