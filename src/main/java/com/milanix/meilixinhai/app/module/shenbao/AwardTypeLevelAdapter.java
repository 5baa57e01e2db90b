/*
 * Adapts a list of AwardTypeLevelInfo items for a Spinner, showing each item's text in both the
 * closed view and the drop-down views. Besides building views, it reports to the supplied
 * ActionCallBack. It sends the value of the item being rendered each time the closed view is
 * built, and Boolean true each time the spinner asks hasStableIds. A receiver therefore gets
 * objects of different types and must tell them apart. A null list counts as empty and yields null
 * views.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.AwardTypeLevelInfo;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.DensityUtil;

import java.util.List;

public class AwardTypeLevelAdapter implements SpinnerAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so edits to the caller's list show up in later getCount and
     * getView calls.
     */
    List<AwardTypeLevelInfo> awardTypeLevelInfoList;

    private ActionCallBack mActionCallBack;

    public AwardTypeLevelAdapter(Context context, List<AwardTypeLevelInfo> list, ActionCallBack actionCallBack) {
        this.mContext = context;
        this.awardTypeLevelInfoList = list;
        this.mActionCallBack = actionCallBack;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return awardTypeLevelInfoList == null ? 0 : awardTypeLevelInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardTypeLevelInfoList == null ? null : awardTypeLevelInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return awardTypeLevelInfoList == null ? 0 : position;
    }

    @Override
    public boolean hasStableIds() {
        // Each call sends true to the callback, whatever this method returns.
        if (mActionCallBack!=null){
            mActionCallBack.actionCallBack(true);
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored; the layout's root must
        // be a TextView or the cast fails.
        TextView textview=(TextView)LayoutInflater.from(mContext).inflate(R.layout.spinner_item, null);
        TextView tv = null;
        if (awardTypeLevelInfoList == null)
            return tv;
        tv = textview;
        textview.setTextSize(DensityUtil.px2dp(45));
        textview.setText(awardTypeLevelInfoList.get(position).getItemText());

        // Each build of the closed view reports the shown item's value, so the callback follows
        // what the spinner displays; selecting position 2 reports item 2's value when that view is
        // built.
        if(mActionCallBack!=null){
            mActionCallBack.actionCallBack(awardTypeLevelInfoList.get(position).getItemValue());
        }
        return tv;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (awardTypeLevelInfoList == null)
            return tv;
        // Unlike getView, this builds a bare TextView in code and sends nothing to the callback.
        tv = new TextView(mContext);
        tv.setTextSize(DensityUtil.px2dp(45));
        tv.setText(awardTypeLevelInfoList.get(position).getItemText());
        return tv;
    }
}
