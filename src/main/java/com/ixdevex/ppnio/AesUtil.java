/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding. padKey fits the key
 * to exactly 32 bytes, which selects AES-256. Each call builds its own Cipher, so the shared
 * instance holds no cipher state, and the logged time covers only cipher setup.
 */
package com.ixdevex.ppnio;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Logger;

/**
 * aes加密解密
 */

public class AesUtil {

    /**
     * Keys longer than 32 bytes are cut to their first 32, and shorter keys are copied to the
     * front with the remaining bytes left zero. Example: a 16-byte key gives its 16 bytes followed
     * by 16 zero bytes.
     */
    private byte[] padKey(byte[] key) {
        byte[] newKey = new byte[32];
        if (key.length >= 32) {
            System.arraycopy(key, 0, newKey, 0, 32);
        } else {
            System.arraycopy(key, 0, newKey, 0, key.length);
        }
        return newKey;
    }

    private static AesUtil instance;

    /**
     * Creates the one shared instance lazily on the first call, with no lock around the null
     * check.
     */
    public static AesUtil getInstance() {
        if (instance == null) {
            instance = new AesUtil();
        }
        return instance;
    }

    /**
     * 解密
     *
     * @param src 数据
     * @param key 密钥
     */
    public byte[] decrypt(byte[] src, byte[] key) throws Exception {
        long begin = System.currentTimeMillis();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Key keySpec = new SecretKeySpec(padKey(key), "AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        Logger.d("aes", "decrypt\uff1a " + (System.currentTimeMillis() - begin));
        // doFinal throws if src is not a whole number of 16-byte blocks or if the padding does not
        // check out, for example under a different key.
        return cipher.doFinal(src);// 解密
    }


    /**
     * 加密
     *
     * @param src 数据源
     * @param key 密钥
     */
    public byte[] encrypt(byte[] src, byte[] key) throws Exception {
        long begin = System.currentTimeMillis();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Key keySpec = new SecretKeySpec(padKey(key), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        Logger.d("aes", "encrypt\uff1a " + (System.currentTimeMillis() - begin));
        return cipher.doFinal(src);
    }

}
