/*
 * Adapter for ZMMediaCallback that overrides all 32 of its methods with empty bodies, so a
 * subclass can override only the events it needs. Nothing is stored, logged or forwarded. An
 * instance used directly therefore ignores every room, user, stream, statistics and error event.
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
 * ZMMediaCallback with every event ignored; override the ones you need.
 */
public class DefaultZMMediaCallback implements ZMMediaCallback {

    @Override
    public void onRoomJoined() {
    }

    /**
     * A join failure reaches the app only through this map, and if this method is not overridden
     * it vanishes without a log.
     */
    @Override
    public void onRoomJoinedError(HashMap<String, String> result) {
    }

    @Override
    public void onSignSuccess(String sign) {
    }

    @Override
    public void onSignError(String message) {
    }

    @Override
    public void onUserJoined(String uid) {
    }

    @Override
    public void onUserExit(String uid) {
    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
    }

    @Override
    public void onUserMuteVideo(String uid, boolean muted) {
    }

    /**
     * The surface map is ignored here, so a subclass that shows video must override this to learn
     * about view changes.
     */
    @Override
    public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> views) {
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
    }

    @Override
    public void onFirstLocalVideoFrame(int elapsed) {
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int elapsed) {
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
    }

    @Override
    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
    }

    /**
     * Push outcomes are split into four methods: overall success with a time, failure with a
     * message, and audio-only and video-only success. Each one needs its own override.
     */
    @Override
    public void onPushStreamSuccess(long time) {
    }

    @Override
    public void onPushStreamFailed(String errorMessage) {
    }

    @Override
    public void onPushAudioStreamSuccess(String message) {
    }

    @Override
    public void onPushVideoStreamSuccess(String message) {
    }

    /**
     * Each statistics and quality report is discarded unless overridden.
     */
    @Override
    public void onRtcStats(ZMMediaRtcStats stats) {
    }

    @Override
    public void onNetworkQuality(ZMMediaNetworkQuality quality) {
    }

    @Override
    public void onAudioQuality(ZMMediaAudioQuality quality) {
    }

    @Override
    public void onAudioVolumeIndication(ZMMediaAudioVolumeInfo info) {
    }

    @Override
    public void onLocalVideoStats(ZMMediaLocalVideoStats stats) {
    }

    @Override
    public void onRemoteVideoStats(ZMMediaRemoteVideoStats stats) {
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    @Override
    public void onAudioMixingFinished() {
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
    }

    /**
     * Warnings and errors are swallowed by default, so a subclass that must react to failures has
     * to override both.
     */
    @Override
    public void onWarning(String warning) {
    }

    @Override
    public void onError(int error, String message) {
    }
}
