/*
 * Base for the app's activities: onCreate runs a fixed setup order, and the class offers shared
 * helpers for a progress dialog, confirm dialogs, fragment transactions and map-to-JSON
 * conversion. Subclasses must call setContentView in initContentView, because ButterKnife.bind
 * looks up views in the layout already set, and initView then relies on the bound fields. Each
 * activity keeps at most one progress dialog, reused across calls, and remembers one confirm
 * dialog at a time in mConfirmDialog.
 */
package com.milanix.meilixinhai.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;

import java.util.Map;

/**
 * Activity基类：onCreate依次调用 initContentView() → ButterKnife绑定 → initView(Bundle) → initPresenter()
 */
public abstract class BaseCustomActivity extends AppCompatActivity {

    /**
     * Created on the first showProgress() and reused afterwards, so hideProgress() always targets
     * the same dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The confirm dialog that hideConfirmDialog() closes: the one shown last, or the one whose 确定
     * was tapped most recently.
     */
    private AlertDialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // Never unbound here: some subclasses still use their bound views after super.onDestroy().
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initPresenter();
    }

    /**
     * 设置布局（setContentView）
     */
    public abstract void initContentView();

    /**
     * 初始化控件，savedInstanceState为恢复时的状态
     */
    public abstract void initView(Bundle savedInstanceState);

    public abstract void initPresenter();

    public Context getContext() {
        return this;
    }

    /**
     * 显示加载进度框
     */
    public void showProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key and outside taps leave it open until hideProgress()
            // runs.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * 隐藏进度框，没有显示时什么也不做
     */
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInputFromWindow() {
        InputMethodUtils.showOrHide(this, getWindow().getDecorView());
    }

    /**
     * 确认框：“确定”调用onConfirm（由它调用hideConfirmDialog关闭），“取消”直接关闭。
     * Several may be open at once; hideConfirmDialog() closes the one whose “确定” was tapped.
     */
    public void showConfirmDialog(String message, final View.OnClickListener onConfirm) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // The listener is attached after show() because AlertDialog creates its buttons only then;
        // set this way, tapping 确定 does not dismiss the dialog by itself, so onConfirm decides
        // when to close it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-pointing the field here matters when several dialogs are open: without it
                // hideConfirmDialog() would close the newest dialog, not the tapped one.
                mConfirmDialog = dialog;
                onConfirm.onClick(view);
            }
        });
        mConfirmDialog = dialog;
    }

    /**
     * 关闭确认框，没有显示时什么也不做
     */
    public void hideConfirmDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

    public FragmentManager getBaseFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * 每次调用都开启一个新的事务
     */
    public FragmentTransaction getFragmentTransaction() {
        // addFragment and hideFragment each commit their own transaction; commit() schedules it
        // rather than applying it at once.
        return getSupportFragmentManager().beginTransaction();
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        getFragmentTransaction().add(containerId, fragment, tag).commit();
    }

    public void hideFragment(Fragment fragment) {
        getFragmentTransaction().hide(fragment).commit();
    }

    /**
     * 请求参数转成json字符串
     */
    public static String changeArrayDateToJson(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
