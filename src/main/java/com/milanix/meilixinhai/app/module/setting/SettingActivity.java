/*
 * Shows the settings screen. The toolbar back arrow acts like the back key, the account row opens
 * AccountActivity, and the update row asks UpdateChecker to check for a new version with a dialog.
 */
package com.milanix.meilixinhai.app.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.update.UpdateChecker;
import com.milanix.meilixinhai.app.utils.ActionCallBack;

/**
 * 设置页面：账号与安全、检查更新
 */
public class SettingActivity extends BaseCustomActivity implements View.OnClickListener {
    /**
     * 抽屉页（NavigationviewActivity）打开设置前传入，调用时抽屉页关闭
     */
    private static ActionCallBack actionCallBack;

    /**
     * The callback is held in a static field, so it outlasts this activity and stays set until it
     * is replaced.
     */
    public static void setActionCallBack(ActionCallBack callBack) {
        actionCallBack = callBack;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_setting);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.account_setting).setOnClickListener(this);
        findViewById(R.id.update_setting).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.account_setting:
                startActivity(new Intent(getContext(), AccountActivity.class));
                break;
            case R.id.update_setting:
                UpdateChecker.checkForDialog(this);
                break;
        }
    }
}
