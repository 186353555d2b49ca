package com.zenvevio.chat.apad.widgets.newcalendar.bean;

/**
 * Settings of the calendar shared by its month pages.
 */
public class AttrsBean {

    /** Whether the days of the previous and next month that fill the first and last week show. */
    private boolean showLastNext = true;
    /** {year, month} of the first and last page. */
    private int[] startDate;
    private int[] endDate;

    public boolean isShowLastNext() {
        return showLastNext;
    }

    public void setShowLastNext(boolean showLastNext) {
        this.showLastNext = showLastNext;
    }

    public int[] getStartDate() {
        return startDate;
    }

    public void setStartDate(int[] startDate) {
        this.startDate = startDate;
    }

    public int[] getEndDate() {
        return endDate;
    }

    public void setEndDate(int[] endDate) {
        this.endDate = endDate;
    }
}
