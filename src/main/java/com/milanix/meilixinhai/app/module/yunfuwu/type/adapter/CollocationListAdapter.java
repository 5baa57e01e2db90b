/*
 * Feeds an ExpandableListView from a list of CollocationPackageBean groups: group rows show each
 * bean's name, child rows the type2Name of each CollocationSkuBean in the group's
 * collocationSkuDoList. The constructor also registers the view's child-click listener, which
 * fetches the clicked child through getChild and starts YunFuWuTypeDetailActivity with three of
 * its values as extras. The list is kept by reference, so later changes to it need
 * notifyDataSetChanged.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.CollocationPackageBean;
import com.milanix.meilixinhai.app.module.yunfuwu.type.detail.YunFuWuTypeDetailActivity;

import java.util.List;

/**
 * 云服务类型的两级列表：分组显示一级类型名称，子项显示二级类型名称。
 * 点击子项打开该二级类型的详情页。
 */
public class CollocationListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CollocationPackageBean> mList;

    /**
     * Does not call setAdapter; the caller must attach this adapter to the same view for clicks to
     * resolve against it.
     */
    public CollocationListAdapter(Context context, ExpandableListView expandableListView, List<CollocationPackageBean> list) {
        mContext = context;
        mList = list;
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CollocationPackageBean.CollocationSkuBean sku = getChild(groupPosition, childPosition);
                Intent intent = new Intent(mContext, YunFuWuTypeDetailActivity.class);
                // Extras use the keys type, ServiceContent and ServiceArea, which the detail
                // activity must read with the same spelling.
                intent.putExtra("type", sku.getType2Value());
                intent.putExtra("ServiceContent", sku.getServiceContent());
                intent.putExtra("ServiceArea", sku.getServiceArea());
                // mContext is expected to be an Activity; starting one from another context needs
                // FLAG_ACTIVITY_NEW_TASK.
                mContext.startActivity(intent);
                // Returning true marks the click consumed, so the list skips its default child
                // handling.
                return true;
            }
        });
    }

    @Override
    public int getGroupCount() {
        // With a null list there are no groups, so the list never calls the unguarded methods
        // below.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 没有二级类型的分组，其子项列表为 null
        List<CollocationPackageBean.CollocationSkuBean> skuList = mList.get(groupPosition).getCollocationSkuDoList();
        return skuList == null ? 0 : skuList.size();
    }

    @Override
    public CollocationPackageBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public CollocationPackageBean.CollocationSkuBean getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount reporting 0 for a null child list, so this is never asked for
        // a child of such a group.
        return mList.get(groupPosition).getCollocationSkuDoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text, so the name is set on every call, not only after
        // inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collocation_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_type1name)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collocation_child_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_type2name)).setText(getChild(groupPosition, childPosition).getType2Name());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 子项须可选，点击才会交给 OnChildClickListener
        return true;
    }
}
