/*
 * Text checks and a random string helper; isEmpty and isBlank differ, as only isEmpty also treats
 * the text "null" as empty.
 */
package com.zenvevio.lib.base.utils;

import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Null, empty or the text "null".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    /**
     * Empty or only white space.
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static String getRandomString(int length) {
        // A new Random per call; characters come only from the 36 in RANDOM_CHARS, and length 0
        // gives "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Whether the text holds a character outside the basic plane or a symbol/dingbat (emoji).
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // A surrogate half means a code point above U+FFFF, so any such character counts, not
            // only emoji.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
