/*
 * Hashes text, encoded in the given charset, with MD5 and renders the digest as 32 lowercase hex
 * characters.
 */
package com.cyvozo.media.base;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
class ZMMd5Util {

    /**
     * 32 位小写 md5
     */
    static String MD5_32(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes to two hex digits, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Dog.e("MD5_32 error " + e.getMessage());
            return "";
        }
    }
}
