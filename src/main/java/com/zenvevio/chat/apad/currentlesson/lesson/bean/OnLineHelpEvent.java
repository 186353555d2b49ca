package com.zenvevio.chat.apad.currentlesson.lesson.bean;

/**
 * Posted when the online-help form opens (show) or closes, so the top bars know a help request
 * is under way.
 */
public class OnLineHelpEvent {

    private boolean show;

    public OnLineHelpEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
