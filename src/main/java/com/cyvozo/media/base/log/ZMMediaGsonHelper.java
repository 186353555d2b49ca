/*
 * Lazily created singleton holding one Gson instance, which getJsonStr uses to turn any object
 * into JSON text. Callers share this instance instead of building their own.
 */
package com.cyvozo.media.base.log;

import com.google.gson.Gson;

/**
 * 日志数据的 json 序列化
 */
public class ZMMediaGsonHelper {

    private static volatile ZMMediaGsonHelper instance;

    private final Gson gson = new Gson();

    private ZMMediaGsonHelper() {
    }

    public static ZMMediaGsonHelper getInstance() {
        if (instance == null) {
            synchronized (ZMMediaGsonHelper.class) {
                if (instance == null) {
                    instance = new ZMMediaGsonHelper();
                }
            }
        }
        return instance;
    }

    public String getJsonStr(Object object) {
        return gson.toJson(object);
    }
}
