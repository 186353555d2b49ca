/*
 * Groups remaining-hour entries under one class-type description; each SurplusClassHoursBean in
 * the list carries the figures for one section, and the list stays null if never assigned.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

import java.util.List;

public class RoutineSurplusClassCategoryBean {
    private String classTypeDesc;
    private List<SurplusClassHoursBean> surplusClassHours;


    public String getClassTypeDesc() {
        return classTypeDesc;
    }

    public List<SurplusClassHoursBean> getSurplusClassHours() {
        return surplusClassHours;
    }
}
