/*
 * Holds a lesson uid, and its setter returns this so calls can be chained while building a
 * tracking payload.
 */
package com.cyvozo.media.base.tracker.model;

/**
 * 进入教室时上报的课程信息
 */
public class ZMMediaTrackerLessonInfo {

    private String lessonUid;

    public String getLessonUid() {
        return lessonUid;
    }

    public ZMMediaTrackerLessonInfo setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }
}
