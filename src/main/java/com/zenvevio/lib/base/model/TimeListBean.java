/*
 * Serializable holder for a year, a month, a display text and a list of month strings; the first
 * three are public fields as well as having accessors.
 */
package com.zenvevio.lib.base.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description : timebean
 */

public class TimeListBean implements Serializable {
    public String year;
    public String month;
    public String timeText;
    private ArrayList<String> monthList;

    public String getYear() {
        return year;
    }

    public ArrayList<String> getMonthList() {
        return monthList;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMonthList.
     */
    public void setMonthList(ArrayList<String> monthList) {
        this.monthList = monthList;
    }
}
