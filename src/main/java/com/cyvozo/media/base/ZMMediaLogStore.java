/*
 * Singleton that sends media tracking events under the avs namespace through ZMTrackAgent and
 * hands log-file uploads to LogUploadHelper. Six maps back the lesson-entry events. Each map gets
 * the SDK version at construction and is refilled with the lesson uid and device details on every
 * trackLessonInfo call, so later calls overwrite earlier values. setAppId must run before
 * uploadLogFile for the upload to carry an app id. A listener set through setEventTrackListener is
 * told of each event sent by trackMedia.
 */
package com.cyvozo.media.base;

import android.content.Context;

import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.log.ZMMediaGsonHelper;
import com.cyvozo.media.base.status.ZMPCDeviceList;
import com.cyvozo.media.base.tracker.model.ZMMediaTrackerLessonInfo;
import com.cyvozo.media.net.LogUploadHelper;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.cyvozo.track.event.ZMTrackAgent;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.HashMap;

public class ZMMediaLogStore {

    /**
     * Static, unlike the other maps, but only the constructor and trackLessonInfo write it, so
     * with a single instance it behaves like the others.
     */
    private static final HashMap<String,String> enterRoomInfo = new HashMap<>();

    private final HashMap<String,String> osVersionInfo = new HashMap<>(10);
    private final HashMap<String,String> deviceModelInfo = new HashMap<>(10);
    private final HashMap<String,String> deviceManufacturerInfo = new HashMap<>(10);
    private final HashMap<String,String> systemInfo = new HashMap<>(10);
    private final HashMap<String,String> deviceListInfo = new HashMap<>(10);
    private static final String NAME_SPACE = "avs";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static ZMMediaLogStore instance;

    private String appId;

    private ZMMediaEventTrackListener eventTrackListener;

    private ZMMediaLogStore() {
        enterRoomInfo.put("sdk_version", ZMMediaConst.MEDIA_SDK_VERSION);

        osVersionInfo.put("sdk_version",ZMMediaConst.MEDIA_SDK_VERSION);
        deviceModelInfo.put("sdk_version",ZMMediaConst.MEDIA_SDK_VERSION);
        deviceManufacturerInfo.put("sdk_version",ZMMediaConst.MEDIA_SDK_VERSION);
        systemInfo.put("sdk_version",ZMMediaConst.MEDIA_SDK_VERSION);
        deviceListInfo.put("sdk_version",ZMMediaConst.MEDIA_SDK_VERSION);
    }

    public static ZMMediaLogStore getInstance(){

        if (instance == null){

            synchronized (ZMMediaLogStore.class){

                if (instance == null){
                    instance = new ZMMediaLogStore();
                }
            }
        }

        return instance;
    }


    /**
     * Every map write happens before any send. An exception while filling the maps, such as from a
     * null argument, sends none of the six events. An exception during sending skips the events
     * not yet sent. Both cases are caught and printed.
     */
    public void trackLessonInfo(ZMMediaTrackerLessonInfo zmMediaTrackerLessonInfo){

        //server log
        try {
            enterRoomInfo.put("lesson_uid",zmMediaTrackerLessonInfo.getLessonUid());
            enterRoomInfo.put("config", ZMMediaConfigStore.getInstance().getConfig().toLogString());

            osVersionInfo.put("lesson_uid",zmMediaTrackerLessonInfo.getLessonUid());
            deviceModelInfo.put("lesson_uid",zmMediaTrackerLessonInfo.getLessonUid());
            deviceManufacturerInfo.put("lesson_uid",zmMediaTrackerLessonInfo.getLessonUid());
            systemInfo.put("lesson_uid",zmMediaTrackerLessonInfo.getLessonUid());
            deviceListInfo.put("lesson_uid",zmMediaTrackerLessonInfo.getLessonUid());

            osVersionInfo.put("value", ZMTrackerConfig.getInstance().trackOSVersion());
            deviceModelInfo.put("value",ZMTrackerConfig.getInstance().trackDeviceModel());
            deviceManufacturerInfo.put("value",ZMTrackerConfig.getInstance().trackDeviceManufacturer());
            // cpuName gets the device model, the same value stored under value in deviceModelInfo.
            systemInfo.put("cpuName",ZMTrackerConfig.getInstance().trackDeviceModel());

            ZMPCDeviceList zmpcDeviceList = new ZMPCDeviceList(ZMTrackerConfig.getInstance().trackDeviceModel());
            // The device list is sent as a JSON string under data.
            deviceListInfo.put("data", ZMMediaGsonHelper.getInstance().getJsonStr(zmpcDeviceList));

            // Events go out in this fixed order: enter room, OS version, device model,
            // manufacturer, system info, device list.
            ZMTrackAgent.onEventImme(NAME_SPACE,ZMMediaCoreEvent.ENTER_ROOM.getEventId(),enterRoomInfo);
            ZMTrackAgent.onEventImme(NAME_SPACE,ZMMediaCoreEvent.OS_VERSION.getEventId(),osVersionInfo);
            ZMTrackAgent.onEventImme(NAME_SPACE,ZMMediaCoreEvent.DEVICE_MODEL.getEventId(),deviceModelInfo);
            ZMTrackAgent.onEventImme(NAME_SPACE,ZMMediaCoreEvent.DEVICE_MANUFACTURER.getEventId(),deviceManufacturerInfo);
            ZMTrackAgent.onEventImme(NAME_SPACE,ZMMediaCoreEvent.SYSTEM_INFO.getEventId(),systemInfo);
            ZMTrackAgent.onEventImme(NAME_SPACE,ZMMediaCoreEvent.DEVICE_LIST.getEventId(),deviceListInfo);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void trackMedia(String eventId,HashMap<String,String> data){


        try {
            // The listener is called only after the send returns. If the send throws, the listener
            // is not called for that event.
            ZMTrackAgent.onEventImme(NAME_SPACE,eventId,data);
            if (this.eventTrackListener != null){
                this.eventTrackListener.onEventTrack(eventId,data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void uploadLogFile(Context context, ZMMediaLogRequestArgs requestArgs){

       // Passes the stored appId, which stays null until setAppId is called.
       LogUploadHelper.getInstance().uploadLogfileOfPartner(context
                ,requestArgs.getHost()
                ,requestArgs.getSessionId()
                ,requestArgs.getLessonUid()
                ,this.appId
               ,requestArgs.getMobile());

    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEventTrackListener(ZMMediaEventTrackListener eventTrackListener) {
        this.eventTrackListener = eventTrackListener;
    }
}
