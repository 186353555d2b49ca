/*
 * Mutable per-user record holding a start time, audio and video success and mute flags,
 * first-upload flags, and public counters for bad and normal samples. The start time defaults to
 * construction time and can be overwritten with setStartAt. getTimeDiff measures elapsed
 * milliseconds against it. No member is synchronized, so updates from several threads need
 * coordination by the caller.
 */
package com.cyvozo.media.base;

/**
 * 远端用户音视频状态，用于超时与质量统计
 */
public class ZMMediaRemoteUserAVState {

    private final String uid;
    /**
     * Wall-clock millis: if set at 1000 and read at 4500, getTimeDiff returns 3500.
     */
    private long startAt = System.currentTimeMillis();
    private boolean videoSuccess;
    private boolean audioSuccess;
    private boolean muteVideo;
    private boolean muteAudio;
    private boolean firstOpenVideoUpload;
    private boolean firstOpenAudioUpload;

    /**
     * These start at 0 and false, and this class never changes them; only code holding the object
     * does.
     */
    public int badCount;
    public int normalCount;
    public boolean hasBadRemoteVideo;

    public ZMMediaRemoteUserAVState(String uid) {
        this.uid = uid;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    /**
     * 距用户加入的毫秒数
     */
    public long getTimeDiff() {
        return System.currentTimeMillis() - startAt;
    }

    public boolean isVideoSuccess() {
        return videoSuccess;
    }

    public void setVideoSuccess(boolean videoSuccess) {
        this.videoSuccess = videoSuccess;
    }

    public boolean isAudioSuccess() {
        return audioSuccess;
    }

    public void setAudioSuccess(boolean audioSuccess) {
        this.audioSuccess = audioSuccess;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isFirstOpenVideoUpload() {
        return firstOpenVideoUpload;
    }

    public void setFirstOpenVideoUpload(boolean firstOpenVideoUpload) {
        this.firstOpenVideoUpload = firstOpenVideoUpload;
    }

    public boolean isFirstOpenAudioUpload() {
        return firstOpenAudioUpload;
    }

    public void setFirstOpenAudioUpload(boolean firstOpenAudioUpload) {
        this.firstOpenAudioUpload = firstOpenAudioUpload;
    }

    @Override
    public String toString() {
        return "ZMMediaRemoteUserAVState{uid=" + uid + ", video=" + videoSuccess + ", audio=" + audioSuccess + "}";
    }
}
