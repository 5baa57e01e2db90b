/*
 * Fills each row of the yearly points list with a label built as year + "年" + month + "月" and the
 * row's points total, trimmed by ZeroUtil.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunNianDuListInfo;
import com.milanix.meilixinhai.app.utils.ZeroUtil;

import java.util.List;

public class JiFenChaXunNianDuAdapter extends BaseQuickAdapter<JiFenChaXunNianDuListInfo, BaseViewHolder> {

    public JiFenChaXunNianDuAdapter(int layoutResId, List<JiFenChaXunNianDuListInfo> data) {
        // Hands the item layout and starting list to BaseQuickAdapter, which calls convert once
        // for each row it binds.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenChaXunNianDuListInfo item) {
        // A trailing ".0" or ".00" is dropped, e.g. "35.0" shows as "35" and "61.05" as it is.
        helper.setText(R.id.txt_month, item.getYearValue() + "年" + item.getMonthValue() + "月")
                .setText(R.id.txt_yuefen, ZeroUtil.getString(item.getIntegralValue()));
    }
}
