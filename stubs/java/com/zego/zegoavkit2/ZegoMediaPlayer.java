/*
 * Wraps android.media.MediaPlayer. start prepares the file asynchronously and, once it is
 * prepared, reports load, start and audio begin. Every event is posted to the main thread and
 * dropped if no callback is set.
 */
package com.zego.zegoavkit2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * plays an audio file (into the stream, in the original). Here it hands on to
 * android.media.MediaPlayer and reports start, pause, resume, stop, end, errors and seeks to the
 * index callback, on the main thread.
 */
public class ZegoMediaPlayer {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IZegoMediaPlayerWithIndexCallback mCallback;
    private int mIndex;
    private boolean mPrepared;

    public void init(int playerType, int index) {
        mIndex = index;
    }

    /**
     * The type is ignored in this stub, whereas in ZEGO it chooses whether the audio is also mixed
     * into the published stream.
     */
    public void setPlayerType(int playerType) {
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        mCallback = callback;
    }

    public void start(String path, boolean repeat) {
        release();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setLooping(repeat);
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            notify(cb -> cb.onLoadComplete(mIndex));
            notify(cb -> cb.onPlayStart(mIndex));
            notify(cb -> cb.onAudioBegin(mIndex));
        });
        player.setOnCompletionListener(mp -> notify(cb -> cb.onPlayEnd(mIndex)));
        player.setOnErrorListener((mp, what, extra) -> {
            notify(cb -> cb.onPlayError(what, mIndex));
            return true;
        });
        player.setOnSeekCompleteListener(mp -> notify(cb -> cb.onSeekComplete(0, mp.getCurrentPosition(), mIndex)));
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            notify(cb -> cb.onPlayError(-1, mIndex));
        }
    }

    public void pause() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            notify(cb -> cb.onPlayPause(mIndex));
        }
    }

    public void resume() {
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notify(cb -> cb.onPlayResume(mIndex));
        }
    }

    public void stop() {
        if (mPlayer != null) {
            release();
            notify(cb -> cb.onPlayStop(mIndex));
        }
    }

    public void uninit() {
        release();
    }

    public void seekTo(long millis) {
        if (mPrepared) {
            mPlayer.seekTo((int) millis);
        }
    }

    /** volume from 0 to 100. */
    public void setVolume(int volume) {
        if (mPlayer != null) {
            mPlayer.setVolume(volume / 100f, volume / 100f);
        }
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public long getCurrentDuration() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private interface Event {
        void send(IZegoMediaPlayerWithIndexCallback callback);
    }

    private void notify(final Event event) {
        mMain.post(() -> {
            if (mCallback != null) {
                event.send(mCallback);
            }
        });
    }
}
