/*
 * Spinner adapter for building-group leaders; it reuses CodeItemAdapter's rows and only changes
 * the text shown.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;

import com.milanix.meilixinhai.app.model.entities.meilixinhai.BuildingUserInfo;

import java.util.List;

/**
 * 楼组长下拉框adapter，显示getDisplayName()，第0项为"请选择"
 */
public class BuildingUserAdapter extends CodeItemAdapter {

    public BuildingUserAdapter(Context context, List<BuildingUserInfo> list) {
        super(context, list);
    }

    @Override
    protected String getText(Object item) {
        // The list passed in must hold BuildingUserInfo items, or this cast fails.
        return ((BuildingUserInfo) item).getDisplayName();
    }
}
