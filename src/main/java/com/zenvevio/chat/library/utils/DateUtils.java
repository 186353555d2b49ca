package com.zenvevio.chat.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A time in ms as "yyyy-MM-dd HH:mm", for example 1600000000000 gives "2020-09-13 20:26" in
     * UTC+8.
     */
    public static String formatDateByUntilMinute(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
