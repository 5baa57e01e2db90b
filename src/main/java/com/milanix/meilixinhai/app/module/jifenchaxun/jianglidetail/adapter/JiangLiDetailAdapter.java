package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunMonthListInfo;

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
        // Any value containing ".0" loses its last two characters, so "12.0" shows as "12". Values
        // without ".0" are shown unchanged.
        helper.setText(R.id.txt_total, item.getIntegralValue().contains(".0") ? item.getIntegralValue().substring(0, item.getIntegralValue().length() - 2) : item.getIntegralValue())
                .setText(R.id.txt_jizhun, item.getIntegralStandardValue().contains(".0") ? item.getIntegralStandardValue().substring(0, item.getIntegralStandardValue().length() - 2) : item.getIntegralStandardValue())
                .setText(R.id.txt_jiangli, item.getIntegralAddValue().contains(".0") ? item.getIntegralAddValue().substring(0, item.getIntegralAddValue().length() - 2) : item.getIntegralAddValue())
                .setText(R.id.txt_koufen, item.getIntegraldDeductValue().contains(".0") ? item.getIntegraldDeductValue().substring(0, item.getIntegraldDeductValue().length() - 2) : item.getIntegraldDeductValue())
                .setText(R.id.txt_jiangjin, item.getAwardMoney())
                .setText(R.id.txt_isfafang, isFaFang(item.getIsSend()))
        ;
        // The award and payout rows are hidden when IsSend contains "0.0".
        if (!getIsShow(item.getIsSend())) {
            helper.setVisible(R.id.l_jiangjin,false);
            helper.setVisible(R.id.l_fafang,false);
        }
    }

    /**
     * Any IsSend containing "0.0" counts as not shown. IsSend must be non-null, or contains
     * throws.
     */
    private boolean getIsShow(String IsShow){
        if (IsShow.contains("0.0") || IsShow.contains("0.00")) {
            return false;
        }
        return true;
    }

    /**
     * This uses the same "0.0" test as getIsShow, so "是" is returned exactly when those rows are
     * hidden.
     */
    private String isFaFang(String IsShow){
        if (IsShow.contains("0.0") || IsShow.contains("0.00")) {
            return "是";
        }
        return "否";
    }

}
