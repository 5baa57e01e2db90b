/*
 * View side of an MVP pair: presenters reach the Android context through it, ask the view to
 * close, and toggle progress dialogs and toasts.
 */
package com.milanix.meilixinhai.app.base;

import android.content.Context;

/**
 * MVP->View基类
 */
public interface IBaseView {

    /**
     * 获取上下文
     */
    public Context getContext();

    /**
     * 关闭
     */
    public void close();

    /**
     * 显示加载进度框
     */
    public void showProgress(String message);

    void showProgress(boolean show);

    /**
     * Combines the visibility flag with custom progress text.
     */
    void showProgress(boolean show, String message);

    /**
     * 显示加载默认消息进度框
     */
    public void showProgress();

    /**
     * 隐藏进度框
     */
    public void hideProgress();

    public void showToast(String message);

    public void showToast(int msgId);

}
