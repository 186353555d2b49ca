/*
 * Pairs a HomeIndexBean.CyvozoCourseDTOBean course record with a HomeIndexBean.LesTeacherInfoBean
 * teacher record so both travel as one object. The two fields are independent, hold whatever
 * reference was set, and start null.
 */
package com.zenvevio.chat.apad.home.model.bean;

public class HomeAuditionBean {

    private HomeIndexBean.CyvozoCourseDTOBean cyvozoCourseDTOBean;
    private HomeIndexBean.LesTeacherInfoBean lesTeacherInfoBean;

    public HomeIndexBean.CyvozoCourseDTOBean getCyvozoCourseDTOBean() {
        return cyvozoCourseDTOBean;
    }

    public void setCyvozoCourseDTOBean(HomeIndexBean.CyvozoCourseDTOBean cyvozoCourseDTOBean) {
        this.cyvozoCourseDTOBean = cyvozoCourseDTOBean;
    }

    public HomeIndexBean.LesTeacherInfoBean getLesTeacherInfoBean() {
        return lesTeacherInfoBean;
    }

    public void setLesTeacherInfoBean(HomeIndexBean.LesTeacherInfoBean lesTeacherInfoBean) {
        this.lesTeacherInfoBean = lesTeacherInfoBean;
    }
}
