/*
 * Holds two parts nested in HomeIndexBean, the learning-journey info and the exercise chapter
 * index, so they can travel as one object. There are no @SerializedName keys here, and both fields
 * stay null until their setters are called.
 */
package com.zenvevio.chat.apad.home.model.bean;

/**
 * 描述 :  家园系统地图+练一练-知识树
 */
public class TourAndExerciseBean {

    private HomeIndexBean.LearningJourneyInfoBean learningJourneyInfoBean;
    private HomeIndexBean.DoExerciseChapterIndexDTOBean doExerciseChapterIndexDTOBean;

    public HomeIndexBean.LearningJourneyInfoBean getLearningJourneyInfoBean() {
        return learningJourneyInfoBean;
    }

    public void setLearningJourneyInfoBean(HomeIndexBean.LearningJourneyInfoBean learningJourneyInfoBean) {
        this.learningJourneyInfoBean = learningJourneyInfoBean;
    }

    public HomeIndexBean.DoExerciseChapterIndexDTOBean getDoExerciseChapterIndexDTOBean() {
        return doExerciseChapterIndexDTOBean;
    }

    public void setDoExerciseChapterIndexDTOBean(HomeIndexBean.DoExerciseChapterIndexDTOBean doExerciseChapterIndexDTOBean) {
        this.doExerciseChapterIndexDTOBean = doExerciseChapterIndexDTOBean;
    }
}
