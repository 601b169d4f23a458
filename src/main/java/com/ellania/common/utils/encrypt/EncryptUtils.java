/*
 * Hashing and encoding helpers: MD5 hex digests of strings, random 32-character MD5 strings,
 * Base64 in NO_WRAP mode (no line breaks) through android.util.Base64, and RSA encryption handed
 * to RSATools. getMD5 and the charset-specific Base64 encoder report failure by returning null
 * rather than by throwing.
 */
package com.ellania.common.utils.encrypt;

import android.util.Base64;

import com.ellania.common.utils.LoggerUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Random;

public class EncryptUtils {

    /**
     * 随机生成长度为32的32位MD5码
     *
     * @return 随机生成的MD5
     */
    public static String randomString() {
        // Hashes a random integer from 0 to 11116 joined with a fixed suffix, giving 32 lowercase
        // hex characters.
        return getMD5((new Random().nextInt(11117) + "%$#g1"));
    }

    /**
     * 随机生成长度为32的指定位数的MD5码
     *
     * @return 随机生成的MD5
     */
    public static String randomString(int count) {
        // Keeps the last count characters of the 32-character hash, so count must be between 0 and
        // 32; e.g. 8 keeps characters 24 through 31.
        return getMD5((new Random().nextInt(11117) + "a%@*b")

        ).substring(32 - count);
    }

    /**
     * 生成32位的MD5字符串
     *
     * @param str
     *            原始字符串
     * @return 生成的MD5串
     */
    public static String getMD5(String str) {
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // The input is hashed as UTF-8 bytes; any exception, including one from a null str,
            // leaves md5 null.
            digest.update(str.getBytes("UTF-8"));
            byte[] byteArray = digest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Each byte is masked to 0–255 and written as two lowercase hex digits, with
                // values below 16 padded by a 0, so the 16 digest bytes give 32 characters; e.g.
                // 0x0a becomes 0a.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            md5 = md5StrBuff.toString();
        } catch (Exception e) {
        }
        return md5;
    }

    /**
     * Base64加密
     *
     * @param str
     * @return
     */
    public static String encodeBase64(String str) {
        // getBytes() here uses the platform default charset; the two-argument overload sets the
        // charset explicitly.
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Base64加密：指定字符编码
     *
     * @param str      原字符串
     * @param encoding 字符指编码
     * @return
     */
    public static String encodeBase64(String str, String encoding) {
        try {
            return Base64.encodeToString(str.getBytes(encoding), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            LoggerUtils.e("Base64加密失败！", e.getMessage());
            // An unknown charset name is logged and null is returned.
            return null;
        }
    }

    /**
     * Base64加密
     *
     * @return
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Base64加密
     *
     * @return
     */
    public static byte[] encodeBase64Byte(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    /**
     * Base64解密
     *
     * @param str
     * @return
     */
    public static byte[] decodeBase64(String str) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input rather than
        // returning null.
        return Base64.decode(str, Base64.NO_WRAP);
    }

    /**
     * Base64解密
     *
     * @param bytes
     * @return
     */
    public static byte[] decodeBase64(byte[] bytes) {
        return Base64.decode(bytes, Base64.NO_WRAP);
    }

    /**
     * RSA加密
     *
     * @param str     原字符串
     * @param pubKey 公钥字符串
     * @return
     */
    public static String encodeRSA(String str, String pubKey) {
        // Returns the Base64 ciphertext from RSATools, or null when the key spec cannot be
        // restored or encryption fails.
        return RSATools.encode(str, pubKey);
    }

}
