package com.netease.neliveplayer.proxy.config;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * the player's private settings.
 */
public class NEPlayerConfig {
}
