/*
 * Hashes the text's UTF-8 bytes with MD5 and returns 32 lowercase hex characters. b & 0xff maps
 * each byte to 0..255 and %02x pads it to two digits, so 0x0f prints as 0f.
 */
package com.milanix.meilixinhai.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

public class Md5Util {

    /**
     * UTF-8字节的MD5，32位小写十六进制
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform, so this wraps a checked
            // exception that getInstance declares.
            throw new IllegalStateException(e);
        }
    }
}
