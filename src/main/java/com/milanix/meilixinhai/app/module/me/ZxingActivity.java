/*
 * Starts QR scanning behind a camera and storage permission check. onStart and the right button
 * both go through ZxingActivityPermissionsDispatcher.startSpotWithCheck with STYLE_ALL. The
 * dispatcher calls startSpot once the permissions are held, or showRationaleForCamera when it
 * needs to explain first. onRequestPermissionsResult must forward results to the dispatcher so a
 * pending check can finish. The left button toggles the flashlight and tracks its state in a local
 * flag.
 */
package com.milanix.meilixinhai.app.module.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import permissions.dispatcher.PermissionRequest;

/**
 * 扫一扫的入口：ZxingActivityPermissionsDispatcher在取得相机和存储权限后调用startSpot。
 * 界面和控件（ZxingStartActivity_ViewBinding）继承自ZxingStartActivity。
 * 左边按钮开关闪光灯，右边按钮重新扫描。
 */
public class ZxingActivity extends ZxingStartActivity {

    /**
     * 识别所有码型
     */
    private static final int STYLE_ALL = 0;

    /**
     * Records only the toggles made through the left button. It starts as false, so the first tap
     * opens the light.
     */
    private boolean isFlashlightOn = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mFABLeftZxingstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFlashlightOn) mZxingview.closeFlashlight();
                else mZxingview.openFlashlight();
                // The flag flips after each call, so taps alternate between opening and closing
                // the light.
                isFlashlightOn = !isFlashlightOn;
            }
        });
        mFABRightZxingstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rescanning goes through the same permission check as onStart.
                ZxingActivityPermissionsDispatcher.startSpotWithCheck(ZxingActivity.this, STYLE_ALL);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart restarts scanning each time the page returns to the foreground.
        // It pairs with stopCamera in ZxingStartActivity.onStop.
        ZxingActivityPermissionsDispatcher.startSpotWithCheck(this, STYLE_ALL);
    }

    /**
     * 已有相机和存储权限：打开相机开始扫描
     */
    void startSpot(int styleAll) {
        // The camera must be started before spotting begins.
        mZxingview.startCamera();
        mZxingview.startSpotAndShowRect();
    }

    /**
     * 用户拒绝过权限时先说明原因
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("扫一扫需要相机和存储权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // proceed lets the dispatcher go on and ask the system for the
                        // permissions.
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // cancel abandons the request, so scanning does not start.
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, a granted permission would never reach startSpot.
        ZxingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
