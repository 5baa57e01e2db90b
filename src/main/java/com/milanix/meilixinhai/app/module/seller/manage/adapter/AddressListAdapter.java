package com.milanix.meilixinhai.app.module.seller.manage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.BussinessAddressId;

import java.util.List;

/**
 * Shows each address read-only. Sections of the shared item layout that are only used for editing
 * are hidden on every bind.
 */
public class AddressListAdapter extends BaseQuickAdapter<BussinessAddressId, BaseViewHolder> {
    public AddressListAdapter(int layoutResId, List<BussinessAddressId> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BussinessAddressId item) {
        helper.setVisible(R.id.l_weixin, false);
        helper.setVisible(R.id.l_zhifubao, false);
        helper.setVisible(R.id.add_address, false);
        helper.setVisible(R.id.l_jiedan, false);
        helper.setVisible(R.id.txt_cleartime,false);
        helper.setVisible(R.id.l_gongzhonghao, false);
        helper.setText(R.id.jingweidu,item.getLatAndLon());
        String serverTime=item.getServerTime();
        // A recycled row still shows the last address's times, so every time view starts empty.
        helper.setText(R.id.swyingyestarttime, "");
        helper.setText(R.id.swyingyestoptime, "");
        helper.setText(R.id.xwyingyestarttime, "");
        helper.setText(R.id.xwyingyestoptime, "");
        if(!TextUtils.isEmpty(serverTime)){
            // serverTime holds up to four "、"-separated parts, filling the start and stop views of
            // the first pair and then the second pair. An "&" part leaves its view empty, and
            // parts after the fourth are ignored. For example, "08:00、12:00、&、&" sets only the
            // first pair.
            String[] serverTimeArray=serverTime.split("、");
            for(int i=0;i<serverTimeArray.length;i++){
                if(!TextUtils.equals(serverTimeArray[i],"&")){
                    if(i==0){
                        helper.setText(R.id.swyingyestarttime, serverTimeArray[i]);
                    }else if(i==1){
                        helper.setText(R.id.swyingyestoptime, serverTimeArray[i]);
                    }else if(i==2){
                        helper.setText(R.id.xwyingyestarttime, serverTimeArray[i]);
                    }else if(i==3){
                        helper.setText(R.id.xwyingyestoptime, serverTimeArray[i]);
                    }
                }
            }
        }
        helper.setText(R.id.addyingyeaddress,item.getAddress());
        String supportpayment=item.getSupportPayment();
        // Likewise every payment box starts hidden, and only this address's codes show theirs.
        helper.setVisible(R.id.check_zhifubao, false);
        helper.setVisible(R.id.check_weixin, false);
        helper.setVisible(R.id.check_daofu, false);
        if(TextUtils.isEmpty(supportpayment)){
            helper.setVisible(R.id.check_zhifubao, false);
            helper.setVisible(R.id.check_weixin, false);
        }else {
            // supportPayment is a "、"-separated list of codes. "0" shows and checks check_weixin,
            // "1" check_zhifubao, and "2" check_daofu, so "0、2" checks two boxes. Any other code
            // is ignored.
            String[] arrar=supportpayment.split("、");
            for(String index:arrar){
                if(TextUtils.equals(index,"0")){
                    helper.setVisible(R.id.check_weixin, true);
                    helper.setChecked(R.id.check_weixin, true);
                }
                if(TextUtils.equals(index,"1")){
                    helper.setVisible(R.id.check_zhifubao, true);
                    helper.setChecked(R.id.check_zhifubao, true);
                }
                if(TextUtils.equals(index,"2")){
                    helper.setVisible(R.id.check_daofu, true);
                    helper.setChecked(R.id.check_daofu, true);
                }
            }
        }
    }
}
