/*
 * Holds the reply of getStuTravelRootUrl: string entry fields for several pages, boolean feature
 * switches, and an integer day count for the push check.
 */
package com.zenvevio.chat.apad.studyPartner.model.bean;

public class PartenerUrlBean {
    public String class_time_url;
    public String service_contract_url;
    public String exam_entrance;
    public String exam_report_entrance;
    public String vip_entrance;
    public String journey_entrance;

    public boolean login_switch;
    public boolean lesson_switch;
    public boolean journey_switch;
    public boolean classTimeSwitch;
    public boolean pushCheckSwitch;
    public int pushCheckDays;
}
