/*
 * Public-field record of one user's sent frame rate and bitrate, defaulting to 0.
 */
package com.cyvozo.media.base.status;

/**
 * 本地视频统计：发送帧率（fps）与码率（Kbps）
 */
public class ZMMediaLocalVideoStats {
    public String uid;
    public int sentFrameRate;
    public int sentBitrate;
}
