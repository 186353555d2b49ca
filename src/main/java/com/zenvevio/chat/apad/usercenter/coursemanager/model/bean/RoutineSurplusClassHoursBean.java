/*
 * Middle level of the remaining-hours tree: one business type linked to its class categories, each
 * of which in turn lists SurplusClassHoursBean entries.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

import java.util.List;

public class RoutineSurplusClassHoursBean {

    private int buType;

    private List<RoutineSurplusClassCategoryBean> routineSurplusClassCategory;

    public int getBuType() {
        return buType;
    }

    public List<RoutineSurplusClassCategoryBean> getRoutineSurplusClassCategory() {
        return routineSurplusClassCategory;
    }
}
