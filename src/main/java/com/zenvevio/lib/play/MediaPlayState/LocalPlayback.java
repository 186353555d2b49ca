package com.zenvevio.lib.play.MediaPlayState;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.zenvevio.lib.base.utils.EventBusHelper;
import com.zenvevio.lib.play.bean.ISVoiceReady;

import java.io.IOException;

/**
 * A class that implements local media playback using {@link MediaPlayer}
 */
public class LocalPlayback implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, Playback {

    // we don't have audio focus, and can't duck (play at a low volume)
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    // we don't have focus, but can duck (play at a low volume)
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    // we have full audio focus
    private static final int AUDIO_FOCUSED = 2;

    // Playback states, same values as PlaybackStateCompat
    private static final int STATE_NONE = 0;
    /**
     * Values match PlaybackStateCompat and go straight to Callback.onPlaybackStatusChanged, so
     * listeners compare against these numbers. 4 and 5 are not used here.
     */
    private static final int STATE_STOPPED = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_BUFFERING = 6;

    private final Context mContext;
    private final WifiManager.WifiLock mWifiLock;
    private final IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private Playback.Callback mCallback;
    private MediaPlayer mMediaPlayer;

    /**
     * Resume position in ms, used when no player exists. configMediaPlayerState seeks here when it
     * differs from the player's position.
     */
    private volatile int mCurrentPosition;
    /**
     * Set by play() and by full focus loss while playing. Cleared by configMediaPlayerState after
     * it starts or seeks.
     */
    private boolean mPlayOnFocusGain;
    private int mState;
    private final AudioManager mAudioManager;
    private int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;

    /**
     * Set only when configMediaPlayerState starts playback, so it stays 0 until then.
     */
    private int duration = 0;

    public LocalPlayback(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        mWifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        mState = STATE_NONE;
    }

    /**
     * Resumes only a paused player that still exists. It neither requests focus nor notifies the
     * callback.
     */
    public void start() {
        if (mState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            mState = STATE_PLAYING;
        }
    }

    /**
     * @param isSendBroadcast 确定是否要发送广播
     */
    public void stop(boolean isSendBroadcast) {//这里的start，stop是针对无音乐播放时的一种状态标识
        // The state is set before the callback, so listeners get STATE_STOPPED with duration 0.
        mState = STATE_STOPPED;
        //这个针对专心的听课画面状态调用这
        if (isSendBroadcast) {
            if (null != mCallback) {
                mCallback.onPlaybackStatusChanged(mState, 0);
            }
        }

        // Give up Audio focus
        mCurrentPosition = getCurrentStreamPosition();
        // The position was saved just above while the player still existed; relaxResources(true)
        // below sets it to null.
        giveUpAudioFocus();

        relaxResources(true);
    }

    public int getState() {
        return mState;
    }

    /**
     * The live player position if there is a player, otherwise the last saved one.
     */
    public int getCurrentStreamPosition() {
        return mMediaPlayer != null
                ? mMediaPlayer.getCurrentPosition() : mCurrentPosition;
    }

