/*
 * String map of room-entry parameters with chained setters. Each setter puts one value under a
 * fixed key and returns the same map, so calls can be strung together before the map is handed on.
 * Keys come either from ZMMediaConst constants or from string literals. Setting a key twice keeps
 * the last value, and a null value is stored as a null entry because HashMap allows it.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

/**
 * 进入教室的参数，按 ZMMediaEngine.initChannel 所读的键存放
 */
public class ZMMediaChannel extends HashMap<String, String> {

    public ZMMediaChannel setChannelName(String channel) {
        put(ZMMediaConst.KEY_CHANNEL, channel);
        return this;
    }

    public ZMMediaChannel setLessonInfo(String lessonInfo) {
        put(ZMMediaConst.KEY_LESSON_INFO, lessonInfo);
        return this;
    }

    public ZMMediaChannel setClassInfo(String classInfo) {
        // Some keys are literals rather than ZMMediaConst constants, so readers must use these
        // exact spellings, such as "class_info" and "roomId".
        put("class_info", classInfo);
        return this;
    }

    public ZMMediaChannel setBU(String bu) {
        put("bu", bu);
        return this;
    }

    public ZMMediaChannel setBusinessType(String businessType) {
        put("business_type", businessType);
        return this;
    }

    public ZMMediaChannel setRoomId(String roomId) {
        put("roomId", roomId);
        return this;
    }

    public ZMMediaChannel setLessonUid(String lessonUid) {
        put(ZMMediaConst.KEY_LESSON_UID, lessonUid);
        return this;
    }

    public ZMMediaChannel setUid(String uid) {
        put(ZMMediaConst.KEY_UID, uid);
        return this;
    }

    public ZMMediaChannel setMobile(String mobile) {
        put(ZMMediaConst.KEY_MOBILE, mobile);
        return this;
    }

    public ZMMediaChannel setPswd(String pswd) {
        put(ZMMediaConst.KEY_PSWD, pswd);
        return this;
    }

    public ZMMediaChannel setServiceUrl(String serviceUrl) {
        put(ZMMediaConst.KEY_SERVICE_URL, serviceUrl);
        return this;
    }

    public ZMMediaChannel setLiveBroadcaster(String liveBroadcaster) {
        put("live_broadcaster", liveBroadcaster);
        return this;
    }

    public ZMMediaChannel setVideoProfile(String videoProfile) {
        put("video_profile", videoProfile);
        return this;
    }
}
