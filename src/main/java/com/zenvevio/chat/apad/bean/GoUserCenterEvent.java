/*
 * Event carrying a user center menu position; constants 0 through 8 name the nine entries.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 打开个人中心
 */
public class GoUserCenterEvent {

    /**
     * 个人信息
     */
    public static final int MY_INFO = 0;
    /**
     * 我的星途
     */
    public static final int MY_JOURNEY_POS = 1;
    /**
     * 我的学伴
     */
    public static final int MY_STUDY_PARTNER = 2;
    /**
     * Vip中心
     */
    public static final int VIP_CENTER = 3;
    /**
     * 责任中心
     */
    public static final int DUTY_CENTER = 4;
    /**
     * 离线中心
     */
    public static final int OFFLINE_CENTER = 5;
    /**
     * 学习时间管理
     */
    public static final int STUDY_TIME_MANAGER = 6;
    /**
     * 意见反馈
     */
    public static final int FEEDBACK = 7;
    /**
     * 设置
     */
    public static final int STEEING = 8;

    /**
     * Neither checked against the constants nor fixed: any int is accepted, and setPosition can
     * change it after construction.
     */
    private int position;

    public GoUserCenterEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
