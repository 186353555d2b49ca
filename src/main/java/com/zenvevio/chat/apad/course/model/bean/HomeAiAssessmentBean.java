/*
 * Wraps a list of ExamListBean.ExamBean entries for the home page assessment block. The getter
 * returns the stored list itself, or null if it was never set.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;

import java.util.List;

/**
 *首页AI考评学生评测
 */
public class HomeAiAssessmentBean {

    private List<ExamListBean.ExamBean> aiAssessmentBeans;

    public List<ExamListBean.ExamBean> getAiAssessmentBeans() {
        return aiAssessmentBeans;
    }

    public void setAiAssessmentBeans(List<ExamListBean.ExamBean> aiAssessmentBeans) {
        this.aiAssessmentBeans = aiAssessmentBeans;
    }
}
