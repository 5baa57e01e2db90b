package com.milanix.meilixinhai.app.base;

import android.os.Bundle;

/**
 * BaseCustomActivity whose subclasses initialise their views without the saved state.
 */
public abstract class BaseCommonActivity extends BaseCustomActivity {

    @Override
    public final void initView(Bundle savedInstanceState) {
        initView();
    }

    public abstract void initView();
}
