/*
 * Binds NewsInfo items to list rows. The publisher and the converted publish date are each
 * prefixed by a string resource. All three texts turn cold gray once the item is marked read and
 * stay black otherwise.
 */
package com.milanix.meilixinhai.app.module.news;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.NewsInfo;
import com.milanix.meilixinhai.app.utils.DateUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {
    private Context mContext;
    public NewsAdapter(Context ctx, int layoutResId, List<NewsInfo> data) {
        super(layoutResId, data);
        this.mContext =ctx;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        // isRead is evaluated once for each of the three color calls; all three read the same item
        // value, so they always agree.
        helper.setTextColor(R.id.title_news_item,isRead(item.getIsRead())?mContext.getResources().getColor(R.color.coldgray):mContext.getResources().getColor(R.color.black))
                .setTextColor(R.id.from_news_item,isRead(item.getIsRead())?mContext.getResources().getColor(R.color.coldgray):mContext.getResources().getColor(R.color.black))
                .setTextColor(R.id.time_news_item,isRead(item.getIsRead())?mContext.getResources().getColor(R.color.coldgray):mContext.getResources().getColor(R.color.black))
                .setText(R.id.title_news_item, item.getTitle())
                .setText(R.id.from_news_item, mContext.getString(R.string.fabuperson)+item.getPublishUserName())
                .setText(R.id.time_news_item, mContext.getString(R.string.fabutime) + DateUtils.getConvertDate(item.getPublishDate()));


    }

    private boolean isRead(String isRead) {
        // Only "1.0" and "1" count as read. Null, "0" or any other text counts as unread, since
        // TextUtils.equals is false unless both strings match.
        if(TextUtils.equals(isRead,"1.0") || TextUtils.equals(isRead,"1")){
            Log.i("isRead","isRead: true");
            return true;
        }

        else{
            Log.i("isRead","isRead: false");
        return false;
        }
    }
}
