/*
 * Formats a duration for player time labels, truncated to whole seconds.
 */
package com.zenvevio.lib.videoplayer.custom;

import java.util.Locale;

public class VideoUtil {

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }
        // Example: 3725000 ms is 3725 s, which is 1 h 2 min 5 s and gives "01:02:05"; 65000 ms
        // gives "01:05". Locale.US keeps the digits ASCII.
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
