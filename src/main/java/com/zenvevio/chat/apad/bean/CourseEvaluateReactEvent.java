package com.zenvevio.chat.apad.bean;

/**
 * 描述: 下课后打开课程评价
 */
public class CourseEvaluateReactEvent {

    private String lessonUid;
    /**
     * Which list entered the lesson ("from_home", "from_lesson_list"); only that page reacts.
     */
    private String from;

    public CourseEvaluateReactEvent(String lessonUid, String from) {
        this.lessonUid = lessonUid;
        this.from = from;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public String getFrom() {
        return from;
    }
}
