/*
 * Carries one int camera-close status, fixed at construction and read through the getter; no
 * values are defined here.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.event;

public class CloseCameraEvent {

    int closeCameraStatus;

    public CloseCameraEvent(int closeCameraStatus) {
        this.closeCameraStatus = closeCameraStatus;
    }

    public int getCloseCameraStatus() {
        return closeCameraStatus;
    }
}
