package com.zego.zegoliveroom.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * receives a snapshot of a stream (null when there is no picture).
 */
public interface IZegoSnapshotCompletionCallback {
    void onZegoSnapshotCompletion(Bitmap image);
}
