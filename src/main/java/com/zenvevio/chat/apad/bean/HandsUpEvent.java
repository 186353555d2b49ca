/*
 * Event carrying one hands-up flag, set at construction and changeable through setHandsUp.
 */
package com.zenvevio.chat.apad.bean;

public class HandsUpEvent {

    private boolean isHandsUp;

    public HandsUpEvent(boolean isHandsUp) {
        this.isHandsUp = isHandsUp;
    }

    public boolean isHandsUp() {
        return isHandsUp;
    }

    public void setHandsUp(boolean handsUp) {
        isHandsUp = handsUp;
    }
}
