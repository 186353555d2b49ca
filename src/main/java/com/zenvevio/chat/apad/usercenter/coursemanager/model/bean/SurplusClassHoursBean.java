/*
 * Carries the remaining-hour figures for one section: total and gift balances, each in two forms,
 * plus a flag choosing which form the screen shows.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

public class SurplusClassHoursBean {

    private String sectionTitle;//板块名

    private int classHourType;//规划类型

    private double totalRemain;//总计剩余

    private double totalRemainClass;//总计剩余课时

    private double giftRemainCanUse;//赠送剩余可用

    private double giftRemainCanUseClass;//赠送剩余课时

    /**
     * Starts as true, so an instance uses the class-hour form until setClassNumber(false) switches
     * it to the information-fee form.
     */
    private boolean isClassNumber = true;// 是否显示课时，true:课时  false:信息费


    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getClassHourType() {
        return classHourType;
    }

    public double getTotalRemain() {
        return totalRemain;
    }

    public double getTotalRemainClass() {
        return totalRemainClass;
    }

    public double getGiftRemainCanUse() {
        return giftRemainCanUse;
    }

    public double getGiftRemainCanUseClass() {
        return giftRemainCanUseClass;
    }

    public boolean isClassNumber() {
        return isClassNumber;
    }

    /**
     * The class's only setter; every other field is read-only here.
     */
    public void setClassNumber(boolean classNumber) {
        isClassNumber = classNumber;
    }
}
