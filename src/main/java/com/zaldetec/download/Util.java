package com.zaldetec.download;

import java.util.Locale;

public class Util {

    /**
     * 1536 bytes with si false give "1.5 KiB"; with si true "1.5 kB".
     */
    public static String humanReadableBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Speed of bytes loaded since startTime (millis), as "12 K/S".
     */
    public static String getSpeed(long startTime, long bytes) {
        long millis = Math.max(1, System.currentTimeMillis() - startTime);
        return (bytes * 1000 / 1024 / millis) + " K/S";
    }

    /**
     * Share of part in total, 0 when total is 0.
     */
    public static float deciMal(int part, int total) {
        return total == 0 ? 0 : (float) part / total;
    }
}
