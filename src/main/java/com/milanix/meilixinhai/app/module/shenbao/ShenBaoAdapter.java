/*
 * Binds each Award01ApplyInfo to one row layout through BaseQuickAdapter, which calls convert for
 * every row it shows.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.Award01ApplyInfo;
import com.milanix.meilixinhai.app.utils.DateUtils;

import java.util.List;

public class ShenBaoAdapter extends BaseQuickAdapter<Award01ApplyInfo, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The items to show
     */
    public ShenBaoAdapter(int layoutResId, List<Award01ApplyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Award01ApplyInfo item) {
        // Fills the note, award type text, formatted apply date and audit status name; the row
        // layout passed in must contain all four ids.
        helper
                .setText(R.id.content, item.getNote())
                .setText(R.id.type_jiang, item.getAwardType01Text())
                .setText(R.id.txt_date, DateUtils.getConvertTime(item.getApplyDate()))
                .setText(R.id.txt_status,item.getAuditStatusName());
    }

}
