/*
 * Carries filter choices as an event object. All values come from the constructor. Only isHomework
 * can change afterwards, since it is public and the rest have getters only.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

/**
 * 刷新页面的event
 */

public class WrongQuestionDoExerciseFilterEvent {
    private String year;
    private String month;
    private String phaseName;
    private String sourceFlag;
    private String questypeList;
    public boolean isHomework;

    /**
     * Arguments run year, month, phaseName, sourceFlag, isHomework, questypeList, which is not the
     * field order. Swapping sourceFlag and questypeList would still compile, because both are
     * Strings.
     */
    public WrongQuestionDoExerciseFilterEvent(String year,String month, String phaseName, String sourceFlag, boolean isHomework, String questypeList) {
        this.year = year;
        this.month = month;
        this.phaseName = phaseName;
        this.isHomework = isHomework;
        this.questypeList = questypeList;
        this.sourceFlag = sourceFlag;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public String getQuestypeList() {
        return questypeList;
    }
}
