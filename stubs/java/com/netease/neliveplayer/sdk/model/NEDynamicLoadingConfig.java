package com.netease.neliveplayer.sdk.model;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * where the player's native libraries are loaded from (nothing is loaded here).
 */
public class NEDynamicLoadingConfig {
    public boolean isArmeabi;
}
