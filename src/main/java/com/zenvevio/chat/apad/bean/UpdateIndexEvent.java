/*
 * Event with no fields, built with the no-arg constructor; its type alone is the signal.
 */
package com.zenvevio.chat.apad.bean;

public class UpdateIndexEvent {

    public UpdateIndexEvent() {
    }
}
