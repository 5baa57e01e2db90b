/*
 * Feeds a list to a Spinner by implementing SpinnerAdapter directly, building a new TextView for
 * each collapsed row and each dropdown row. The collapsed view also reports the shown item's code
 * through the ActionCallBack each time it is drawn, which is how the page learns the current
 * choice. getName and getCode assume GoodsTypeInfo items, and subclasses can override them to
 * reuse the rest with other item types.
 */
package com.milanix.meilixinhai.app.module.seller.manage.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.milanix.meilixinhai.app.model.entities.GoodsTypeInfo;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.DensityUtil;

import java.util.List;

public class MyGoodsTypeAdapter implements SpinnerAdapter {
    private Context mContext = null;
    /**
     * Held as List<?> so overriding subclasses can store other item types; a null list makes the
     * spinner empty.
     */
    List<?> goodsTypeInfoList = null;
    private ActionCallBack mActionCallBack = null;

    public MyGoodsTypeAdapter(Context context, List<?> mgoodsTypeInfoList, ActionCallBack actionCallBack) {
        mContext = context;
        goodsTypeInfoList = mgoodsTypeInfoList;
        mActionCallBack = actionCallBack;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return goodsTypeInfoList == null ? 0 : goodsTypeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsTypeInfoList == null ? null : goodsTypeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, which matches hasStableIds returning false.
        return goodsTypeInfoList == null ? 0 : position;
    }

    @Override
    public boolean hasStableIds() {
        if (mActionCallBack != null) {
            // Besides answering the query, this hands true to the callback whenever the framework
            // asks about stable ids.
            mActionCallBack.actionCallBack(true);
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call builds a new TextView, and a null list yields a
        // null view.
        TextView textView = goodsTypeInfoList == null ? null : new TextView(mContext);
        if (textView != null) {
            textView.setTextSize(DensityUtil.px2dp(60));
            textView.setText(getName(position));
            if (mActionCallBack != null) {
                // This fires on every redraw of the selected row, not only when the user picks, so
                // the callback may see the same code many times.
                mActionCallBack.actionCallBack(getCode(position));
            }
        }
        return textView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = goodsTypeInfoList == null ? null : new TextView(mContext);
        if (textView != null) {
            textView.setTextSize(DensityUtil.px2dp(60));
            textView.setText(getName(position));
        }
        return textView;
    }

    /**
     * 行内显示的名称；口味、地址的适配器覆写这两个方法，复用本类其余逻辑。
     */
    protected String getName(int position) {
        return ((GoodsTypeInfo) goodsTypeInfoList.get(position)).getGoodsTypeName();
    }

    /**
     * 选中后回调给页面的编码。
     */
    protected String getCode(int position) {
        return ((GoodsTypeInfo) goodsTypeInfoList.get(position)).getGoodsType();
    }
}
