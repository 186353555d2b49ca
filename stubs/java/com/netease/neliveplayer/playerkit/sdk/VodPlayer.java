package com.netease.neliveplayer.playerkit.sdk;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * an on-demand player.
 */
public interface VodPlayer {
    void registerPlayerObserver(VodPlayerObserver observer, boolean register);

    void start();

    void pause();

    void stop();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long position);

    void setVolume(float volume);

    void setPlaybackSpeed(float speed);
}
