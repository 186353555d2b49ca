package com.netease.neliveplayer.sdk.model;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * the player SDK's settings.
 */
public class NESDKConfig {
    public NEDynamicLoadingConfig dynamicLoadingConfig;
}
