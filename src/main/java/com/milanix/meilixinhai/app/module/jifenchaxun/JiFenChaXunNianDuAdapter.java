package com.milanix.meilixinhai.app.module.jifenchaxun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunNianDuListInfo;

import java.util.List;

/**
 * Adapter for yearly rows. Each row shows the year and month joined with 年 and 月, plus the point
 * total.
 */
public class JiFenChaXunNianDuAdapter extends BaseQuickAdapter<JiFenChaXunNianDuListInfo, BaseViewHolder> {

    public JiFenChaXunNianDuAdapter(int layoutResId, List<JiFenChaXunNianDuListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenChaXunNianDuListInfo item) {
        // A value containing ".0" loses its last two characters, e.g. "35.0" shows as "35".
        helper.setText(R.id.txt_month, item.getYearValue() + "年" + item.getMonthValue() + "月")
                .setText(R.id.txt_yuefen, item.getIntegralValue().contains(".0") ?
                        item.getIntegralValue().substring(0, item.getIntegralValue().length() - 2) : item.getIntegralValue());
    }
}
