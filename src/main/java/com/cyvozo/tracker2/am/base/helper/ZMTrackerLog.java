/*
 * Writes error messages to the Android log under one fixed tag, but only after init has supplied a
 * tracker whose log switch is on; before that, messages are dropped.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.util.Log;

import com.cyvozo.tracker2.am.base.ZMTracker;

public class ZMTrackerLog {



    private static ZMTracker zmTracker;

    public static void init(ZMTracker tracker) {
        ZMTrackerLog.zmTracker = tracker;
    }

    public static void e(String message){
        try {
            if (zmTracker != null) {
                if (zmTracker.isLogOpen()) {
                    Log.e("zmtracker2", message);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
