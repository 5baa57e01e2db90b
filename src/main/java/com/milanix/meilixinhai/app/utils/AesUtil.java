/*
 * Encrypts and decrypts strings with AES in two separate schemes. encode and decrypt use the Key
 * field with AES/ECB/PKCS7Padding and carry ciphertext as Base64 text, returning an empty string
 * when a caught exception occurs. encrypt2 and decrypt2 build a 16-character key from AesKey
 * through secureBytes and carry ciphertext as hex through byte2hex and hex2byte, returning null on
 * failure. Each encryption method pairs only with the decryption method of its own scheme.
 */
package com.milanix.meilixinhai.app.utils;

import cn.finalteam.toolsfinal.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class AesUtil {


    /**
     * encode and decrypt use its UTF-8 bytes directly as the AES key, so their count must be one
     * AES accepts (16, 24 or 32). Otherwise cipher.init throws InvalidKeyException, and those
     * methods return an empty string.
     */
    private static String Key = "REPLACE_WITH_32_BYTE_AES_KEY____";
    /**
     * encrypt2 and decrypt2 read this field on every call, so a change takes effect on the next
     * call. A null value makes secureBytes throw NullPointerException.
     */
    public static String AesKey = "REPLACE_ME";

    /**
     * 加密
     *
     * @param source source是要加密的字符串
     * @return java.lang.String 返回为base64格式的加密字符串
     */
    public static String encode(String source) {
        // Empty input or a null Key returns the empty string without touching the cipher. Because
        // result keeps that value when an exception is caught, callers cannot tell a failure from
        // empty input.
        String result = "";
        if (StringUtils.isEmpty(source) || Key == null) return result;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            // 设置密钥
            SecretKeySpec secretKey = new SecretKeySpec(Key.getBytes("utf-8"), "AES");
            //加密初始化 Cipher执行加密操作
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // 加密操作
            byte[] bs = cipher.doFinal(source.getBytes("utf-8"));
            // 拼装加密内容
            BASE64Encoder encoder = new BASE64Encoder();
            result = encoder.encode(bs);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密
     *
     * @param result 要解密的base64格式字符串
     * @return java.lang.String 返回解密后的字符串
     */
    public static String decrypt(String result) {
        // Base64 text is decoded, decrypted with the same Key and transformation as encode, and
        // read back as UTF-8. Malformed Base64, a wrong key or corrupt padding each end in a
        // caught exception and the empty string.
        String json = "";
        if (StringUtils.isEmpty(result) || Key == null) return json;
        try {
            Cipher cipher;
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            //生成密钥
            SecretKeySpec keySpec = new SecretKeySpec(Key.getBytes("utf-8"), "AES");
            //解密初始化 Cipher执行解密操作
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] b = new BASE64Decoder().decodeBuffer(result);
            b = cipher.doFinal(b);
            json = new String(b, "utf-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 加密
     *
     * @param sSrc 要加密的字符串
     * @return 小写十六进制格式的加密字符串，失败时为null
     */
    public static String encrypt2(String sSrc) {

        // secureBytes runs before the try, so a null AesKey throws instead of returning null. The
        // key always has 16 characters, and getBytes("ASCII") makes 16 bytes of it, which selects
        // AES-128. Cipher.getInstance("AES") leaves mode and padding to the provider default, so
        // decrypt2 must use the same transformation string.
        Cipher cipher = null;
        String encoded = null;
        String mKey = secureBytes(AesKey);
        try {
            if (StringUtils.isEmpty(sSrc)) return null;
            if (mKey == null) {
                return null;
            }

            if (mKey.length() != 16) {
                mKey = secureBytes(mKey);
            }
            byte[] raw = mKey.getBytes("ASCII");
            if (raw.length < 0) return null;
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
            // byte2hex returns upper case, lowered here. decrypt2 still reads it because parseInt
            // with radix 16 accepts either case.
            encoded = byte2hex(encrypted).toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encoded;
    }

    /**
     * 解密
     *
     * @param sSrc 十六进制格式的加密字符串
     * @return 解密后的字符串，失败时为null
     */
    public static String decrypt2(String sSrc) {

        // Empty or odd-length hex makes hex2byte return null, and doFinal then throws. That
        // exception, like a wrong key, bad padding or a non-hex digit, is caught and turned into a
        // null result.
        String mKey = secureBytes(AesKey);
        String originalString = null;
        if (mKey == null) {
            return null;
        }

        Cipher cipher = null;
        try {
            if (mKey.length() != 16) {
                mKey = secureBytes(mKey);
            }
            byte[] raw = mKey.getBytes("ASCII");
            if (raw.length < 0) return null;
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = hex2byte(sSrc);

            byte[] original = cipher.doFinal(encrypted1);
            originalString = new String(original, "UTF-8");

        } catch (Exception e) {
            originalString = null;
        }
        return originalString;
    }

    /**
     * 将密钥截取或补齐为16位
     */
    public static String secureBytes(String skey) {

        // Cuts a longer key to its first 16 chars, or appends NUL characters until it is 16 long.
        // For example, a 10-char key gets 6 NULs as the loop runs i = 9..14. Length is counted in
        // chars, not bytes.
        String secureKey = skey;
        int keyLength = 16;
        if (secureKey.length() > keyLength) { // 取出前面16个byte
            secureKey = secureKey.substring(0, keyLength);
        } else if (secureKey.length() < keyLength) { // 密码长度不足部分补0
            for (int i = secureKey.length() - 1; i < keyLength - 1; i++) {
                secureKey += "\0";
            }
        }
        return secureKey;
    }

    /**
     * 十六进制字符串转字节数组，空或长度为奇数时返回null
     */
    public static byte[] hex2byte(String strhex) {
        // Reads two hex digits per byte. For example, "0aFF" gives {10, -1}, because parseInt
        // yields 255 and the byte cast wraps it. A non-hex pair throws NumberFormatException to
        // the caller.
        if (StringUtils.isEmpty(strhex))
            return null;
        int l = strhex.length();
        if (l % 2 == 1)
            return null;
        byte[] b = new byte[l / 2];
        for (int i = 0; i != l / 2; i++) {
            b[i] = (byte) Integer.parseInt(strhex.substring(i * 2, i * 2 + 2),
                    16);
        }
        return b;
    }


    /**
     * 字节数组转大写十六进制字符串
     */
    public static String byte2hex(byte[] b) {
        // Masking with 0xFF turns a negative byte into 0..255, and single-digit values get a
        // leading zero, so each byte becomes exactly two characters. For example, {10, -1} gives
        // "0AFF".
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs.toUpperCase();
    }

}
