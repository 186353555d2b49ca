package com.zenvevio.lib.zml;

import android.os.Build;

public class Utils {

    /**
     * The device the courseware runs on, as the page is told: "android" with its model and
     * system version.
     */
    public static String getDevice() {
        return "android " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
