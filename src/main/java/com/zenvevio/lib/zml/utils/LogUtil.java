/*
 * Writes error logs under the tag "zml" through one shared instance.
 */
package com.zenvevio.lib.zml.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "zml";
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public void e(String msg) {
        // A null message logs as "null".
        Log.e(TAG, String.valueOf(msg));
    }
}
