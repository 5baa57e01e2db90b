/*
 * Renders each ReflectionListInfo as a row showing its content, its converted apply date and a
 * replied or unreplied marker. Replied rows also show the reply text after a label.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ReflectionListInfo;
import com.milanix.meilixinhai.app.utils.DateUtils;

import java.util.List;

public class FanYingAdapter extends BaseQuickAdapter<ReflectionListInfo,BaseViewHolder> {

	public FanYingAdapter(int layoutResId, List<ReflectionListInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ReflectionListInfo item) {
		helper.setText(R.id.from_news_item, item.getApplyContent())
				.setText(R.id.time_news_item, DateUtils.getConvertTime(item.getApplyDate()));

		// Both branches set all three views, because recycled row holders keep the visibility left
		// by an earlier row.
		if (getIsDaFu(item.getFeedBackStatus())) {
			helper.setVisible(R.id.type_yidafu,true);
			helper.setVisible(R.id.type_weidafu,false);
			helper.setVisible(R.id.txt_dafu,true);
			helper.setText(R.id.txt_dafu,"答复："+item.getFeedBackContent());
		} else {
			helper.setVisible(R.id.type_yidafu,false);
			helper.setVisible(R.id.type_weidafu,true);
			helper.setVisible(R.id.txt_dafu,false);
		}


	}

	/**
	 *是否答复
	 */
	private boolean getIsDaFu(String FeedBackStatus) {
		// Status arrives as text, and only "2" or "2.0" count as replied. "1", "1.0", null and any
		// other value give false, so "2.0" gives true and "3" gives false.
		if (TextUtils.equals(FeedBackStatus, "1") || TextUtils.equals(FeedBackStatus, "1.0")) {
			return false;
		}
		if (TextUtils.equals(FeedBackStatus, "2") || TextUtils.equals(FeedBackStatus, "2.0")) {
			return true;
		}
		return false;
	}
}
