/*
 * Plays a review lesson's recording through a VodPlayer, keeps it in step with Android audio
 * focus, and reports state changes to a Playback.Callback. play() builds the player if needed and
 * starts it in buffering state. The observer's onPrepared then moves it to playing and reports the
 * duration, and onSeekCompleted turns buffering back into playing. Focus changes go through
 * onAudioFocusChange into configMediaPlayerState, which ducks, pauses or resumes using
 * mAudioFocus, mState, mPlayOnFocusGain and the saved mCurrentPosition. pause() keeps the player
 * for a quick resume while stop() releases it, so play() after stop() builds a new one.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.VodPlayer;
import com.netease.neliveplayer.playerkit.sdk.VodPlayerObserver;
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;
import com.netease.neliveplayer.playerkit.sdk.model.VideoBufferStrategy;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.lib.base.utils.EventBusHelper;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ISVoiceReady;

/**
 * Review playback
 */

public class ReviewLocalPlayback implements AudioManager.OnAudioFocusChangeListener, Playback {

    private final Context mContext;
    private Playback.Callback mCallback;
    private final AudioManager mAudioManager;
    private VodPlayer mMediaPlayer;
    /**
     * Last known position, used when no player exists or to resume after focus returns; volatile
     * so a write on one thread is visible to reads on another.
     */
    private volatile int mCurrentPosition;
    private final WifiManager.WifiLock mWifiLock;
    /**
     * Set by play() and by a non-duckable focus loss while playing (3). While set, isPlaying()
     * reports true before the player has started. Cleared by pause() and once
     * configMediaPlayerState runs with focus.
     */
    private boolean mPlayOnFocusGain;
    private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    // 0: no focus, 1: no focus but may play ducked, 2: focused
    private int mAudioFocus = 0;
    // 0: none, 1: stopped, 2: paused, 3: playing, 6: buffering
    private int mState;
    private static final float VOLUME_DUCK = 0.2f;
    private static final float VOLUME_NORMAL = 1.0f;
    /**
     * Length reported by the player, captured in onPrepared and when configMediaPlayerState starts
     * playback; 0 until then, and passed to onCompletion.
     */
    private int duration = 0;

    /**
     * 改变播放速率
     *
     * @param speed
     */
    public void changeplayerSpeed(float speed) {
        // Without a player the call is ignored; start() reapplies the stored speed each time it
        // resumes.
        if (mMediaPlayer != null) {
            AgentHelper.onEvent(mContext, "2_kchf_bsbf");
            mMediaPlayer.setPlaybackSpeed(speed);
        }
    }

    public ReviewLocalPlayback(Context context) {
        this.mContext = context;
        SDKOptions options = new SDKOptions();
        options.privateConfig = new NEPlayerConfig();
        PlayerManager.init(mContext, options);
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A full-mode Wi-Fi lock keeps the network up while streaming; play() acquires it and
        // relaxResources releases it.
        this.mWifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        this.mState = 0;
    }

    public void start() {
        // Resumes only from paused (2) with a live player, otherwise does nothing. Focus is
        // requested before starting, but playback proceeds whatever the request returns.
        if (mState == 2 && mMediaPlayer != null) {
            tryToGetAudioFocus();
            mMediaPlayer.start();
            changeplayerSpeed(ReviewLessonBottomFragment.SPEED_MUL);
            mState = 3;
        }
    }

    public boolean isPlaying() {
        return mPlayOnFocusGain || (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }

    public int getCurrentStreamPosition() {
        // The live player's position wins; the stored value only covers time with no player, such
        // as after stop() or a seekTo() before play().
        return mMediaPlayer != null ? (int) mMediaPlayer.getCurrentPosition() : mCurrentPosition;
    }

    public void setCurrentStreamPosition(int pos) {
        this.mCurrentPosition = pos;
    }

    public void play(String audioSource) {
        mPlayOnFocusGain = true;
        tryToGetAudioFocus();
        // relaxResources(false) only drops the Wi-Fi lock. An existing player is kept and reused,
        // so audioSource takes effect only when no player exists yet.
        relaxResources(false);
        try {
            createMediaPlayerIfNeeded(audioSource);
            // Buffering (6) is reported now with duration 0; onPrepared later switches to playing
            // (3) and reports the real duration.
            mState = 6;
            mMediaPlayer.registerPlayerObserver(playerObserver, true);
            mMediaPlayer.start();
            mWifiLock.acquire();
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged(mState, 0);
            }
        } catch (Exception ex) {
            // Any exception from building, registering or starting the player goes to the callback
            // as its message rather than being thrown.
            if (mCallback != null) {
                mCallback.onError(ex.getMessage());
            }
        }
    }

