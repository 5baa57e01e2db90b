package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunMonthListInfo;
import com.milanix.meilixinhai.app.utils.ZeroUtil;

import java.util.List;

/**
 * Binds one monthly points summary per item. All amounts arrive as strings.
 */
public class JiangLiDetailAdapter extends BaseQuickAdapter<JiFenChaXunMonthListInfo, BaseViewHolder> {

    public JiangLiDetailAdapter(int layoutResId, List<JiFenChaXunMonthListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenChaXunMonthListInfo item) {
        // Any value loses a trailing ".0" or ".00", so "12.0" shows as "12". Other values, such as
        // "12.05", are shown unchanged.
        helper.setText(R.id.txt_total, ZeroUtil.getString(item.getIntegralValue()))
                .setText(R.id.txt_jizhun, ZeroUtil.getString(item.getIntegralStandardValue()))
                .setText(R.id.txt_jiangli, ZeroUtil.getString(item.getIntegralAddValue()))
                .setText(R.id.txt_koufen, ZeroUtil.getString(item.getIntegraldDeductValue()))
                .setText(R.id.txt_jiangjin, item.getAwardMoney())
                .setText(R.id.txt_isfafang, isFaFang(item.getIsSend()))
        ;
        // The award and payout rows are hidden when IsSend contains "0.0", and shown again otherwise.
        helper.setVisible(R.id.l_jiangjin, getIsShow(item.getIsSend()));
        helper.setVisible(R.id.l_fafang, getIsShow(item.getIsSend()));
    }

    /**
     * Any IsSend containing "0.0" counts as not shown. IsSend must be non-null, or contains
     * throws.
     */
    private boolean getIsShow(String isSend){
        if (isSend.contains("0.0") || isSend.contains("0.00")) {
            return false;
        }
        return true;
    }

    /**
     * This uses the same "0.0" test as getIsShow, so "否" is returned exactly when those rows are
     * hidden.
     */
    private String isFaFang(String isSend){
        if (isSend.contains("0.0") || isSend.contains("0.00")) {
            return "否";
        }
        return "是";
    }

}
