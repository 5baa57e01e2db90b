/*
 * Hosts ManageFragment directly in the window's content view, so the activity needs no layout or
 * presenter of its own.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.os.Bundle;

import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.seller.manage.ManageFragment;

/**
 * 我的商品：首页宫格进入，只承载 ManageFragment（它自带工具栏）。
 */
public class MyGoodsActivity extends BaseCustomActivity {

    /**
     * Left empty because the fragment is placed in android.R.id.content, which exists without a
     * layout being set.
     */
    @Override
    public void initContentView() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 重建时 FragmentManager 已恢复原来的 ManageFragment，不再添加
        if (savedInstanceState == null) {
            addFragment(android.R.id.content, ManageFragment.newInstance(), "ManageFragment");
        }
    }

    @Override
    public void initPresenter() {

    }
}
