/*
 * Spinner adapter for neighbourhood committees, using CodeItemAdapter's rows with the committee
 * name as text.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;

import com.milanix.meilixinhai.app.model.entities.meilixinhai.CommitteeInfo;

import java.util.List;

/**
 * 居委会下拉框adapter，显示getCommitteeName()，第0项为"请选择"
 */
public class CommitteeAdapter extends CodeItemAdapter {

    public CommitteeAdapter(Context context, List<CommitteeInfo> list) {
        super(context, list);
    }

    @Override
    protected String getText(Object item) {
        // Each list item must be a CommitteeInfo for this cast.
        return ((CommitteeInfo) item).getCommitteeName();
    }
}
