package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * how much a player buffers.
 */
public enum VideoBufferStrategy {
    FAST, SMOOTH, ANTI_JITTER
}
