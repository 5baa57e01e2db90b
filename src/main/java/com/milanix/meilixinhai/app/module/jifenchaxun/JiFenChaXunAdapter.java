package com.milanix.meilixinhai.app.module.jifenchaxun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunListInfo;
import com.milanix.meilixinhai.app.utils.ZeroUtil;

import java.util.List;

public class JiFenChaXunAdapter extends BaseQuickAdapter<JiFenChaXunListInfo,BaseViewHolder> {
    public JiFenChaXunAdapter(int layoutResId, List<JiFenChaXunListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenChaXunListInfo item) {
        // A trailing ".0" or ".00" is dropped, so "12.0" shows as "12" and "12.05" as it is.
        helper.setText(R.id.txt_total, ZeroUtil.getString(item.getIntegralValue()))
                .setText(R.id.txt_jizhun, ZeroUtil.getString(item.getIntegralStandardValue()))
                .setText(R.id.txt_jiangli, ZeroUtil.getString(item.getIntegralAddValue()))
                .setText(R.id.txt_koufen, ZeroUtil.getString(item.getIntegraldDeductValue()))
                .setText(R.id.txt_jiangjin, item.getAwardMoney())
                .setText(R.id.txt_isfafang, item.getAwardIsSend());

        // The reward amount and payout rows are hidden only when IsShow reads as zero, and shown
        // again otherwise (a recycled row may have hidden them).
        helper.setVisible(R.id.l_jiangjin, getIsShow(item.getIsShow()));
        helper.setVisible(R.id.l_fafang, getIsShow(item.getIsShow()));
    }

    /**
     * False whenever the text contains "0.0", so "0.0" and "0.00" both hide the rows; IsShow must
     * be non-null.
     */
    private boolean getIsShow(String IsShow) {
        return !IsShow.contains("0.0") && !IsShow.contains("0.00");

    }
}
