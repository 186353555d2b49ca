/*
 * Event that carries whether to go to the next step, plus two optional strings, npWheelOne and
 * npWheelTwo.
 */
package com.zenvevio.chat.apad.examination.model.bean;

public class ToNextStepEvent {
    private boolean isNext;

    private String npWheelOne;
    private String npWheelTwo;

    /**
     * This constructor leaves npWheelOne and npWheelTwo null. Use the three-argument form when
     * both strings must travel with the event.
     */
    public ToNextStepEvent(boolean isNext) {
        this.isNext = isNext;
    }

    public ToNextStepEvent(boolean isNext, String npWheelOne, String npWheelTwo) {
        this.isNext = isNext;
        this.npWheelOne = npWheelOne;
        this.npWheelTwo = npWheelTwo;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public String getNpWheelOne() {
        return npWheelOne;
    }

    public void setNpWheelOne(String npWheelOne) {
        this.npWheelOne = npWheelOne;
    }

    public String getNpWheelTwo() {
        return npWheelTwo;
    }

    public void setNpWheelTwo(String npWheelTwo) {
        this.npWheelTwo = npWheelTwo;
    }
}
