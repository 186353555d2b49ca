/*
 * Wraps one HomeMyCourseBean so regular lesson reminders can carry it as a single object; null
 * until set.
 */
package com.zenvevio.chat.apad.home.model.bean;

public class HomeRegularLessonReminderBean {

    private HomeMyCourseBean myCourseBean;

    public HomeMyCourseBean getMyCourseBean() {
        return myCourseBean;
    }

    public void setMyCourseBean(HomeMyCourseBean myCourseBean) {
        this.myCourseBean = myCourseBean;
    }
}
