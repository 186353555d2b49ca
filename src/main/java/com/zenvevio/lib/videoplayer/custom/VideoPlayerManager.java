/*
 * Lazily created singleton that tracks one MyVideoPlayer and forwards pause, restart and release
 * to it. Each call does nothing while no player is set.
 */
package com.zenvevio.lib.videoplayer.custom;

/**
 * Holds the recording player on screen so the page's lifecycle can pause, go on or release it.
 */
public class VideoPlayerManager {
    private static VideoPlayerManager sInstance;
    private MyVideoPlayer mVideoPlayer;

    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    public void setCurrentVideoPlayer(MyVideoPlayer videoPlayer) {
        // Registering a different player releases the previous one first. Passing the same player
        // again keeps it running, and passing null only releases.
        if (mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void pauseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    public void restartVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            // Cleared so that later calls do nothing until a new player is set.
            mVideoPlayer = null;
        }
    }
}
