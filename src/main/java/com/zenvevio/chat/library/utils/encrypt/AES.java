package com.zenvevio.chat.library.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values the app keeps on the device, such as the saved login password:
 * AES/CBC/PKCS5Padding with the app's key, as Base64 text.
 */
public class AES {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "ZenveVioAPadKey1".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "ZenveVioAPadIv16".getBytes(StandardCharsets.UTF_8);

    /**
     * The Base64 cipher text of content; null for null content.
     */
    public static String getEncryptStr(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The plain text of a value getEncryptStr made; null when the value is null or was not made
     * with this key.
     */
    public static String getDecryptStr(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
