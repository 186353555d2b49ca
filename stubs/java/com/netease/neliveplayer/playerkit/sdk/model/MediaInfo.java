package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * what a prepared source holds.
 */
public class MediaInfo {
    public final long duration;

    public MediaInfo(long duration) {
        this.duration = duration;
    }
}
