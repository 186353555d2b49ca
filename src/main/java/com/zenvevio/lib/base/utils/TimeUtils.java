package com.zenvevio.lib.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting; times are milliseconds since the epoch unless a name says seconds.
 */
public class TimeUtils {
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat NEW_DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat NEW_DATE_FORMAT_DATE = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATA_FORMAT_MONTH_DATA_HOURS = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE_CHINESE_MONTH_DAY = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong(), DEFAULT_DATE_FORMAT);
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String longToStr(long timeInMillis) {
        return getTime(timeInMillis, NEW_DEFAULT_DATE_FORMAT);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String longToStr2(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }

    /**
     * A duration in milliseconds as "HH:mm:ss" (its callers read three fields).
     */
    public static String generateTime(long timeInMillis) {
        int seconds = (int) (timeInMillis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatTimeValue(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    private static int daysFromToday(long timeInMillis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.floor((timeInMillis - today.getTimeInMillis()) / (double) DAY);
    }

    /**
     * "今天", "明天", "昨天" or "MM月dd日".
     */
    public static String getDateTodayChineseDay(long timeInMillis) {
        switch (daysFromToday(timeInMillis)) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case -1:
                return "昨天";
            default:
                return getTime(timeInMillis, DATE_FORMAT_DATE_CHINESE_MONTH_DAY);
        }
    }

    /**
     * The day of the week, "周一" to "周日".
     */
    public static String getWeek(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "HH:mm-HH:mm"
     */
    public static String getTimeSlot(long start, long end) {
        return getTime(start, DATE_FORMAT_TIME) + "-" + getTime(end, DATE_FORMAT_TIME);
    }

    /**
     * "MM月dd日 周x HH:mm-HH:mm"
     */
    public static String getDayTimeSlot(long start, long end) {
        return getTime(start, DATE_FORMAT_DATE_CHINESE_MONTH_DAY) + " " + getWeek(start) + " " + getTimeSlot(start, end);
    }

    /**
     * A lesson's start: "今天 HH:mm", "明天 HH:mm" or "MM月dd日 HH:mm".
     */
    public static String dealTime(long timeInMillis) {
        int days = daysFromToday(timeInMillis);
        if (days == 0 || days == 1) {
            return getDateTodayChineseDay(timeInMillis) + " " + getTime(timeInMillis, DATE_FORMAT_TIME);
        }
        return getTime(timeInMillis, DATA_FORMAT_MONTH_DATA_HOURS);
    }

    /**
     * A message's time: "HH:mm" today, "昨天 HH:mm", "MM月dd日" this year, otherwise "yyyy-MM-dd".
     */
    public static String getMsgTime(long timeInMillis) {
        int days = daysFromToday(timeInMillis);
        if (days == 0) {
            return getTime(timeInMillis, DATE_FORMAT_TIME);
        }
        if (days == -1) {
            return "昨天 " + getTime(timeInMillis, DATE_FORMAT_TIME);
        }
        if (getYearInMills(timeInMillis).equals(getYearInMills(getCurrentTimeInLong()))) {
            return getTime(timeInMillis, DATE_FORMAT_DATE_CHINESE_MONTH_DAY);
        }
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }

    /**
     * How long ago: "刚刚", "x分钟前", "x小时前", "x天前", then the date.
     */
    public static String getFocusDate(long timeInMillis) {
        long diff = getCurrentTimeInLong() - timeInMillis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < DAY) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }

    /**
     * The time between two instants (either order) as "x天x小时x分钟", leaving out leading zero
     * parts.
     */
    public static String getDistanceTime(long time1, long time2) {
        long diff = Math.abs(time2 - time1);
        long days = diff / DAY;
        long hours = diff / (60 * 60 * 1000L) % 24;
        long minutes = diff / (60 * 1000L) % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分钟");
        return sb.toString();
    }

    /**
     * Seconds since the epoch.
     */
    public static int getTimeBySecond(Date date) {
        return (int) (date.getTime() / 1000);
    }

    public static String getYearInMills(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * The month, 1 to 12.
     */
    public static String getMonthInMills(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Compares now with a date "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd": 1 when now is later, 0 when
     * equal, -1 when earlier or the date can't be read.
     */
    public static int comareToDate(String date) {
        Date parsed;
        try {
            parsed = date.length() > 10 ? DEFAULT_DATE_FORMAT.parse(date) : DATE_FORMAT_DATE.parse(date);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
        return Long.compare(getCurrentTimeInLong(), parsed.getTime());
    }
}
