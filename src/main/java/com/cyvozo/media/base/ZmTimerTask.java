package com.cyvozo.media.base;

import java.util.TimerTask;

/**
 * Timer task that checks one remote user (and stream): times counts its ticks.
 */
public abstract class ZmTimerTask extends TimerTask {

    protected int times = 0;
    private String uid;
    private String streamId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
