/*
 * Payload returned by the interactor's getWrongQuestionDoExcrise call: one total count plus four
 * lists. The private fields sit behind plain getters and setters that neither validate nor copy. A
 * getter therefore hands out the stored list itself, and every caller sees any change made to it.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import java.util.List;

/**
 * 错题本开始练习的界面实体
 */

public class ExerciseIndexBean {

    /**
     * Stays 0 until set, and the lists stay null until set, so readers should check them before
     * iterating.
     */
    private int allSubjectWrongCount;
    private List<String> phaseNameList;
    private List<SubjectInfoBean> subjectList;
    private List<TimePhaseSourceBean> timePhaseMapList;
    private List<SourceFlagBean> sourceFlagList;

    public List<SourceFlagBean> getSourceFlagList() {
        return sourceFlagList;
    }

    public void setSourceFlagList(List<SourceFlagBean> sourceFlagList) {
        this.sourceFlagList = sourceFlagList;
    }

    public int getAllSubjectWrongCount() {
        return allSubjectWrongCount;
    }

    public void setAllSubjectWrongCount(int allSubjectWrongCount) {
        this.allSubjectWrongCount = allSubjectWrongCount;
    }

    public List<String> getPhaseNameList() {
        return phaseNameList;
    }

    public void setPhaseNameList(List<String> phaseNameList) {
        this.phaseNameList = phaseNameList;
    }

    public List<SubjectInfoBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectInfoBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<TimePhaseSourceBean> getTimePhaseMapList() {
        return timePhaseMapList;
    }

    public void setTimePhaseMapList(List<TimePhaseSourceBean> timePhaseMapList) {
        this.timePhaseMapList = timePhaseMapList;
    }

}
