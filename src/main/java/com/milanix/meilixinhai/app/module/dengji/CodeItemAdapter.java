/*
 * Spinner adapter over a list of any item type: getView and getDropDownView both go through
 * bindText, which inflates or reuses a TextView and fills it with getText(item). The base getText
 * reads CodeItemInfo.getItemText(); subclasses override only getText for other item types.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;

import java.util.List;

/**
 * 下拉框adapter：按列表原有顺序逐行显示文字，第0项即"请选择"（值"-1"），
 * 调用方按所选位置取自己列表中的项。其他下拉框adapter继承本类，只改显示的文字。
 */
public class CodeItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<?> mList;

    public CodeItemAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 每一行显示的文字
     */
    protected String getText(Object item) {
        // Items must be CodeItemInfo unless a subclass overrides this.
        return ((CodeItemInfo) item).getItemText();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, e.g. the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindText(int position, View convertView, ViewGroup parent, int layoutRes) {
        // A recycled view is reused as is, which works because both platform spinner layouts have
        // a TextView as their root.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
        textView.setText(getText(mList.get(position)));
        return textView;
    }
}
