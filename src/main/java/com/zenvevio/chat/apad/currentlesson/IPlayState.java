/*
 * Exposes playback state: whether something is playing, and its progress as an int.
 */
package com.zenvevio.chat.apad.currentlesson;

public interface IPlayState {
    int getPlayProgress();

    boolean isPlay();
}
