/*
 * Holds a lesson's numeric id and its uid text with plain accessors. Unlike in LessonBean,
 * lessonId here is an int, and neither field has a @SerializedName.
 */
package com.zenvevio.chat.apad.course.model.bean;

public class OpenClassBean {

    private int lessonId;
    private String lessonUid;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }
}
