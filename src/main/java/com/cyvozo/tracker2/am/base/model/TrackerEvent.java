package com.cyvozo.tracker2.am.base.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One tracker v2 record (greenDAO table TRACKER_EVENT). trackerType: 1 device, 2 event, 3 page.
 * Uploaded as JSON under these field names.
 */
@Entity
public class TrackerEvent {

    @Id(autoincrement = true)
    private Long id;
    private int trackerType;
    private String userId;
    private String appId;
    private String appVersion;
    private String platform;
    private String channelId;
    private String sdkVersion;
    private String sessionId;
    private String eventTimeStart;
    private String eventId;
    private String networkIP;
    private String networkType;
    private String eventType;
    private String eventValue;
    private String eventPara;
    private String deviceId;
    private String timeStart;
    private String timeEnd;
    private String screenName;
    private String os;
    private String osVersion;
    private String osLanguage;
    private String screenWidth;
    private String screenHeight;
    private String deviceManufacturer;
    private String deviceModel;
    private String pageId;
    private String pageName;
    private String referPageId;
    private String referPageName;
    private String duration;

    @Generated(hash = 1716398386)
    public TrackerEvent(Long id, int trackerType, String userId, String appId, String appVersion, String platform, String channelId, String sdkVersion, String sessionId, String eventTimeStart, String eventId, String networkIP, String networkType, String eventType, String eventValue, String eventPara, String deviceId, String timeStart, String timeEnd, String screenName, String os, String osVersion, String osLanguage, String screenWidth, String screenHeight, String deviceManufacturer, String deviceModel, String pageId, String pageName, String referPageId, String referPageName, String duration) {
        this.id = id;
        this.trackerType = trackerType;
        this.userId = userId;
        this.appId = appId;
        this.appVersion = appVersion;
        this.platform = platform;
        this.channelId = channelId;
        this.sdkVersion = sdkVersion;
        this.sessionId = sessionId;
        this.eventTimeStart = eventTimeStart;
        this.eventId = eventId;
        this.networkIP = networkIP;
        this.networkType = networkType;
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.eventPara = eventPara;
        this.deviceId = deviceId;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.screenName = screenName;
        this.os = os;
        this.osVersion = osVersion;
        this.osLanguage = osLanguage;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.pageId = pageId;
        this.pageName = pageName;
        this.referPageId = referPageId;
        this.referPageName = referPageName;
        this.duration = duration;
    }

    @Generated(hash = 1459426532)
    public TrackerEvent() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTrackerType() {
        return this.trackerType;
    }

    public void setTrackerType(int trackerType) {
        this.trackerType = trackerType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEventTimeStart() {
        return this.eventTimeStart;
    }

    public void setEventTimeStart(String eventTimeStart) {
        this.eventTimeStart = eventTimeStart;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getNetworkIP() {
        return this.networkIP;
    }

    public void setNetworkIP(String networkIP) {
        this.networkIP = networkIP;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return this.eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return this.eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTimeStart() {
        return this.timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return this.timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getOs() {
        return this.os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return this.osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public String getScreenWidth() {
        return this.screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return this.screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getReferPageId() {
        return this.referPageId;
    }

    public void setReferPageId(String referPageId) {
        this.referPageId = referPageId;
    }

    public String getReferPageName() {
        return this.referPageName;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
