/*
 * Adapter that fills each ranking row with the entry's rank, home address and score.
 */
package com.milanix.meilixinhai.app.module.paiming;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.PaiMingListInfo;
import com.milanix.meilixinhai.app.utils.ZeroUtil;

import java.util.List;

public class PaiMingAdapter extends BaseQuickAdapter<PaiMingListInfo, BaseViewHolder> {

    /**
     * PaiMingFragment passes null here and supplies its rows later through setNewData and addData.
     */
    public PaiMingAdapter(int layoutResId, List<PaiMingListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaiMingListInfo item) {
        // A score such as "85.0" is shown as "85" (ZeroUtil drops a trailing ".0" or ".00"). Other
        // values, such as "85.05", are shown unchanged.
        helper
                .setText(R.id.txt_paiming, ZeroUtil.getString(item.getRanking()))
                .setText(R.id.txt_address, item.getApplyHomeAddress())
                .setText(R.id.txt_jifen, ZeroUtil.getString(item.getIntegralValue()))
        ;
    }
}
