/*
 * Hosts the ZXingView scanner page and receives its scan and camera-error callbacks. It stops the
 * camera in onStop and releases the view in onDestroy, while its subclass starts the camera.
 */
package com.milanix.meilixinhai.app.module.me;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.utils.ToastUtil;

/**
 * 扫一扫页面：扫描结果在对话框里显示。由子类ZxingActivity在取得相机和存储权限后开始扫描。
 */
public class ZxingStartActivity extends BaseCustomActivity implements ZXingView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mZxingview;
    @BindView(R.id.toolbar_zxingstart)
    Toolbar mToolbarZxingstart;
    @BindView(R.id.FAB_left_zxingstart)
    FloatingActionButton mFABLeftZxingstart;
    @BindView(R.id.FAB_right_zxingstart)
    FloatingActionButton mFABRightZxingstart;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_zxingstart);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSupportActionBar(mToolbarZxingstart);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers this activity so scan results and camera errors arrive in the two delegate
        // methods below.
        mZxingview.setDelegate(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The dialog's confirm button has a null listener, so it only dismisses. Scanning does not
        // restart until the right button is pressed.
        new AlertDialog.Builder(this)
                .setTitle("扫描结果")
                .setMessage(result)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showShort("打开相机出错");
    }

    @Override
    protected void onStop() {
        // Stopping in onStop frees the camera whenever the page leaves the foreground.
        // ZxingActivity.onStart starts it again.
        mZxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the activity is destroyed.
        mZxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page.
        if (android.R.id.home == item.getItemId())
            finish();
        return super.onOptionsItemSelected(item);
    }
}
