package com.zenvetia.calligraphy.net.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for the data the app exchanges with its web pages: UTF-8 text in, Base64
 * out, and back. The keys come from settings (Java system properties zenvetia.aesKey and
 * zenvetia.aesKeyForToken, 16, 24 or 32 characters); with no key set, encrypt and decrypt throw.
 */
public class EncryptUtils {

    public static String sAesKey = setting("zenvetia.aesKey");

    public static String sAesKeyForToken = setting("zenvetia.aesKeyForToken");

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static String setting(String key) {
        String value = System.getProperty(key);
        return value == null ? "" : value.trim();
    }

    public static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
