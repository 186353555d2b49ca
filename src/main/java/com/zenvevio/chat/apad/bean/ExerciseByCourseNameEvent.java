/*
 * Event holding one course name, set when built and only read afterwards through getCourseName.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 按科目名打开章节练习
 */
public class ExerciseByCourseNameEvent {

    private String courseName;

    public ExerciseByCourseNameEvent(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }
}
