/*
 * Tells whether a collection is null or empty, so callers need no separate null check.
 */
package com.zenvevio.lib.base.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
