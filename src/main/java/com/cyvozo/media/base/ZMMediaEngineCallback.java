/*
 * Single-method callback relaying a local audio state together with its error code.
 */
package com.cyvozo.media.base;

/**
 * 引擎内部回调（ZMMediaEngine 用来衔接语音评测）
 */
public interface ZMMediaEngineCallback {
    void onLocalAudioStateChanged(int state, int error);
}
