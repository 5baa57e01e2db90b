/*
 * Binds each ContactInfo in a BaseQuickAdapter list to the row layout, filling real name,
 * relation, phone and SFZ text.
 */
package com.milanix.meilixinhai.app.module.dengji;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ContactInfo;

import java.util.List;

/**
 *  联系人列表的adapter
 */
public class ContactAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {
    public ContactAdapter(int layoutResId, List<ContactInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        // The relation is kept as a type code, and AddJZDengJiContactActivity.getRelationString
        // turns it into the text shown, so that mapping lives with that screen.
        helper.setText(R.id.txt_realname, item.getRealName())
                .setText(R.id.txt_relation, AddJZDengJiContactActivity.getRelationString(item.getRelationType()))
                .setText(R.id.txt_phone, item.getPhone())

                .setText(R.id.txt_sfz, item.getSFZ());
    }
}
