/*
 * Immutable event carrying one uuid string, set at construction and read through its only getter.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 学情页刷新
 */
public class RefreshAssessmentEvent {

    private String uuid;

    public RefreshAssessmentEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
