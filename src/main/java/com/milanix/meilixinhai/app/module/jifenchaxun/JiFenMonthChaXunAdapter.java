package com.milanix.meilixinhai.app.module.jifenchaxun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunMonthListInfo;
import com.milanix.meilixinhai.app.utils.ZeroUtil;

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
        // Each points value loses a trailing ".0" or ".00", e.g. "120.0" becomes "120". Other
        // values, such as "61.05", show unchanged.
        helper.setText(R.id.txt_total, ZeroUtil.getString(item.getIntegralValue()))
                .setText(R.id.txt_jizhun, ZeroUtil.getString(item.getIntegralStandardValue()))
                .setText(R.id.txt_jiangli, ZeroUtil.getString(item.getIntegralAddValue()))
                .setText(R.id.txt_koufen, ZeroUtil.getString(item.getIntegraldDeductValue()))
                .setText(R.id.txt_jiangjin, item.getAwardMoney())
                .setText(R.id.txt_isfafang, isFaFang(item.getIsSend()));
        // The award and sent rows are hidden when IsSend contains "0.0", and shown again otherwise.
        helper.setVisible(R.id.l_jiangjin, getIsShow(item.getIsSend()));
        helper.setVisible(R.id.l_fafang, getIsShow(item.getIsSend()));
    }

    /**
     * Returns true unless the text contains "0.0". A null argument throws NullPointerException.
     */
    private boolean getIsShow(String isSend){
        return !isSend.contains("0.0")&&!isSend.contains("0.00");
    };

    /**
     * Returns "是" when the text lacks "0.0" and "否" when it contains it, e.g. "0.0" gives "否".
     */
    private String isFaFang(String isSend){
        return !isSend.contains("0.0")&&!isSend.contains("0.00")?"是":"否";
    };
}
