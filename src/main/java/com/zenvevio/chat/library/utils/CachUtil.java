package com.zenvevio.chat.library.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory values shared by the fragments of one screen; cleared when that screen closes.
 */
public class CachUtil {

    private static final Map<String, Object> CACHE = new HashMap<>();

    public static void clear() {
        CACHE.clear();
    }
}
