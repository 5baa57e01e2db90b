package com.milanix.meilixinhai.app.module.jifenchaxun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunMonthListInfo;

import java.util.List;

/**
 * Row for one month: total, base, added and deducted points, award money, and whether it was sent.
 */
public class JiFenMonthChaXunAdapter extends BaseQuickAdapter<JiFenChaXunMonthListInfo, BaseViewHolder> {

    public JiFenMonthChaXunAdapter(int layoutResId, List<JiFenChaXunMonthListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenChaXunMonthListInfo item) {
        // Each points value containing ".0" loses its last two characters, e.g. "120.0" becomes
        // "120". Values without ".0" show unchanged.
        helper.setText(R.id.txt_total, item.getIntegralValue().contains(".0") ?
                item.getIntegralValue().substring(0, item.getIntegralValue().length() - 2) : item.getIntegralValue())
                .setText(R.id.txt_jizhun, item.getIntegralStandardValue().contains(".0") ?
                        item.getIntegralStandardValue().substring(0, item.getIntegralStandardValue().length() - 2) : item.getIntegralStandardValue())
                .setText(R.id.txt_jiangli,  item.getIntegralAddValue().contains(".0") ?
                        item.getIntegralAddValue().substring(0, item.getIntegralAddValue().length() - 2) : item.getIntegralAddValue())
                .setText(R.id.txt_koufen,  item.getIntegraldDeductValue().contains(".0") ?
                        item.getIntegraldDeductValue().substring(0, item.getIntegraldDeductValue().length() - 2) : item.getIntegraldDeductValue())
                .setText(R.id.txt_jiangjin, item.getAwardMoney())
                .setText(R.id.txt_isfafang, isFaFang(item.getIsSend()));
        // The award and sent rows are hidden when IsSend contains "0.0".
        if (!getIsShow(item.getIsSend())) {
            helper.setVisible(R.id.l_jiangjin, false);
            helper.setVisible(R.id.l_fafang, false);
        }
    }

    /**
     * Returns true unless the text contains "0.0". A null argument throws NullPointerException.
     */
    private boolean getIsShow(String IsShow){
        return !IsShow.contains("0.0")&&!IsShow.contains("0.00");
    };

    /**
     * Returns "是" when the text lacks "0.0" and "否" when it contains it, e.g. "0.0" gives "否".
     */
    private String isFaFang(String IsShow){
        return !IsShow.contains("0.0")&&!IsShow.contains("0.00")?"是":"否";
    };
}
