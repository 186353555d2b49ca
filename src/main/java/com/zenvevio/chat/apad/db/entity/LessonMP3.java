/*
 * Records, as a greenDAO entity, a lesson a user took, identified by the user's phone, together
 * with its end time. Fields are public and are also exposed through the getters and setters
 * LessonMP3Dao uses.
 */
package com.zenvevio.chat.apad.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 最近上过的课 (课程结束时间)
 */
@Entity
public class LessonMP3 {

    @Id(autoincrement = true)
    public Long id;
    public String lessonUid;
    public String userPhone;
    /**
     * Primitive, so an end time never set is stored as 0.
     */
    public long endTime;

    public LessonMP3(Long id, String lessonUid, String userPhone, long endTime) {
        this.id = id;
        this.lessonUid = lessonUid;
        this.userPhone = userPhone;
        this.endTime = endTime;
    }

    public LessonMP3() {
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

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