    public void pause() {
        // Only playing or buffering touch the player and focus; from any other state pause() still
        // forces state 2 and notifies the callback.
        if (mState == 3 || mState == 6) {
            // Pause the player and remember where it stopped
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                // Saved so configMediaPlayerState can compare it with the player's position when
                // focus returns and choose between starting and seeking.
                mCurrentPosition = (int) mMediaPlayer.getCurrentPosition();
            }
            // while paused, retain the mMediaPlayer instance for a relatively quick resume if necessary
            relaxResources(false);
            // Focus is abandoned only if held (2); after a focus loss mAudioFocus is already 0, so
            // nothing is abandoned.
            giveUpAudioFocus();
        }
        mPlayOnFocusGain = false;
        mState = 2;
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, 0);
        }
    }

    public void seekTo(int position, boolean playNow) {
        if (mMediaPlayer == null) {
            // If we do not have a current media mMediaPlayer, simply update the current position
            mCurrentPosition = position;
        } else {
            // A seek during playback moves to buffering, so onSeekCompleted reports 6 and then
            // returns to 3.
            if (mMediaPlayer.isPlaying()) {
                mState = 6;
            }
            if (playNow) {
                // With playNow the player starts right after the seek and the target is stored at
                // once, before onSeekCompleted reads the actual position.
                mMediaPlayer.seekTo(position);
                mMediaPlayer.start();
                mCurrentPosition = position;
                mState = 6;
            } else {
                mMediaPlayer.seekTo(position);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void stop(boolean notifyListeners) {
        mState = 1;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, 0);
        }
        // Read before relaxResources(true) drops the player; after that, getCurrentStreamPosition
        // would only return the old stored value.
        mCurrentPosition = getCurrentStreamPosition();

        giveUpAudioFocus();

        // release the player as well as the wifi lock
        relaxResources(true);
    }

    public void setState(int state) {
        this.mState = state;
    }

    private void tryToGetAudioFocus() {
        // Skips the request when focus is already held; a denied request leaves mAudioFocus
        // unchanged.
        if (mAudioFocus != 2
                && AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN)) {
            mAudioFocus = 2;
        }
    }

    private void giveUpAudioFocus() {
        if (mAudioFocus == 2
                && mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = 0;
        }
    }

    /**
     * Reconfigures the mMediaPlayer according to resources or availabilities.
     */
    private void configMediaPlayerState() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mAudioFocus == 0) {
            // We don't have Audio focus and can't play
            if (mState == 3) {
                pause();
            }
        } else {
            if (mAudioFocus == 1) {
                // We're permitted to play, but only at a lower volume
                mMediaPlayer.setVolume(VOLUME_DUCK);
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(VOLUME_NORMAL);
                }
            }
            // If mPlayOnFocusGain is true, AudioFocus was recently regained and player should be resumed
            if (mPlayOnFocusGain) {
                if (!mMediaPlayer.isPlaying()) {
                    // Equal positions mean the player is still where it paused, so it simply
                    // starts; for example, both are 42000 after a pause. Otherwise it seeks back
                    // to the saved position and waits in buffering (6) for onSeekCompleted.
                    if (mCurrentPosition == mMediaPlayer.getCurrentPosition()) {
                        mMediaPlayer.start();
                        duration = (int) mMediaPlayer.getDuration();
                        mState = 3;
                    } else {
                        mMediaPlayer.seekTo(mCurrentPosition);
                        mState = 6;
                    }
                }
                // Cleared whether or not the player was already running, so one focus gain resumes
                // at most once.
                mPlayOnFocusGain = false;
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioFocus = 2;
            configMediaPlayerState();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // 有其他服务获得焦点，你将失去焦点但是你可以保持静音状态
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            // 1 allows playing at VOLUME_DUCK and 0 allows none. configMediaPlayerState applies
            // the value to the player.
            boolean wasPlaying = mState == 3;
            mAudioFocus = canDuck ? 1 : 0;
            configMediaPlayerState();

            // 如果你的程序正在播放时获得这个焦点的状态，意味着你可能很快会重新收到焦点，
            // 你在这时应该暂停焦点直到收到 AUDIOFOCUS_GAIN.
            if (wasPlaying && !canDuck) {
                // Set after configMediaPlayerState because its pause() clears the flag; the next
                // AUDIOFOCUS_GAIN then resumes. A duckable loss keeps playing at VOLUME_DUCK, so
                // it needs no resume.
                mPlayOnFocusGain = true;
            }
        }
    }

    /**
     * 播放器尚未创建时创建播放器
     *
     * @param audioSource
     */
    private void createMediaPlayerIfNeeded(String audioSource) {

        // Built once and reused until relaxResources(true) clears it, with ANTI_JITTER as its
        // buffering mode.
        if (mMediaPlayer == null) {
            VideoOptions videoOptions = new VideoOptions();
            videoOptions.bufferStrategy = VideoBufferStrategy.ANTI_JITTER;
            mMediaPlayer = PlayerManager.buildVodPlayer(mContext, audioSource, videoOptions);
        }
    }

    /**
     * Releases the wifi lock and possibly the player.
     *
     * @param releaseMediaPlayer Indicates whether the Player should also be released or not
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mMediaPlayer != null) {
            try {
                // The observer is unregistered before stopping so no further callbacks reach this
                // instance; an exception here leaves mMediaPlayer set.
                mMediaPlayer.registerPlayerObserver(playerObserver, false);
                mMediaPlayer.stop();
                mMediaPlayer = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // release the wifi lock if held
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    private VodPlayerObserver playerObserver = new VodPlayerObserver() {
        @Override
        public void onPreparing() {
            Log.e("Review  playback", "onPreparing");
        }

        @Override
        public void onPrepared(MediaInfo info) {
            duration = (int) mMediaPlayer.getDuration();
            // Prepared means playing (3); configMediaPlayerState then applies the volume for the
            // current focus and consumes a pending resume.
            mState = 3;
            configMediaPlayerState();
            // Only the prepared player is reported; a focus change must not restart the review.
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged(mState, duration);
            }


            ISVoiceReady event = new ISVoiceReady();
            event.isready = true;
            EventBusHelper.post(event);
        }

        @Override
        public void onError(int ev, int msg) {
            if (mCallback != null) {
                // Both codes are joined into the text; for example, -1 and 2 become "MediaPlayer
                // error code-1 (2)".
                mCallback.onError("MediaPlayer error code" + ev + " (" + msg + ")");
            }
        }

        @Override
        public void onFirstVideoRendered() {
            Log.e("Review  playback", "onFirstVideoRendered");
        }

        @Override
        public void onFirstAudioRendered() {
            Log.e("Review  playback", "onFirstAudioRendered");
        }

        @Override
        public void onBufferingStart() {
            Log.e("Review  playback", "onBufferingStart");
        }

        @Override
        public void onBufferingEnd() {
            Log.e("Review  playback", "onBufferingEnd");
        }

        @Override
        public void onBuffering(int percent) {
            Log.e("Review  playback", "onBuffering  percent :" + percent);
        }

        @Override
        public void onVideoDecoderOpen(int value) {
            Log.e("Review  playback", "onVideoDecoderOpen value = " + value);
        }

        @Override
        public void onCompletion() {
            if (mCallback != null) {
                // The stored position returns to 0 only when a callback is set, and the callback
                // gets the duration captured in onPrepared.
                setCurrentStreamPosition(0);
                mCallback.onCompletion(duration);

            }

        }

        @Override
        public void onSeekCompleted() {
            mCurrentPosition = (int) mMediaPlayer.getCurrentPosition();
            // Only a seek that left the state at buffering is reported; the callback receives 6
            // with duration 0, and the state then becomes 3.
            if (mState == 6) {
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState,0);
                }
                mState = 3;
            }
        }

        @Override
        public void onAudioVideoUnsync() {

        }

        @Override
        public void onStateChanged(StateInfo stateInfo) {
            Log.e("Review  playback", "onStateChanged  stateinfo = " + stateInfo.toString());
        }

        @Override
        public void onHttpResponseInfo(int i, String s) {
            Log.e("Review  playback", "onHttpResponseInfo code = " + i + "  header = " + s);
        }

        @Override
        public void onDecryption(int i) {

        }

        @Override
        public void onNetStateBad() {

        }

        @Override
        public void onCurrentPlayProgress(long l, long l1, float v, long l2) {

        }
    };


}
