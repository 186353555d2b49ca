/*
 * Public-field record of one user's received frame rate and bitrate, defaulting to 0.
 */
package com.cyvozo.media.base.status;

/**
 * 远端视频统计：接收帧率（fps）与码率（Kbps）
 */
public class ZMMediaRemoteVideoStats {
    public String uid;
    public int receivedFrameRate;
    public int receivedBitrate;
}