    /**
     * mPlayOnFocusGain must be set first, or configMediaPlayerState will not start playback. A
     * fresh source starts later, in onPrepared.
     */
    public void play(String mCurrentIssoundString) {
        mPlayOnFocusGain = true;//是否在获取焦点时就播放音乐
        tryToGetAudioFocus();//先获取音频焦点
        if (mState == STATE_PAUSED && mMediaPlayer != null) {//如果暂停状态，则重新播放
            //重新获取了音频焦点,配置MediaPlayer状态
            configMediaPlayerState();
        } else {
            // false keeps the player and drops only the Wi-Fi lock. createMediaPlayerIfNeeded then
            // resets it so setDataSource is allowed.
            mState = STATE_STOPPED;
            relaxResources(false);
            try {
                createMediaPlayerIfNeeded();
                // Stays STATE_BUFFERING until onPrepared runs configMediaPlayerState.
                mState = STATE_BUFFERING;
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(mCurrentIssoundString);
                mMediaPlayer.prepareAsync();
                // Held while streaming and released by relaxResources.
                mWifiLock.acquire();
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState, 0);
                }

            } catch (IOException ex) {
                if (mCallback != null) {
                    mCallback.onError(ex.getMessage());
                }

            }
        }


    }

    /**
     * The player is kept and only the Wi-Fi lock and focus are given up. The state always becomes
     * STATE_PAUSED and the callback fires, whatever the previous state.
     */
    public void pause() {
        //这里没有暂停和停止的区别了。


        if (mState == STATE_PLAYING ||
                mState == STATE_BUFFERING) {

            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {

                mMediaPlayer.pause();
                // Saved so a later resume finds it equal to the player position and starts without
                // seeking.
                mCurrentPosition = mMediaPlayer.getCurrentPosition();

            }
            //确定是否要关闭mediaplayer
            relaxResources(false);
            giveUpAudioFocus();

        }
        mState = STATE_PAUSED;
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, 0);
        }

    }

    /**
     * Without a player, only the resume position is stored. needpause true starts the player
     * before seeking. STATE_BUFFERING lets onSeekComplete report and then switch to STATE_PLAYING.
     */
    public void seekTo(int position, boolean needpause) {
        if (mMediaPlayer == null) {
            // If we do not have a current media player, simply update the current position
            mCurrentPosition = position;
        } else {
            if (mMediaPlayer.isPlaying()) {
                mState = STATE_BUFFERING;
            }

            if (needpause) {
                mMediaPlayer.start();
                mState = STATE_BUFFERING;
            }


            mMediaPlayer.seekTo(position);
        }


    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Try to get the system audio focus.
     */
    private void tryToGetAudioFocus() {


        // Skips the request if focus is already held. If the request is denied, mAudioFocus is
        // unchanged and play() still continues.
        if (mAudioFocus != AUDIO_FOCUSED) {
            int result =
                    mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUSED;
            }
        }
    }

    /**
     * Called by AudioManager on audio focus changes.
     *
     * @param focusChange the kind of focus change
     */
    public void onAudioFocusChange(int focusChange) {//有来电时会暂停。

        // Records focus, then configMediaPlayerState pauses, ducks or resumes a prepared player.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioFocus = AUDIO_FOCUSED;
        } else if (
                focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                        focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                        focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

            mAudioFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                    ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;

            // resume on focus gain if playback was interrupted
            if (mState == STATE_PLAYING && mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
                // Only a loss that can't duck, while playing, marks playback to resume later.
                mPlayOnFocusGain = true;
            }
        }
        if (mMediaPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSED)) {
            configMediaPlayerState();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mCurrentPosition = mp.getCurrentPosition();
        // The listener is sent STATE_BUFFERING; the switch to STATE_PLAYING is not reported here.
        if (mState == STATE_BUFFERING) {
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged(mState, 0);
            }
            mState = STATE_PLAYING;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if (mCallback != null) {
            // The duration captured at the last start, 0 if playback never started.
            mCallback.onCompletion(duration);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //发出准备好的事件
        configMediaPlayerState();
        // The ready event is posted whether or not configMediaPlayerState started playback.
        ISVoiceReady isVoiceReady = new ISVoiceReady();
        isVoiceReady.isready = true;
        EventBusHelper.post(isVoiceReady);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mCallback != null) {
            mCallback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        // true marks the error as handled, so MediaPlayer does not then call onCompletion.
        return true;
    }

    /**
     * Listeners are attached only on creation. A reused player is reset to idle so it can take a
     * new data source.
     */
    private void createMediaPlayerIfNeeded() {//如果需要，创建MediaPlayer数据
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();

            // Make sure the media player will acquire a wake-lock while
            // playing. If we don't do that, the CPU might go to sleep while the
            // song is playing, causing playback to stop.
            mMediaPlayer.setWakeMode(mContext.getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);

            // we want the media player to notify us when it's ready preparing,
            // and when it's done playing:
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        } else {
            mMediaPlayer.reset();
        }
    }

    private void configMediaPlayerState() {//配置mediaplayer的播放状态通过重新获取音频焦点
        // No focus and no ducking: a playing player is paused. Otherwise the volume is 0.2 when
        // ducking and 1.0 with full focus.
        if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause,
            if (mState == STATE_PLAYING) {
                //但是确实也只是暂停了
                pause();
            }
        } else {  // we have audio focus:
            if (mAudioFocus == AUDIO_NO_FOCUS_CAN_DUCK) {
                mMediaPlayer.setVolume(0.2f, 0.2f); // we'll be relatively quiet
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                }
            }

            if (mPlayOnFocusGain) {
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    //第一次创建时，因为两个进度条相同，会直接播放。
                    if (mCurrentPosition == mMediaPlayer.getCurrentPosition()) {
                        mMediaPlayer.start();
                        duration = mMediaPlayer.getDuration();
                        mState = STATE_PLAYING;

                    } else {

                        mMediaPlayer.seekTo(mCurrentPosition);
                        mMediaPlayer.start();
                        duration = mMediaPlayer.getDuration();
                        mState = STATE_BUFFERING;
                    }
                }
                // Cleared even when the player is null or already playing.
                mPlayOnFocusGain = false;//回调之后即置为false
            }
        }
        // Reported on every call, with the last captured duration.
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, duration);
        }
    }

    /**
     * Releases resources used for playback: the Wifi lock and
     * possibly the MediaPlayer.
     *
     * @param releaseMediaPlayer Inidcates whether the Media Player should also
     *                           be released or not
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        // stop and release the Media Player, if it's available

        if (releaseMediaPlayer && mMediaPlayer != null) {
            // true stops, resets, releases and nulls the player. false leaves it untouched.
            try {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        // we can also release the Wifi lock, if we're holding it
        if (mWifiLock.isHeld()) {
            // The isHeld check keeps release() from being called on a lock not held.
            mWifiLock.release();
        }
    }

    private void giveUpAudioFocus() {
        // Focus is marked lost only when the abandon request is granted.
        if (mAudioFocus == AUDIO_FOCUSED
                && mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

}
