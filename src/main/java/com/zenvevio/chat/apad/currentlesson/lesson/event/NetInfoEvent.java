/*
 * Pairs a message string with an int resource id for a quality indicator, both set in the
 * constructor and exposed only by getters.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.event;

public class NetInfoEvent {

    private String message;
    private int    qualityResId;

    public NetInfoEvent(String message, int qualityResId) {
        this.message = message;
        this.qualityResId = qualityResId;
    }

    public String getMessage() {
        return message;
    }

    public int getQualityResId() {
        return qualityResId;
    }
}
