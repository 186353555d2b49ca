package com.netease.neliveplayer.playerkit.sdk;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;

/**
 * Stand-in for the NetEase live/VOD player SDK (com.netease.neliveplayer), a proprietary player SDK that is not served:
 * told what an on-demand player does.
 */
public interface VodPlayerObserver {
    void onPreparing();

    void onPrepared(MediaInfo info);

    void onError(int code, int extra);

    void onFirstVideoRendered();

    void onFirstAudioRendered();

    void onBufferingStart();

    void onBufferingEnd();

    void onBuffering(int percent);

    void onVideoDecoderOpen(int value);

    void onCompletion();

    void onSeekCompleted();

    void onAudioVideoUnsync();

    void onStateChanged(StateInfo stateInfo);

    void onHttpResponseInfo(int code, String header);

    void onDecryption(int code);

    void onNetStateBad();

    void onCurrentPlayProgress(long currentPosition, long duration, float percent, long cachedPosition);
}
