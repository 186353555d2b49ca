/*
 * Holds one chat message of a lesson as a greenDAO entity: the lesson uid, the sender's nickname,
 * mobile and role, the text, the mobile and role it is addressed to, and a timestamp.
 * LessonChatMessageDao maps each field to a column by position, so the field order, the full
 * constructor and the getters must stay in step with that DAO.
 */
package com.zenvevio.chat.apad.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 课堂聊天消息
 */
@Entity
public class LessonChatMessage {

    /**
     * Null for a message not yet stored; the DAO writes the new row id back after insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String lessonUid;
    private String nickname;
    private String mobile;
    private String text;
    /**
     * roule and roleName are separate columns, ROULE and ROLE_NAME, and both are stored as given.
     */
    private String roule;
    private String roleName;
    private String toMobile;
    private String toRoleName;
    /**
     * Primitive, so it is never null and its column is NOT NULL; a message saved without a
     * timestamp stores 0.
     */
    private long timestamp;

    /**
     * The DAO calls this with values read from a cursor in column order, id first; id may be null.
     */
    public LessonChatMessage(Long id, String lessonUid, String nickname, String mobile, String text, String roule, String roleName, String toMobile, String toRoleName, long timestamp) {
        this.id = id;
        this.lessonUid = lessonUid;
        this.nickname = nickname;
        this.mobile = mobile;
        this.text = text;
        this.roule = roule;
        this.roleName = roleName;
        this.toMobile = toMobile;
        this.toRoleName = toRoleName;
        this.timestamp = timestamp;
    }

    /**
     * Lets a message be built field by field with setters before it is saved.
     */
    public LessonChatMessage() {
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

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoule() {
        return this.roule;
    }

    public void setRoule(String roule) {
        this.roule = roule;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getToMobile() {
        return this.toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getToRoleName() {
        return this.toRoleName;
    }

    public void setToRoleName(String toRoleName) {
        this.toRoleName = toRoleName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
