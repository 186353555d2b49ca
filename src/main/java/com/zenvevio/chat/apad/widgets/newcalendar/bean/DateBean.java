package com.zenvevio.chat.apad.widgets.newcalendar.bean;

/**
 * One cell of a month page.
 */
public class DateBean {

    /** {year, month, day} */
    private int[] solar;
    /** 0 a day of the previous month, 1 of this month, 2 of the next month. */
    private int type;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
