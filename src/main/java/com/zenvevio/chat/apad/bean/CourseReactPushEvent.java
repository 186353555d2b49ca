/*
 * Event holding a homework id, an expiry value, a name and a state value, built either all at once
 * or empty and then filled through setters.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 推送课程作业状态到课程界面
 */
public class CourseReactPushEvent {

    private int homeworkId;
    /**
     * isExpire and stateVal are plain ints; this class gives them no range or meaning beyond
     * storing them.
     */
    private int isExpire;
    private String name;
    private int stateVal;

    /**
     * Leaves both id and flags at 0 and name null until the setters run.
     */
    public CourseReactPushEvent() {
    }

    public CourseReactPushEvent(int homeworkId, int isExpire, String name, int stateVal) {
        this.homeworkId = homeworkId;
        this.isExpire = isExpire;
        this.name = name;
        this.stateVal = stateVal;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStateVal() {
        return stateVal;
    }

    public void setStateVal(int stateVal) {
        this.stateVal = stateVal;
    }
}
