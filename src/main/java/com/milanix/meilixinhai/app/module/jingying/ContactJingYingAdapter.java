/*
 * Fills each row of a contact list from a ContactInfo, showing name, phone, ID number and a
 * relation label looked up through AddJYDengJiContactActivity.getRelationString.
 */
package com.milanix.meilixinhai.app.module.jingying;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ContactInfo;

import java.util.List;

public class ContactJingYingAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    public ContactJingYingAdapter(int layoutResId, List<ContactInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        // getRelationString turns a stored value such as "1.0" into its row text, or an empty
        // string when nothing matches. It needs a non-null relation type.
        helper.setText(R.id.txt_realname, item.getRealName())
                .setText(R.id.txt_relation, AddJYDengJiContactActivity.getRelationString(item.getRelationType()))
                .setText(R.id.txt_phone, item.getPhone())
                .setText(R.id.txt_sfz, item.getSFZ());
    }
}
