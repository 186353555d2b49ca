/*
 * Groups three pieces of home-screen data, all HomeIndexBean nested types: a knowledge overview,
 * behavior data and a list of exam papers. It only stores and returns references, and each field
 * stays null until its setter runs. The list setter can assign the capitalized field without
 * "this." because the parameter name differs in case.
 */
package com.zenvevio.chat.apad.home.model.bean;

import java.util.List;

public class AssessmentAndLearningBean {

    private HomeIndexBean.KnowledgeOverviewBean knowledgeOverviewBean;
    private HomeIndexBean.BehaviorDataBean behaviorDataBean;
    private List<HomeIndexBean.ExamPaperBean> ExamPaperBeanList;

    public HomeIndexBean.KnowledgeOverviewBean getKnowledgeOverviewBean() {
        return knowledgeOverviewBean;
    }

    public void setKnowledgeOverviewBean(HomeIndexBean.KnowledgeOverviewBean knowledgeOverviewBean) {
        this.knowledgeOverviewBean = knowledgeOverviewBean;
    }

    public HomeIndexBean.BehaviorDataBean getBehaviorDataBean() {
        return behaviorDataBean;
    }

    public void setBehaviorDataBean(HomeIndexBean.BehaviorDataBean behaviorDataBean) {
        this.behaviorDataBean = behaviorDataBean;
    }

    public List<HomeIndexBean.ExamPaperBean> getExamPaperBeanList() {
        return ExamPaperBeanList;
    }

    public void setExamPaperBeanList(List<HomeIndexBean.ExamPaperBean> examPaperBeanList) {
        ExamPaperBeanList = examPaperBeanList;
    }
}
