package com.zenvevio.lib.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvevio.lib.base.net.BaseBean;

import java.util.ArrayList;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String beanToString(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * null when the text is not JSON of that class.
     */
    public static <T> T toBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> ArrayList<T> toArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * Reads the response envelope {code, message, data} with data as the given class; null when
     * the text is not such an envelope.
     */
    public static <T> BaseBean<T> toBasebean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(BaseBean.class, clazz).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
