/*
 * Checks whether a list is empty, counting a null list as empty.
 */
package com.zenvevio.chat.library.utils;

import java.util.List;

public class ListUtils {
    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }
}
