/*
 * Static logging wrapper over android.util.Log. Every method checks one shared volatile release
 * flag and writes nothing once it is true. The forms without a tag use "zm_media".
 */
package com.cyvozo.media.base;

import android.util.Log;

/**
 * Log output of the media SDK; setRelease(true) silences it.
 */
public class Dog {

    private static final String TAG = "zm_media";

    private static volatile boolean release = false;

    public static void setRelease(boolean release) {
        Dog.release = release;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!release) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!release) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!release) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
