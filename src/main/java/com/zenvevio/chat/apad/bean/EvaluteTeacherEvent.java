/*
 * Event carrying one lesson uid string, set at construction and changeable through its setter,
 * with no null check.
 */
package com.zenvevio.chat.apad.bean;

public class EvaluteTeacherEvent {
    private String lessonUId;
    public EvaluteTeacherEvent(String lessonUId){
        this.lessonUId=lessonUId;
    }

    public String getLessonUId() {
        return lessonUId;
    }

    public void setLessonUId(String lessonUId) {
        this.lessonUId = lessonUId;
    }
}
