/*
 * Event that describes a version-update prompt. It carries flags for silent and forced update, an
 * optional log text, and whether the prompt came from the settings page.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 版本更新-eventbus
 */

public class UpdataVersionEvent {
    public boolean isOnlyRemind;//是否静默更新
    public boolean isForceShow;//是否强制
    /**
     * Stays null when the two-argument constructor is used.
     */
    public String notUpdataLog;
    public boolean isFromSetting;//是否来自设置页面

    /**
     * The two- and three-argument constructors fix isFromSetting to false; only the four-argument
     * form can set it to true.
     */
    public UpdataVersionEvent(boolean isOnlyRemind, boolean isForceShow) {
        this.isOnlyRemind = isOnlyRemind;
        this.isForceShow = isForceShow;
        isFromSetting = false;
    }

    public UpdataVersionEvent(boolean isOnlyRemind, boolean isForceShow, String notUpdataLog) {
        this.isOnlyRemind = isOnlyRemind;
        this.isForceShow = isForceShow;
        this.notUpdataLog = notUpdataLog;
        isFromSetting = false;
    }

    public UpdataVersionEvent(boolean isOnlyRemind, boolean isForceShow, String notUpdataLog, boolean isFromSetting) {
        this.isOnlyRemind = isOnlyRemind;
        this.isForceShow = isForceShow;
        this.notUpdataLog = notUpdataLog;
        this.isFromSetting = isFromSetting;
    }
}
