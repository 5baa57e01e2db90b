/*
 * Labels each village in a spinner list with its village name and leaves all other adapter work to
 * CodeItemAdapter.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;

import com.milanix.meilixinhai.app.model.entities.meilixinhai.VillageInfo;

import java.util.List;

/**
 * 小区下拉框adapter，显示getVillageName()，第0项为"请选择"
 */
public class VillageAdapter extends CodeItemAdapter {

    public VillageAdapter(Context context, List<VillageInfo> list) {
        super(context, list);
    }

    @Override
    protected String getText(Object item) {
        // The cast assumes that every item handed to getText is a VillageInfo.
        return ((VillageInfo) item).getVillageName();
    }
}
