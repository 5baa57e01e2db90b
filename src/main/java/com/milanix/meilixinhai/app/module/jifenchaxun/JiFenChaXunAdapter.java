package com.milanix.meilixinhai.app.module.jifenchaxun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunListInfo;

import java.util.List;

public class JiFenChaXunAdapter extends BaseQuickAdapter<JiFenChaXunListInfo,BaseViewHolder> {
    public JiFenChaXunAdapter(int layoutResId, List<JiFenChaXunListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenChaXunListInfo item) {
        // A value containing ".0" loses its last two characters, so "12.0" shows as "12"; every
        // value must be non-null.
        helper.setText(R.id.txt_total, item.getIntegralValue().contains(".0")? item.getIntegralValue()
                .substring(0,item.getIntegralValue().length()-2):item.getIntegralValue())
                .setText(R.id.txt_jizhun, item.getIntegralStandardValue().contains(".0")? item.getIntegralStandardValue()
                        .substring(0,item.getIntegralStandardValue().length()-2):item.getIntegralStandardValue())
                .setText(R.id.txt_jiangli, item.getIntegralAddValue().contains(".0")? item.getIntegralAddValue()
                        .substring(0,item.getIntegralAddValue().length()-2):item.getIntegralAddValue())
                .setText(R.id.txt_koufen, item.getIntegraldDeductValue().contains(".0")? item.getIntegraldDeductValue()
                        .substring(0,item.getIntegraldDeductValue().length()-2):item.getIntegraldDeductValue())
                .setText(R.id.txt_jiangjin, item.getAwardMoney())
                .setText(R.id.txt_isfafang, item.getAwardIsSend());

        // The reward amount and payout rows are hidden only when IsShow reads as zero.
        if(getIsShow(item.getIsShow()) == false){
            helper.setVisible(R.id.l_jiangjin, false);
            helper.setVisible(R.id.l_fafang, false);
        }
    }

    /**
     * False whenever the text contains "0.0", so "0.0" and "0.00" both hide the rows; IsShow must
     * be non-null.
     */
    private boolean getIsShow(String IsShow) {
        return !IsShow.contains("0.0") && !IsShow.contains("0.00");

    }
}
