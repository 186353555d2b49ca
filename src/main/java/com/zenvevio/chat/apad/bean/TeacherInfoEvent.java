/*
 * Immutable event that hands a head teacher's name and phone to its receiver; both values are set
 * once in the constructor and nothing changes them afterwards.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 班主任信息 (课程页的联系班主任入口)
 */
public class TeacherInfoEvent {

    private String teacherName;
    /**
     * Already decoded by the sender.
     */
    private String teacherPhone;

    public TeacherInfoEvent(String teacherName, String teacherPhone) {
        this.teacherName = teacherName;
        this.teacherPhone = teacherPhone;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }
}
