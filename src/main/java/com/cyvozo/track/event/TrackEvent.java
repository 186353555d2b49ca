/*
 * Holds one analytics record as a Room entity, with a getter and setter per column. The int-taking
 * constructor fills the fields every record shares, from ZMTrackerConst, NetworkHelper and
 * TrackAction, and leaves the type-specific fields (page, event, log or call data) for the caller
 * to set before the record is stored. Room rebuilds stored rows through the empty constructor and
 * the setters. TrackEventQuick inherits all these columns, so a change here changes both tables.
 */
package com.cyvozo.track.event;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.cyvozo.track.event.utils.NetworkHelper;

/**
 * One tracker record (Room table TrackEvent). trackType: 1 session, 2 event, 3 page, 4 device,
 * 5 log, 6 failed call. Gson serialises the fields under these names for the upload (id excluded).
 */
@Entity
public class TrackEvent {

    /**
     * Boxed so that null means not stored yet; on insert Room then generates the key, while a
     * non-null id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String nameSpace;
    private String userId;
    private String deviceId;
    private String appId;
    private String sessionId;
    /**
     * Kind of record, 1 to 6 as listed above; the no-argument constructor leaves it 0 until Room
     * or setTrackType fills it.
     */
    private int trackType;
    private String channelId;
    private String tag;
    private String appVersion;
    private String trackVersion;
    private String sdkVersion;
    private String resourceType;
    private String role;
    private String expand;
    /**
     * Milliseconds since the epoch, taken once at construction, so delays before storing or
     * uploading don't move it.
     */
    private long timeStamp;
    /**
     * Position of this record among those created in the session, drawn from TrackAction when the
     * record is built.
     */
    private int counter;
    private long sessionStart;
    private long sessionTime;
    private String os;
    private String osVersion;
    private String osLanguage;
    /**
     * Screen sizes are kept as text, not numbers.
     */
    private String screenWidth;
    private String screenHeight;
    private String deviceManufacturer;
    private String deviceModel;
    private String networkType;
    private String eventId;
    private String eventType;
    private String eventValue;
    private String eventPara;
    private String lessonUid;
    private String roomId;
    private String channelName;
    private String mediaUid;
    private String pageId;
    private String pageName;
    private String referPageId;
    private String referPageName;
    /**
     * Page start and page time are text, unlike the long startTime and execTime of call records.
     */
    private String pageStart;
    private String pageTime;
    private String level;
    private String message;
    private String code;
    /**
     * This field and the ones down to responseModel mirror ZMTrackerRpc; TrackRpcInfo.track copies
     * them in for type-6 records.
     */
    private long startTime;
    private long execTime;
    /**
     * Stays false on records that are not call reports.
     */
    private boolean exception;
    private String invokeId;
    private String protocol;
    private String query;
    private String requestModel;
    private String responseModel;

    public TrackEvent() {
    }

    /**
     * Stamps the common arguments, the time, the per-session counter and, once a session exists,
     * its id (events made before that stay without one and are buffered by TrackAction).
     */
    @Ignore
    public TrackEvent(int trackType) {
        this.trackType = trackType;
        this.timeStamp = System.currentTimeMillis();
        // Common arguments are read now rather than at upload, so changing them later leaves
        // records already created untouched.
        this.nameSpace = ZMTrackerConst.commonArgs.get(ZMTrackerConst.NAMESPACE);
        this.userId = ZMTrackerConst.commonArgs.get(ZMTrackerConst.USER_ID);
        this.role = ZMTrackerConst.commonArgs.get(ZMTrackerConst.ROLE);
        this.deviceId = ZMTrackerConst.commonArgs.get(ZMTrackerConst.DEVICE_ID);
        this.appId = ZMTrackerConst.commonArgs.get(ZMTrackerConst.APP_ID);
        this.appVersion = ZMTrackerConst.commonArgs.get(ZMTrackerConst.APP_VERSION);
        this.channelId = ZMTrackerConst.commonArgs.get(ZMTrackerConst.CHANNEL_ID);
        this.trackVersion = ZMTrackerConst.SDK_VERSION_VALUE;
        this.resourceType = ZMTrackerConst.RESOURCE_TYPE;
        // Sampled at construction, so it records the connection type at the moment the record was
        // made.
        this.networkType = NetworkHelper.networkType();
        // Drawn at creation, so the counter follows the order records are built even if they are
        // stored later or in another order.
        this.counter = TrackAction.addAndGetSessionEventIdx();
        String session = TrackAction.getSessionId();
        // "0" is treated as no session, and the field then stays null; calling equals on the
        // literal also keeps a null session from throwing.
        if (!"0".equals(session)) {
            this.sessionId = session;
        }
    }

    public Long getId() {
        return id;
    }

    /**
     * Room calls this with the stored key when loading; a value set before insert is used as the
     * key instead of a generated one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Lets a record built before any session existed receive a session id later, since the
     * constructor leaves it null in that case.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getTrackType() {
        return trackType;
    }

    /**
     * Changing the type after construction does not redo the stamping; the common fields keep what
     * the constructor set.
     */
    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTrackVersion() {
        return trackVersion;
    }

    public void setTrackVersion(String trackVersion) {
        this.trackVersion = trackVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Overrides the creation time stamped by the constructor.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Overrides the session counter drawn at construction; nothing here checks it against other
     * records.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getReferPageId() {
        return referPageId;
    }

    public void setReferPageId(String referPageId) {
        this.referPageId = referPageId;
    }

    public String getReferPageName() {
        return referPageName;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public String getPageStart() {
        return pageStart;
    }

    public void setPageStart(String pageStart) {
        this.pageStart = pageStart;
    }

    public String getPageTime() {
        return pageTime;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExecTime() {
        return execTime;
    }

    public void setExecTime(long execTime) {
        this.execTime = execTime;
    }

    /**
     * The is-prefixed getter is how Room reads this boolean column.
     */
    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public String getInvokeId() {
        return invokeId;
    }

    /**
     * Set from ZMTrackerRpc.invokeId for call reports.
     */
    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Set from ZMTrackerRpc.query for call reports.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public String getRequestModel() {
        return requestModel;
    }

    public void setRequestModel(String requestModel) {
        this.requestModel = requestModel;
    }

    public String getResponseModel() {
        return responseModel;
    }

    /**
     * Set from ZMTrackerRpc.responseModel for call reports; other record types leave it null
     * unless a caller sets it.
     */
    public void setResponseModel(String responseModel) {
        this.responseModel = responseModel;
    }
}
