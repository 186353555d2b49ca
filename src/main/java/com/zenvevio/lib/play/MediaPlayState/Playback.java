package com.zenvevio.lib.play.MediaPlayState;

/**
 * Playback abstraction, holding the callback used to report playback events.
 */
public interface Playback {

    /**
     * Callback used by Playback classes to signal status changes, completion and errors.
     */
    interface Callback {
        /**
         * On current music completed.
         */
        void onCompletion(int duration);

        /**
         * On play state status changed.
         * 新添加了背景音乐停止的后，需要更改状态
         *
         * @param state
         * @param duration
         */
        void onPlaybackStatusChanged(int state, int duration);

        /**
         * @param error to be added to the PlaybackState
         */
        void onError(String error);
    }
}
