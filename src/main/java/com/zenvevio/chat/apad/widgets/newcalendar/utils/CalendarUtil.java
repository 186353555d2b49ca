package com.zenvevio.chat.apad.widgets.newcalendar.utils;

import com.zenvevio.chat.apad.widgets.newcalendar.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date arithmetic of the month calendar. Months are 1-based; dates are int arrays
 * {year, month[, day]}.
 */
public class CalendarUtil {

    private static final String[] MONTHS_EN = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * Today as {year, month, day}.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Page of a month in a calendar starting at startYear/startMonth (page 0).
     */
    public static int dateToPosition(int year, int month, int startYear, int startMonth) {
        return (year - startYear) * 12 + month - startMonth;
    }

    /**
     * {year, month} shown on a page of a calendar starting at startYear/startMonth.
     */
    public static int[] positionToDate(int position, int startYear, int startMonth) {
        int months = startYear * 12 + startMonth - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    /**
     * The numbers of a date string in order: "2020.3" gives {2020, 3}, "2020-03-15 08:00" gives
     * {2020, 3, 15, 8, 0}; null gives null.
     */
    public static int[] strToArray(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("\\D+");
        List<Integer> numbers = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                numbers.add(Integer.parseInt(part));
            }
        }
        int[] result = new int[numbers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = numbers.get(i);
        }
        return result;
    }

    public static String getMonthEnglish(int month) {
        return month >= 1 && month <= 12 ? MONTHS_EN[month - 1] : "";
    }

    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The cells of a month page, weeks from Sunday: the previous month's days before the 1st,
     * the month, then the next month's days to fill the last week.
     */
    public static List<DateBean> getMonthDate(int year, int month) {
        List<DateBean> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int[] last = positionToDate(-1, year, month);
        int lastDays = getMonthDays(last[0], last[1]);
        for (int i = leading; i > 0; i--) {
            dates.add(date(last[0], last[1], lastDays - i + 1, 0));
        }
        int days = getMonthDays(year, month);
        for (int day = 1; day <= days; day++) {
            dates.add(date(year, month, day, 1));
        }
        int[] next = positionToDate(1, year, month);
        int trailing = (7 - dates.size() % 7) % 7;
        for (int day = 1; day <= trailing; day++) {
            dates.add(date(next[0], next[1], day, 2));
        }
        return dates;
    }

    private static DateBean date(int year, int month, int day, int type) {
        DateBean bean = new DateBean();
        bean.setSolar(year, month, day);
        bean.setType(type);
        return bean;
    }
}
