/*
 * Pairs a numeric business type with its display name, both exposed read-only through getters.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.bean;

public class StudentBus {

    // 业务类型
    private int buType;

    //业务显示名
    private String buName;


    public int getBuType() {
        return buType;
    }

    public String getBuName() {
        return buName;
    }
}
