package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * a player state change.
 */
public class StateInfo {
}
