package com.netease.neliveplayer.sdk;

import android.content.Context;

import com.netease.neliveplayer.sdk.model.NESDKConfig;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * the player and its listener types. Initialisation has nothing native to load here.
 */
public abstract class NELivePlayer {

    /** Told when playback fails; return true when handled. */
    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    /** Told when playback reaches the end. */
    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    public static void init(Context context, NESDKConfig config) {
    }
}
