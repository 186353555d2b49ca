/*
 * Formats the current time, in the default time zone, as a fixed-width 14-digit string.
 */
package com.cyvozo.media.zego;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TimeUtil {

    /**
     * The current time as yyyyMMddHHmmss, e.g. 20201231235959.
     */
    static String getNowTimeStr() {
        // Locale.US keeps plain ASCII digits whatever the device locale is.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
