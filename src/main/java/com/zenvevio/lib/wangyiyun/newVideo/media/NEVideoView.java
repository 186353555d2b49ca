/*
 * Plays one media path at a time through an Android MediaPlayer drawn on this view's surface.
 * setVideoPath releases any previous player, builds a new one and prepares it asynchronously.
 * Calls to start and seekTo made before preparation finishes are remembered in startWhenPrepared
 * and seekWhenPrepared, and onPrepared applies them. While playing, a main-thread runnable sends
 * the position to the time-line listener every second, and play and pause changes go to the media
 * controller. The surface callbacks attach and detach the display as the surface comes and goes,
 * apart from the player's own life.
 */
package com.zenvevio.lib.wangyiyun.newVideo.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.IOException;

/**
 * The public-lesson video view: plays a live stream or a recording through the system media
 * player, shows the buffering indicator while loading, reports the play position every second and
 * tells its controller about play and pause. The NetEase tuning calls (buffer strategy, hardware
 * decoder, scaling mode, background play) are kept as settings.
 */
public class NEVideoView extends SurfaceView {
    private static final long TIME_LINE_INTERVAL = 1000;

    public interface OnCurrentTimeLine {
        void getTimeLine(long time);
    }

    public interface OnLiveFinishListener {
        /**
         * A live stream ended.
         */
        void onLiveFinish();

        /**
         * A recording played to its end.
         */
        void onPlayFinish();
    }

    /**
     * Bound to the main looper, so the position reports and the listener calls they make run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private String path;
    /**
     * Any value other than exactly "livestream" counts as a recording when playback completes.
     */
    private String mediaType = "videoondemand";
    private boolean prepared;
    /**
     * Set by start and cleared by pause and destroy. It survives the player swap in openVideo, so
     * a new path starts by itself if playback had been requested before.
     */
    private boolean startWhenPrepared;
    /**
     * Remembers across a page leave whether playback had been requested, so the return only
     * restarts what was playing or about to play.
     */
    private boolean resumeOnForeground;
    /**
     * Milliseconds to seek to once prepared; zero means no pending seek.
     */
    private long seekWhenPrepared;
    private int bufferStrategy;
    private int scalingMode;
    private boolean hardwareDecoder;
    private boolean enableBackgroundPlay;
    private boolean isFullChange;
    private NEMediaController mediaController;
    private View bufferingIndicator;
    private NELivePlayer.OnCompletionListener onCompletionListener;
    private NELivePlayer.OnErrorListener onErrorListener;
    private OnLiveFinishListener onLiveFinishListener;
    private OnCurrentTimeLine onCurrentTimeLine;

    private final Runnable timeLine = new Runnable() {
        @Override
        public void run() {
            // Skips the report while paused or unprepared but still reschedules, so the loop keeps
            // ticking until release removes it.
            if (onCurrentTimeLine != null && isPlaying()) {
                onCurrentTimeLine.getTimeLine(getCurrentPosition());
            }
            // Reposts itself, so one post starts an endless 1000 ms loop; this is why start
            // removes any pending copy before posting.
            handler.postDelayed(this, TIME_LINE_INTERVAL);
        }
    };

    public NEVideoView(Context context) {
        this(context, null);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Kept so that a player created later in openVideo can be attached to a surface
                // that already exists.
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching stops the player from drawing to a surface that is gone; a later
                // surfaceCreated attaches it again.
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setBufferStrategy(int bufferStrategy) {
        this.bufferStrategy = bufferStrategy;
    }

    public void setVideoScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        this.hardwareDecoder = hardwareDecoder;
    }

    public void setEnableBackgroundPlay(boolean enableBackgroundPlay) {
        this.enableBackgroundPlay = enableBackgroundPlay;
    }

    /**
     * "livestream" or "videoondemand".
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setIsFullChange(boolean isFullChange) {
        this.isFullChange = isFullChange;
    }

    public void setMediaController(NEMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setOnCompletionListener(NELivePlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(NELivePlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnLiveFinishListener(OnLiveFinishListener listener) {
        onLiveFinishListener = listener;
    }

    public void setOnCurrentTimeLine(OnCurrentTimeLine listener) {
        onCurrentTimeLine = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    private void openVideo() {
        // Tears down the previous player and its time-line loop first, so only one player exists;
        // prepared stays false until the new onPrepared.
        release();
        // A null path leaves the view with no player, so start, seekTo and the getters do nothing
        // or return 0.
        if (path == null) {
            return;
        }
        showBuffering(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                showBuffering(false);
                // A pending seek to 0 is dropped, since that is the start position anyway;
                // seekTo(30000) before preparation seeks to 30 s here.
                if (seekWhenPrepared > 0) {
                    mp.seekTo((int) seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                // Calls start rather than mediaPlayer.start, so the controller notice and the
                // time-line loop happen too.
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyPlaying(false);
                if (onLiveFinishListener != null) {
                    // Only this listener tells live and recorded endings apart;
                    // onCompletionListener below gets both.
                    if ("livestream".equals(mediaType)) {
                        onLiveFinishListener.onLiveFinish();
                    } else {
                        onLiveFinishListener.onPlayFinish();
                    }
                }
                if (onCompletionListener != null) {
                    // The NetEase listener receives null as its player because this view runs the
                    // system player.
                    onCompletionListener.onCompletion(null);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showBuffering(false);
                notifyPlaying(false);
                if (onErrorListener != null) {
                    onErrorListener.onError(null, what, extra);
                }
                // Returning true marks the error as handled, so the system player does not go on
                // to call the completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(path));
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Returns at once; preparation ends in onPrepared or onError.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // A failure while setting the source never reaches prepared, so the indicator is
            // hidden here and the error is reported with the unknown code and extra 0.
            showBuffering(false);
            if (onErrorListener != null) {
                onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void notifyPlaying(boolean playing) {
        if (mediaController != null) {
            mediaController.onPlayStateChanged(playing);
        }
    }

    public void start() {
        // Set first even when not prepared, so onPrepared replays this call.
        startWhenPrepared = true;
        if (prepared && mediaPlayer != null) {
            mediaPlayer.start();
            notifyPlaying(true);
            // Removing before posting keeps at most one time-line loop, even when start is called
            // repeatedly.
            handler.removeCallbacks(timeLine);
            handler.post(timeLine);
        }
    }

    public void pause() {
        // Cleared even when nothing is playing, so a start still waiting on preparation is
        // cancelled too.
        startWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyPlaying(false);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(long position) {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        } else {
            // Held until onPrepared applies it; a later call overwrites an earlier one.
            seekWhenPrepared = position;
        }
    }

    public int getDuration() {
        return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Leaving the page: pauses unless background play is on.
     */
    public void stopPlayWithBackground() {
        if (!enableBackgroundPlay) {
            // Read before pause, because pause clears startWhenPrepared.
            resumeOnForeground = startWhenPrepared;
            pause();
        }
    }

    /**
     * Back on the page: goes on where it stopped.
     */
    public void restorePlayWithForeground() {
        if (!enableBackgroundPlay && resumeOnForeground) {
            // Cleared first, so a second restore without a new stop does nothing.
            resumeOnForeground = false;
            start();
        }
    }

    private void release() {
        // Stops the time-line loop before the player goes away.
        handler.removeCallbacks(timeLine);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void destroy() {
        release();
        // Unlike release alone, this also cancels a pending start, so a later setVideoPath does
        // not play until start is called.
        startWhenPrepared = false;
    }
}
