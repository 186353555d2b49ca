/*
 * Pairs a course type code, either NEED_COURSE or COMPLETE_COURSE, with a total count and a split
 * into one-to-one and one-to-many counts. Callers build it with one of three constructors and read
 * it back. haveToOneToMany works out whether both kinds are present.
 */
package com.zenvevio.chat.apad.course.model.bean;

import java.io.Serializable;

public class MyCourseDivideBean implements Serializable {
    /**
     * 已完结课程
     */
    public static final int COMPLETE_COURSE = 2;
    /**
     * 待进行课程
     */
    public static final int NEED_COURSE = 1;

    /**
     * Defaults to true and no constructor changes it; only setToOne can.
     */
    private boolean isToOne = true;
    private int type;
    /**
     * 该科目下总的课程数
     */
    private int totalNum;
    private int toOneNum;
    private int toManyNum;

    /**
     * Defaults to true. Only the constructor that takes a boolean, or setLookAllVisible, can make
     * it false.
     */
    private boolean lookAllVisible = true;

    public MyCourseDivideBean(int type, int totalNum) {
        this.type = type;
        this.totalNum = totalNum;
    }

    public MyCourseDivideBean(int type, int totalNum, int toOneNum, int toManyNum) {
        this.type = type;
        this.totalNum = totalNum;
        this.toOneNum = toOneNum;
        this.toManyNum = toManyNum;
    }

    public MyCourseDivideBean(int type, int totalNum, boolean toSeeLook) {
        this.type = type;
        this.totalNum = totalNum;
        this.lookAllVisible = toSeeLook;
    }

    public boolean isLookAllVisible() {
        return lookAllVisible;
    }

    public void setLookAllVisible(boolean lookAllVisible) {
        this.lookAllVisible = lookAllVisible;
    }

    public boolean isToOne() {
        return isToOne;
    }

    public void setToOne(boolean toOne) {
        isToOne = toOne;
    }

    /**
     * True only when both counts are positive: 3 and 2 give true, while 3 and 0 give false. The
     * constructors without count arguments leave both counts at 0, so for them this stays false
     * until the setters run.
     */
    public boolean haveToOneToMany() {
        return toOneNum > 0 && toManyNum > 0;
    }

    public int getToOneNum() {
        return toOneNum;
    }

    public void setToOneNum(int toOneNum) {
        this.toOneNum = toOneNum;
    }

    public int getToManyNum() {
        return toManyNum;
    }

    public void setToManyNum(int toManyNum) {
        this.toManyNum = toManyNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
