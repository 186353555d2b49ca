/*
 * Shared payload of two interactor calls. Paging numbers and lists are public fields, while
 * subject and the three counts are private behind getters and setters. The list fields have no
 * setters and are assigned directly, though timeList and subjectList also have getters.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.model.bean;

import com.zenvevio.lib.base.model.TimeListBean;

import java.util.List;

/**
 * 通用的错题大纲bean
 */

public class WrongQuestionSummaryBean {
    /**
     * Both paging values stay 0 until assigned.
     */
    public int pageCount;

    public int pageNum;
    //用于错题内容的答题和做作业的主界面 tag list
    private String subject;
    private int totalCount;
    private int selectCount;
    private int unSelectCount;

    public List<ExerciseKnowledgeBean.KnowlegeListBean> list;
    public List<TimeListBean> timeList;
    public List<String> quesTypeList;
    public int allSubjectWrongCount;
    public List<String> subjects;


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getUnSelectCount() {
        return unSelectCount;
    }

    public void setUnSelectCount(int unSelectCount) {
        this.unSelectCount = unSelectCount;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    /**
     * Declared among the methods, yet a plain public field like the other lists, and separate from
     * both subject and subjects.
     */
    public List<String> subjectList;

    public List<String> getSubjectList() {
        return subjectList;
    }
}
