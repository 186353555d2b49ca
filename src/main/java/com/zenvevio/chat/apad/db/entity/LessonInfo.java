/*
 * Keeps local state for one lesson as a greenDAO entity: the time the user left it and whether it
 * has been evaluated. LessonInfoDao reads and writes these fields by position in this order.
 */
package com.zenvevio.chat.apad.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 课堂的本地状态: 中途离开的时间, 是否已评价
 */
@Entity
public class LessonInfo {

    @Id(autoincrement = true)
    private Long id;
    private String lessonUid;
    /**
     * Primitive, so a lesson with no leave time set stores 0.
     */
    private long leaveTime;
    /**
     * Stored as an integer column, 1 for true and 0 for false.
     */
    private boolean evaluated;

    public LessonInfo(Long id, String lessonUid, long leaveTime, boolean evaluated) {
        this.id = id;
        this.lessonUid = lessonUid;
        this.leaveTime = leaveTime;
        this.evaluated = evaluated;
    }

    public LessonInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonUid() {
        return this.lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public long getLeaveTime() {
        return this.leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public boolean getEvaluated() {
        return this.evaluated;
    }

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

}
