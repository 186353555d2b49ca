package com.zenvevio.lib.whiteboard.bean;

/**
 * The student pressed the raise-hand button. handUp: the hand is up (immersive mode sends it as
 * "ask talk").
 */
public class HandEvent {
    private boolean handUp;

    public boolean isHandUp() {
        return handUp;
    }
}
