/*
 * Event carrying one long lesson start time; the class fixes no unit and stores whatever is
 * passed.
 */
package com.zenvevio.chat.apad.bean;

public class MsgJumpCalendarEvent {

    private long lessonStartTime;

    public MsgJumpCalendarEvent (long lessonStartTime){
        this.lessonStartTime = lessonStartTime;
    }

    public long getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(long lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

}
