/*
 * Carries one StudyDataHistoryBean as an event payload, storing the reference as given and
 * returning it unchanged.
 */
package com.zenvevio.chat.apad.mocktest.bean;

public class StudyDataDetailEvent {
    private StudyDataHistoryBean studyDataHistoryBean;

    public StudyDataDetailEvent(StudyDataHistoryBean studyDataHistoryBean) {
        this.studyDataHistoryBean = studyDataHistoryBean;
    }

    public StudyDataHistoryBean getStudyDataHistoryBean() {
        return studyDataHistoryBean;
    }
}
