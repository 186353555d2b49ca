package com.zenvevio.chat.library.dependence.okhttp;

import com.zenvevio.chat.library.utils.SPUtils;

/**
 * Values every request carries in its headers: the login token and session id (kept in SPUtils so
 * a login survives a restart), the push device token, the server environment and the API version.
 */
public class HeaderHelper {

    private static final String API_VERSION = "4.10.0";

    private static final String KEY_TOKEN = "header_token";
    private static final String KEY_SESSION_ID = "header_session_id";
    private static final String KEY_DEVICE_TOKEN = "header_device_token";

    private static String env = "";

    public static String getApiVersion() {
        return API_VERSION;
    }

    public static String getEnv() {
        return env;
    }

    public static void setEnv(String env) {
        HeaderHelper.env = env;
    }

    public static String getToken() {
        return read(KEY_TOKEN);
    }

    public static void setToken(String token) {
        write(KEY_TOKEN, token);
    }

    public static String getSessonId() {
        return read(KEY_SESSION_ID);
    }

    public static void setSessonId(String sessionId) {
        write(KEY_SESSION_ID, sessionId);
    }

    public static String getDeviceToken() {
        return read(KEY_DEVICE_TOKEN);
    }

    public static void setDeviceToken(String deviceToken) {
        write(KEY_DEVICE_TOKEN, deviceToken);
    }

    private static String read(String key) {
        return SPUtils.getSpUtils().getString(key, "");
    }

    private static void write(String key, String value) {
        SPUtils.getSpUtils().put(key, value == null ? "" : value);
    }
}
