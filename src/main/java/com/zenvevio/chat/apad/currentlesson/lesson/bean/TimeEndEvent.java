/*
 * Has no fields, so its type alone carries meaning.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

public class TimeEndEvent {
    public TimeEndEvent() {
    }
}
