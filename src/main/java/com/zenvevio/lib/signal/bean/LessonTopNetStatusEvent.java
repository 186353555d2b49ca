/*
 * Holds a measured ping time and converts it once, in the constructor, into a net status grade
 * from 1 to 5, where a higher grade means a slower ping; only the grade is readable.
 */
package com.zenvevio.lib.signal.bean;

public class LessonTopNetStatusEvent {

    private long pingTime;

    private int netStatus;

    /**
     * @param pingTime 手机内部的ping的时间
     */
    public LessonTopNetStatusEvent(long pingTime) {
        this.pingTime = pingTime;

        // The bands are contiguous, so every value gets exactly one grade: below 80 is 1, 80–149
        // is 2, 150–299 is 3, 300–499 is 4, and 500 or more is 5. For example, 200 gives 3, and a
        // negative ping gives 1.
        if (pingTime < 80) {
            netStatus = 1;
        }

        if (pingTime >=80 && pingTime < 150) {
            netStatus = 2;
        }

        if (pingTime >=150 && pingTime < 300) {
            netStatus = 3;
        }

        if (pingTime >= 300 && pingTime < 500) {
            netStatus = 4;

        }

        if (pingTime >= 500) {
            netStatus = 5;
        }

    }

    public int getNetStatus() {
        return netStatus;
    }
}
