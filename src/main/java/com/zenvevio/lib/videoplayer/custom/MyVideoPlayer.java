/*
 * Plays a list of file paths back to back in a SurfaceView, using one MediaPlayer per file. play()
 * first releases the previous MediaPlayer, then builds one for paths[index] that starts when
 * prepared. On completion it advances index and calls play() again, and a file that fails to load
 * is skipped the same way. The surface callbacks keep holder current, so a player made before or
 * after the surface exists still gets the display. The controller is laid over the surface and
 * given a back reference for tap handling.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a lesson recording made of several files one after the other, under its controller.
 */
public class MyVideoPlayer extends FrameLayout {
    private final SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    /**
     * Never null, because setVideoPath swaps a null list for an empty one.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Position in paths of the file being played; reaching paths.size() ends playback.
     */
    private int index;
    private MyVideoPlayerController controller;
    private SurfaceHolder holder;
    /**
     * True only between onPrepared and the next release. It keeps isPlaying and restart from
     * calling into an unprepared MediaPlayer.
     */
    private boolean prepared;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Kept so that play() can attach a player it creates after this callback.
                holder = surfaceHolder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                holder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * The files to play in order; playback starts with the first.
     */
    public void setVideoPath(ArrayList<String> videoPaths) {
        paths = videoPaths == null ? new ArrayList<String>() : videoPaths;
        index = 0;
        play();
    }

    public void setController(MyVideoPlayerController controller) {
        if (this.controller != null) {
            // Only one controller overlay is kept; the previous one is taken out of the view tree.
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        // Added after the surface, so it lies on top and receives the taps.
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the screen on and fills the window.
     */
    public void enterFullScreen() {
        Activity activity = activity(getContext());
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private static Activity activity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up. A context that is not a
        // wrapper yields null, and full screen is skipped.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void play() {
        releasePlayer();
        // Past the last file nothing plays, and mediaPlayer stays null after the release above.
        if (index >= paths.size()) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Example: with three paths, finishing index 2 moves index to 3, and play()
                // returns without a new player.
                index++;
                play();
            }
        });
        try {
            mediaPlayer.setDataSource(paths.get(index));
            if (holder != null) {
                mediaPlayer.setDisplay(holder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            // Skips the unreadable file and tries the next one; this recursion ends once index
            // passes the end of the list.
            index++;
            play();
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Goes on after a pause; after a release it starts the current file again.
     */
    public void restart() {
        // After release() or the end of the list mediaPlayer is null, and play() tries
        // paths[index] again, which does nothing past the end.
        if (mediaPlayer == null) {
            play();
        } else if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        // Cleared first, so isPlaying reports false while no usable player exists.
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
