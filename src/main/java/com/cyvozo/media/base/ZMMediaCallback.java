/*
 * Listener contract for room media events. It covers joining and signing, users entering, leaving
 * and muting, the map of video surfaces, first frames, and local and remote audio and video state.
 * It also covers stream pushing, periodic statistics and quality reports, audio mixing and
 * effects, warnings and errors. Remote users are identified by uid strings throughout.
 * DefaultZMMediaCallback implements it with empty bodies.
 */
package com.cyvozo.media.base;

import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;

import java.util.HashMap;

/**
 * 教室状态、音量、网络质量等回调
 */
public interface ZMMediaCallback {

    void onRoomJoined();

    void onRoomJoinedError(HashMap<String, String> result);

    void onSignSuccess(String sign);

    void onSignError(String message);

    void onUserJoined(String uid);

    void onUserExit(String uid);

    void onUserMuteAudio(String uid, boolean muted);

    void onUserMuteVideo(String uid, boolean muted);

    void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> views);

    void onFirstLocalAudioFrame(int elapsed);

    void onFirstLocalVideoFrame(int elapsed);

    void onFirstRemoteAudioFrame(String uid, int elapsed);

    void onFirstRemoteVideoFrame(String uid, int elapsed);

    /**
     * State and error arrive as raw ints; ZMMediaEngineCallback carries the same signature for the
     * engine's internal use.
     */
    void onLocalAudioStateChanged(int state, int error);

    void onLocalVideoStateChanged(int state, int error);

    void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed);

    void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed);

    void onPushStreamSuccess(long time);

    void onPushStreamFailed(String errorMessage);

    void onPushAudioStreamSuccess(String message);

    void onPushVideoStreamSuccess(String message);

    void onRtcStats(ZMMediaRtcStats stats);

    void onNetworkQuality(ZMMediaNetworkQuality quality);

    void onAudioQuality(ZMMediaAudioQuality quality);

    void onAudioVolumeIndication(ZMMediaAudioVolumeInfo info);

    void onLocalVideoStats(ZMMediaLocalVideoStats stats);

    void onRemoteVideoStats(ZMMediaRemoteVideoStats stats);

    void onAudioMixingStateChanged(int state, int errorCode);

    void onAudioMixingFinished();

    void onAudioEffectFinished(int soundId);

    void onWarning(String warning);

    /**
     * Errors carry both a numeric code and a message, while warnings carry only a message.
     */
    void onError(int error, String message);
}
