/*
 * Event carrying one lesson uid string, set at construction and changeable through setLessonUid.
 */
package com.zenvevio.chat.apad.bean;

public class RoomExitEvent {
    private String lessonUid;


    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public RoomExitEvent(String lessonUid){
        this.lessonUid = lessonUid;
    }
}
