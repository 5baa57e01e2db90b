/*
 * Hands the text straight to ZeroUtil.getString and adds no handling of its own.
 */
package com.milanix.meilixinhai.app.utils;

public class NumberUtils {

    /**
     * 去掉服务器数字的".0"（"4.0"→"4"），同ZeroUtil.getString
     */
    public static String getCount(String text) {
        return ZeroUtil.getString(text);
    }
}
