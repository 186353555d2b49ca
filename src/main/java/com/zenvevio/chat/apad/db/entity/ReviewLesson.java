/*
 * Row model for a greenDAO table that records lesson uids, one per row, under a generated key;
 * ReviewLessonDao maps it to and from SQLite.
 */
package com.zenvevio.chat.apad.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 回放过的课
 */
@Entity
public class ReviewLesson {

    /**
     * Left null on a new object so the database assigns the key on insert and the dao copies it
     * back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String lessonUid;

    public ReviewLesson(Long id, String lessonUid) {
        this.id = id;
        this.lessonUid = lessonUid;
    }

    public ReviewLesson() {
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

}
