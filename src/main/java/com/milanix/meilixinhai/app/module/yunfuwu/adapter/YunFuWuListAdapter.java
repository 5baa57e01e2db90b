/*
 * Binds each YunFuWuListModel to a list row: the service content as title, the apply date passed
 * through DateUtils.getConvertTime, and a status label. The status arrives as a string in either
 * integer or decimal form ("2" or "2.0"), and both forms are accepted. Four label views share the
 * row; the one matching the status is shown with its text and colour, and the other three are
 * hidden.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.module.yunfuwu.model.YunFuWuListModel;
import com.milanix.meilixinhai.app.utils.DateUtils;

import java.util.List;

public class YunFuWuListAdapter extends BaseQuickAdapter<YunFuWuListModel, BaseViewHolder> {

    /**
     * Used only to resolve the status colours from resources.
     */
    private Context mContext;

    public YunFuWuListAdapter(Context context, int layoutResId, List<YunFuWuListModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override protected void convert(BaseViewHolder helper, YunFuWuListModel item) {

        helper.setText(R.id.title_news_item, item.getServicesContent())
                .setText(R.id.from_news_item, DateUtils.getConvertTime(item.getApplyDate()));

        String servicesStatus = item.getServicesStatus();//判断类型,1待受理，2已受理，3已完成，4已评价
        setStatusAndTextAndTextColor(servicesStatus, helper, item);
    }

    /**
     * A status outside 1–4, such as "5" or null, matches no branch, so the label visibility stays
     * as the row's previous binding left it.
     */
    private void setStatusAndTextAndTextColor(String servicesStatus, BaseViewHolder helper, YunFuWuListModel item) {
        // For example, "1" or "1.0" shows only the pending label, coloured red_hint by
        // setStatusColor.
        if (TextUtils.equals(servicesStatus, "1.0")||TextUtils.equals(servicesStatus, "1")){
            helper.setVisible(R.id.txt_daishouli,true);
            helper.setTextColor(R.id.txt_daishouli,setStatusColor(item.getServicesStatus()));
            helper.setText(R.id.txt_daishouli,"待受理");
            helper.setVisible(R.id.txt_yishouli,false);
            helper.setVisible(R.id.txt_yiwancheng,false);
            helper.setVisible(R.id.txt_yipingjia,false);
        }
        if (TextUtils.equals(servicesStatus, "2.0")||TextUtils.equals(servicesStatus, "2")){
            helper.setVisible(R.id.txt_daishouli,false);
            helper.setVisible(R.id.txt_yishouli,true);
            helper.setTextColor(R.id.txt_yishouli,setStatusColor(item.getServicesStatus()));
            helper.setText(R.id.txt_yishouli,"已受理");
            helper.setVisible(R.id.txt_yiwancheng,false);
            helper.setVisible(R.id.txt_yipingjia,false);
        }
        if (TextUtils.equals(servicesStatus, "3.0")||TextUtils.equals(servicesStatus, "3")){
            helper.setVisible(R.id.txt_daishouli,false);
            helper.setVisible(R.id.txt_yishouli,false);
            helper.setVisible(R.id.txt_yiwancheng,true);
            helper.setTextColor(R.id.txt_yiwancheng,setStatusColor(item.getServicesStatus()));
            helper.setText(R.id.txt_yiwancheng,"已完成");
            helper.setVisible(R.id.txt_yipingjia,false);
        }
        if (TextUtils.equals(servicesStatus, "4.0")||TextUtils.equals(servicesStatus, "4")){
            helper.setVisible(R.id.txt_daishouli,false);
            helper.setVisible(R.id.txt_yishouli,false);
            helper.setVisible(R.id.txt_yiwancheng,false);
            helper.setVisible(R.id.txt_yipingjia,true);
            helper.setTextColor(R.id.txt_yipingjia,setStatusColor(item.getServicesStatus()));
            helper.setText(R.id.txt_yipingjia,"已评价");
        }

    }

    /**
     * Despite its name it sets nothing and returns a colour: 1 gives red_hint, 2 gives
     * colorPrimary, and 3, 4 or anything else gives secondary_text.
     */
    private int setStatusColor(String servicesStatus) {

        if (TextUtils.equals(servicesStatus, "1.0")||TextUtils.equals(servicesStatus, "1")){
            return this.mContext.getResources().getColor(R.color.red_hint);
        }else if (TextUtils.equals(servicesStatus, "2.0")||TextUtils.equals(servicesStatus, "2")){
            return this.mContext.getResources().getColor(R.color.colorPrimary);
        }else if (TextUtils.equals(servicesStatus, "3.0")||TextUtils.equals(servicesStatus, "3")){
            return this.mContext.getResources().getColor(R.color.secondary_text);
        }else if (TextUtils.equals(servicesStatus, "4.0")||TextUtils.equals(servicesStatus, "4")){
            return this.mContext.getResources().getColor(R.color.secondary_text);
        }


        // Fallback for statuses outside 1–4, matching the colour used for 3 and 4.
        return this.mContext.getResources().getColor(R.color.secondary_text);
    }



}
