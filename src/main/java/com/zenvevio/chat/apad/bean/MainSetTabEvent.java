/*
 * Event naming a tab to select, optionally with a subject and a study index. The one-argument
 * constructor leaves subject null and studyIndex 0, so 0 cannot be told apart from unset.
 */
package com.zenvevio.chat.apad.bean;

/**
 * MainActivity通信事件,设置选中项目
 *
 */
public class MainSetTabEvent {
    /**
     * Package-private, so classes in this package can read and write it without the accessors.
     */
    String tab;
    private String subject;
    private int studyIndex;

    public MainSetTabEvent(String tab) {
        this.tab = tab;
    }

    public MainSetTabEvent(String tab, String subject, int studyIndex) {
        this.tab = tab;
        this.subject = subject;
        this.studyIndex = studyIndex;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getStudyIndex() {
        return studyIndex;
    }

    public void setStudyIndex(int studyIndex) {
        this.studyIndex = studyIndex;
    }
}
