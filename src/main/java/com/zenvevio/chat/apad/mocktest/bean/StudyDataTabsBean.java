/*
 * Holds the subject entries shown as tabs together with a selected position.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import java.util.List;

public class StudyDataTabsBean {
    private List<StudyDataBaseInfo.SubjectsBean> subjects;
    /**
     * Starts at 0, the first tab.
     */
    private int selectedPos = 0;

    public List<StudyDataBaseInfo.SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<StudyDataBaseInfo.SubjectsBean> subjects) {
        this.subjects = subjects;
    }
}
