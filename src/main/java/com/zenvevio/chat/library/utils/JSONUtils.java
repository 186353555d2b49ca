package com.zenvevio.chat.library.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {

    /**
     * The string under key in a JSON object text; defaultValue when the text is not a JSON object
     * or has no such key.
     */
    public static String getString(String json, String key, String defaultValue) {
        try {
            return new JSONObject(json).optString(key, defaultValue);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /**
     * The top-level keys and values of a JSON object text. Nested objects and arrays stay as
     * org.json values.
     */
    public static Map<String, Object> parseKeyAndValueToMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }
}
