/*
 * Holds one boolean, teachingAssistant, which is false by default and is read through
 * isTeachingAssistant and written through setTeachingAssistant.
 */
package com.zenvevio.chat.apad.main.model.bean;

/**
 * 老师同享用见的小图标展示bean类
 */

public class ShowTeacherShareBean {

    private boolean teachingAssistant;

    public boolean isTeachingAssistant() {
        return teachingAssistant;
    }

    public void setTeachingAssistant(boolean teachingAssistant) {
        this.teachingAssistant = teachingAssistant;
    }
}
