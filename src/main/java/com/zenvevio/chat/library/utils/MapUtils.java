package com.zenvevio.chat.library.utils;

import java.util.Map;

/**
 * <p>描述：Map工具类</p>
 */
public class MapUtils {

    /**
     * map 不为空 添加 key
     *
     * @param map        map
     * @param key        key
     * @param appVersion value
     * @return true:成功 false:失败
     */
    public static boolean putMapNotEmptyKey(Map<String, Object> map,
                                            String key, String appVersion) {
        // Returns false and leaves the map untouched when the map is null or the key is empty. The
        // value itself is not checked.
        if (map != null && !StringUtils.isEmpty(key)) {
            map.put(key, appVersion);
            return true;
        }
        return false;
    }
}
