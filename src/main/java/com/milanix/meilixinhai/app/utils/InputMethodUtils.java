package com.milanix.meilixinhai.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**打开关闭键盘
 *
 */
public class InputMethodUtils {
    /**关闭键盘  --针对一级页面
     *
     * @param mainActivity   Activity
     */
    public static void hide(Context mainActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(((Activity) mainActivity).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**打开关闭键盘
     *
     * @param mainActivity   Activity
     * @param editText  键盘选中的EditText
     */
    public static void showOrHide(Context mainActivity ,View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    /**关闭键盘  --针对二级页面
     *
     * @param mainActivity   Activity
     * @param second  二级页面的Activity
     */
    public static void showOrHide(Context mainActivity ,Activity second) {
        InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(second.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** 判断是否打开键盘: the keyboard hides more than a quarter of the window's bottom
     *
     * @param mainActivity   Activity
     * @return true 是打开
     */
    public static boolean isShowing(Context mainActivity ) {
        View decorView = ((Activity) mainActivity).getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        return  decorView.getHeight() - visible.bottom > decorView.getHeight() / 4;
    }
}
