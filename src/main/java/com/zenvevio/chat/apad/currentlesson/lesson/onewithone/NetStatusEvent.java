/*
 * Carries transmit and receive quality values, set once in the constructor and read through
 * getters.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

public class NetStatusEvent {
    private int txQuality, rxQuality;

    public NetStatusEvent(int txQuality, int rxQuality) {
        this.txQuality = txQuality;
        this.rxQuality = rxQuality;
    }

    public int getTxQuality() {
        return txQuality;
    }

    public int getRxQuality() {
        return rxQuality;
    }
}
