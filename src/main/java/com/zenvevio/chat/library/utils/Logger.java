package com.zenvevio.chat.library.utils;

import android.util.Log;

/**
 * The app's log calls, under one tag unless a tag is given. HTTP traffic goes under its own tag.
 */
public class Logger {

    private static final String TAG = "ZMChat";
    private static final String HTTP_TAG = "ZMChat_http";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void httpLog(String msg) {
        Log.d(HTTP_TAG, String.valueOf(msg));
    }
}
