package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * the settings of one player.
 */
public class VideoOptions {
    public VideoBufferStrategy bufferStrategy = VideoBufferStrategy.ANTI_JITTER;
}
