/*
 * Each click, after the normal click handling, starts a 60-second CountDownTimer that disables the
 * button, shows the seconds left and finally restores the text saved before the first countdown.
 * mTimer is non-null exactly while a countdown is running, and that is how a restart is told apart
 * from a first start.
 */
package com.milanix.meilixinhai.app.widget.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：点击后 60 秒倒计时，期间不可点，结束后恢复原文字。
 */
public class CountDownButton extends Button {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按钮是否可点（可点时点击开始倒计时）
     */
    public void setEnableCountDown(boolean enable) {
        setEnabled(enable);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // The countdown starts whether or not a click listener handled the click.
        startCountDown();
        return handled;
    }

    private void startCountDown() {
        // 倒计时中再次点击（按钮被外部重新启用时）：重新计时，保留原文字
        if (mTimer == null) {
            mText = getText();
        } else {
            mTimer.cancel();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows "59s".
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(mText);
                setEnabled(true);
                // Clearing mTimer lets the next click capture the text again as the original.
                mTimer = null;
            }
        }.start();
    }

    /**
     * 停止倒计时（页面销毁时调用）
     */
    public void removeCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            // cancel does not call onFinish, so the button keeps its last "Ns" text and stays
            // disabled until setEnableCountDown or setText is called.
            mTimer = null;
        }
    }
}
