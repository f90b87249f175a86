package com.peldetra.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the saved login ("id|pwd"): AES with the app's fixed key, carried as
 * Base64 text so it can be stored in preferences.
 */
public class AES {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "pEldEtRa#2016Key".getBytes();
    private static final byte[] IV = "0102030405060708".getBytes();

    /**
     * Encrypts the text and returns it Base64 encoded. An empty text gives "".
     */
    public static String encryptBASE64(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Inverse of encryptBASE64. An empty text (nothing saved, or cleared at logout) gives "", and so
     * does a text that cannot be decrypted.
     */
    public static String decryptBASE64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
