/*
 * Event with one public, mutable flag, isPageTwo, set at construction.
 */
package com.zenvevio.chat.apad.usercenter.setting.model.bean;

public class FinishSettingEvent {
    public boolean isPageTwo;

    public FinishSettingEvent(boolean isPageTwo) {
        this.isPageTwo = isPageTwo;
    }
}
