/*
 * Keeps the controller state for an NEVideoView and reports changes through optional listeners.
 * show and hide track visibility, call the shown and hidden listeners only on an actual change,
 * and use a main-looper Handler to schedule the auto-hide. Play, pause and seek go through the
 * player given to setMediaPlayer, and they return early before that call or after destroy(). The
 * isPlay flag is set both by the controller's own actions and by onPlayStateChanged.
 */
package com.zenvevio.lib.wangyiyun.newVideo.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * The public-lesson player's controls: shown for a while and hidden again, play/pause, stop, the
 * full-screen state, and seeking, which is shown as a position and brings the chat up to date.
 */
public class NEMediaController extends FrameLayout {
    /**
     * Milliseconds the controls stay up after show() is called with no argument.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnChangePositionListener {
        /**
         * shake is true when the new position lies before the current one, that is, on a backward
         * seek.
         */
        void onShowPosition(long duration, long newPosition, boolean shake);

        void onHidePosition();
    }

    public interface ControllerListener {
        void clickPlay(boolean play);
    }

    public interface UpdateChatListListener {
        void updateChatList();
    }

    /**
     * Bound to the main looper, so the auto-hide runs on the UI thread whichever thread calls
     * show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NEVideoView player;
    private boolean showing;
    private boolean isPlay;
    private boolean fullScreen;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    private OnChangePositionListener onChangePositionListener;
    private ControllerListener controllerListener;
    private UpdateChatListListener updateChatListListener;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public NEMediaController(Activity activity) {
        super(activity);
    }

    void setMediaPlayer(NEVideoView player) {
        this.player = player;
    }

    void onPlayStateChanged(boolean playing) {
        isPlay = playing;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    public void setOnChangePositionListener(OnChangePositionListener listener) {
        onChangePositionListener = listener;
    }

    public void setControllerListener(ControllerListener listener) {
        controllerListener = listener;
    }

    public void setUpdateChatListListener(UpdateChatListListener listener) {
        updateChatListListener = listener;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Shows the controls and hides them after timeout ms (0: until hide()).
     */
    public void show(int timeout) {
        // The shown listener fires only on the change from hidden to shown; repeated calls only
        // re-arm the timer.
        if (!showing) {
            showing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }
        // Drops any pending hide before scheduling a new one, so each call restarts the countdown
        // instead of stacking hides.
        handler.removeCallbacks(hideRunnable);
        if (timeout != 0) {
            handler.postDelayed(hideRunnable, timeout);
        }
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    public void hide() {
        // Cancels the pending auto-hide, so an old timer cannot cut short a later show.
        handler.removeCallbacks(hideRunnable);
        if (showing) {
            showing = false;
            if (onHiddenListener != null) {
                onHiddenListener.onHidden();
            }
        }
    }

    public void doPauseResume() {
        if (player == null) {
            return;
        }
        // Decided from the player's own state, not from the cached isPlay flag.
        boolean play = !player.isPlaying();
        if (play) {
            player.start();
        } else {
            player.pause();
        }
        isPlay = play;
        if (controllerListener != null) {
            controllerListener.clickPlay(isPlay);
        }
        // Each toggle shows the controls again for the default timeout.
        show();
    }

    public void stopPlay() {
        if (player != null) {
            player.pause();
        }
        // isPlay is cleared even with no player set, and the ControllerListener is not called.
        isPlay = false;
    }

    /**
     * Jumps to a position as a drag does: shows it (shake when going back), then updates the chat.
     */
    public void seekTo(long position) {
        if (player == null) {
            return;
        }
        // Read before seeking, so shake compares against where playback was; for example, at 60000
        // a seek to 30000 gives shake true.
        long current = player.getCurrentPosition();
        if (onChangePositionListener != null) {
            onChangePositionListener.onShowPosition(player.getDuration(), position, position < current);
        }
        player.seekTo(position);
        if (onChangePositionListener != null) {
            // The position display is shown and hidden within this one call, before the chat list
            // is refreshed.
            onChangePositionListener.onHidePosition();
        }
        if (updateChatListListener != null) {
            updateChatListListener.updateChatList();
        }
    }

    public void updateFullScreenBtn(boolean isFullScreen) {
        // Only records the state; nothing here changes the window.
        fullScreen = isFullScreen;
    }

    public void destroy() {
        // Removes every pending callback, the auto-hide included, and drops the player so that
        // later play, pause and seek calls return early.
        handler.removeCallbacksAndMessages(null);
        player = null;
    }
}
