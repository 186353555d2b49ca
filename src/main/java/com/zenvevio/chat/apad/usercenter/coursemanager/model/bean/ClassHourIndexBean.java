/*
 * Holds the data of the class-hour list response: an audition state, the student's business types,
 * routine remaining hours grouped per business type, and a separate remaining-hours entry for
 * excellent classes.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

import java.util.List;

public class ClassHourIndexBean {
    private int auditionState;
    private List<StudentBus> studentBus;
    private List<RoutineSurplusClassHoursBean> routineSurplusClassHours;
    private SurplusClassHoursBean surplusExcellentClassHour;


    public int getAuditionState() {
        return auditionState;
    }

    public List<StudentBus> getStudentBus() {
        return studentBus;
    }

    public List<RoutineSurplusClassHoursBean> getRoutineSurplusClassHours() {
        return routineSurplusClassHours;
    }

    public SurplusClassHoursBean getSurplusExcellentClassHour() {
        return surplusExcellentClassHour;
    }
}
