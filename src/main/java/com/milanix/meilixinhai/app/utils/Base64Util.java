/*
 * Converts strings to and from Base64 with Android's Base64 class. Text becomes bytes in a named
 * charset, is encoded or decoded with DEFAULT flags, and becomes a string again. Null or empty
 * input yields null in each method.
 */
package com.milanix.meilixinhai.app.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * BASE64 加解密
 *
 */
public class Base64Util {

    /**
     * 加密
     *
     * @param str 要加密的字符串
     * @return 编码后的字符串，失败时为null
     */
    public static String encryptBASE64(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        String result = null;
        try {
            byte[] strs = str.getBytes("UTF-8");
            if (strs.length > 0) {
                // DEFAULT flags wrap the output with newline characters, which decoding with
                // DEFAULT accepts.
                result = new String(Base64.encode(strs, 0, strs.length, Base64.DEFAULT), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密
     *
     * @param str 要解密的字符串
     * @return 解码后的字符串，失败时为null
     */
    public static String decryptBASE64(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        String result = null;
        try {
            byte[] strs = str.getBytes("UTF-8");
            // Base64.decode throws IllegalArgumentException on bad padding. It is not caught here
            // and reaches the caller.
            result = new String(Base64.decode(strs, 0, strs.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;

    }
    /**
     * 解密（ASCII编码）
     *
     * @param str 要解密的字符串
     * @return 解码后的字符串，失败时为null
     */
    public static String decryptBASE64SAC2(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        String result = null;
        try {
            byte[] strs = str.getBytes("ASCII");

            // Decoded bytes above 0x7F do not survive ASCII decoding, so only 7-bit text comes
            // back intact.
            result = new String(Base64.decode(strs, 0, strs.length, Base64.DEFAULT), "ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;

    }
}
