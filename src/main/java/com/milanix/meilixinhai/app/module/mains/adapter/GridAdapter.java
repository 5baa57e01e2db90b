/*
 * Fills each grid cell from a GridInfo item, putting its icon resource into R.id.imageview and its
 * name into R.id.textvew1. The cell layout comes from the constructor's layoutResId.
 */
package com.milanix.meilixinhai.app.module.mains.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.module.mains.model.GridInfo;

import java.util.List;

public class GridAdapter extends BaseQuickAdapter<GridInfo,BaseViewHolder> {

private Context mContext;

/**
 * layoutResId is handed to BaseQuickAdapter, which inflates it for every item. data may be null,
 * as the annotation allows.
 */
public GridAdapter(Context context,int layoutResId, @Nullable List<GridInfo> data) {
        super(layoutResId, data);
        mContext = context;
        }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, GridInfo item) {
        // The setters return the holder, so both views are set in one chain on the same cell.
        helper.setImageResource(R.id.imageview,item.getIcon())
        .setText(R.id.textvew1,item.getName());
        }
/**
 * Returns true only for the exact strings "1.0" or "1". For example, "1" and "1.0" give true,
 * while "01", "1.00" and null give false, because TextUtils.equals handles null. Both outcomes are
 * logged under the tag "isRead".
 */
private boolean isRead(String whetherRead) {
        boolean isRead = false;
        if (TextUtils.equals(whetherRead,"1.0") || TextUtils.equals(whetherRead,"1")){
        isRead = true;
        Log.i("isRead","isRead: "+isRead);
        }else {
        Log.i("isRead","isRead: "+isRead);
        }
        return isRead;
        }
        }
