package com.ellania.common.utils.encrypt;

import com.ellania.common.utils.LoggerUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Encrypts text with an RSA public key given as a Base64 X.509 string: it decodes the key,
 * restores a PublicKey, encrypts with RSA/ECB/PKCS1Padding and then Base64-encodes the ciphertext.
 * The key-restoration and cipher steps log a failure and yield null, so encode returns null
 * instead of throwing for an invalid key spec or a failed cipher operation.
 */
final class RSATools {

    /**
     * RSA加密
     *
     * @param str     明文
     * @param pub_key RSA公钥
     * @return 返回Base64加密后的字符串
     */
    static String encode(String str, String pub_key) {
        String text = null;
        PublicKey publicKey = getPublicKey(pub_key);
        if (publicKey != null) {
            // The text is turned into bytes in the default charset. PKCS#1 v1.5 padding limits
            // plaintext to the key size in bytes minus 11, e.g. 117 bytes for a 1024-bit key, and
            // longer input fails inside the cipher and yields null.
            byte[] bytes = encode(publicKey, str.getBytes());
            if (ArrayUtils.isNotEmpty(bytes)) {
                text = EncryptUtils.encodeBase64(bytes);
            }
        }
        return text;
    }

    /**
     * 还原公钥
     *
     * @param pub_key 公钥字符串
     * @return 公钥
     */
    private static PublicKey getPublicKey(String pub_key) {
        PublicKey publicKey = null;
        // 经过Base64加密的公钥字节数组
        byte[] keyBytes = EncryptUtils.decodeBase64(pub_key);
        // An empty decoded key skips restoration and leaves the result null.
        if (!ArrayUtils.isEmpty(keyBytes)) {
            // 使用原始的公钥字节数组还原公钥
            X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(keyBytes);
            try {
                // 指定算法为RSA
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                publicKey = keyFactory.generatePublic(x509Spec);
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                LoggerUtils.e("还原公钥失败！", "" + e);
            }
        }
        return publicKey;
    }

    /**
     * RSA加密
     *
     * @param publicKey 公钥
     * @param data      待加密数据的byte[]
     * @return 加密后的byte[]
     */
    private static byte[] encode(PublicKey publicKey, byte[] data) {
        byte[] textByte = null;
        try {
            // A new Cipher is created on every call, so no cipher state is shared between callers.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // 使用公钥加密
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 执行加密操作
            textByte = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            LoggerUtils.e("加密失败！", "" + e);
        }
        return textByte;
    }

}
