package com.zenvevio.chat.library.utils.encrypt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key (RSA/ECB/PKCS1Padding, 1024 bits, Base64 text). encode
 * encrypts what only the server can read, such as passwords and signatures; decodeByPublicKey
 * reads what the server encrypted with its private key, such as phone numbers. Long data goes in
 * blocks.
 */
public class RSA {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_BYTES = 128;
    private static final int MAX_ENCRYPT_BLOCK = KEY_BYTES - 11;

    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDYGm+v5eLAeJneuU4BPc1MFpKSTSRT9jrklgShRLelLc/uxXwYS7zLh2J5fY/QoJLDkRIdr0hDxIKPGbgFmclOJR4YlWXiA/wejuG3BJo6B0OHgiTnBNi+fztY49pD5L/jPaUxKwVFwRX7uDP2TbtSOguQR1iFzwWJ3oysoIcBPQIDAQAB";

    /**
     * The Base64 cipher text of data under the server's public key; null when data is null or
     * cannot be encrypted.
     */
    public static String encode(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] encrypted = doFinal(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), MAX_ENCRYPT_BLOCK);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The plain text of Base64 data the server encrypted with its private key; null when data is
     * null or was not encrypted with that key.
     */
    public static String decodeByPublicKey(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] plain = doFinal(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), KEY_BYTES);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] doFinal(int mode, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, publicKey());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static Key publicKey() throws Exception {
        byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
