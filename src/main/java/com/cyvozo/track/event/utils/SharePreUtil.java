/*
 * Lazily created singleton that reads, writes and removes string values in the private preferences
 * file named "device". The nested holder class creates the instance on the first getInstance()
 * call, and class initialization makes this thread-safe.
 */
package com.cyvozo.track.event.utils;

import android.content.Context;

public class SharePreUtil {

    public static SharePreUtil getInstance() {
        return SharePreInstance.instance;
    }

    public static final String TEMP_SESSION_BG = "TEMP_SESSION_BG";
    private static final String sp_file_name = "device";

    private static class SharePreInstance {
        private static final SharePreUtil instance = new SharePreUtil();
    }

    /**
     * apply() updates memory immediately and writes to disk in the background; a null context
     * makes the call a no-op, as it does in remove.
     */
    public void setValue(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        try {
            context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string, not the supplied default, when the context is null or the read
     * throws.
     */
    public String getValue(Context context, String key, String value) {
        if (context == null) {
            return "";
        }
        try {
            return context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE).getString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public void remove(Context context, String key) {
        if (context == null) {
            return;
        }
        try {
            context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE).edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
