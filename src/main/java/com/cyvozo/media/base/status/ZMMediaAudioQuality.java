/*
 * Public-field record of one user's audio quality figures, with every int at 0 until filled.
 */
package com.cyvozo.media.base.status;

/**
 * 音频质量：uid 的网络质量、传输延时、缓冲延时和丢包率
 */
public class ZMMediaAudioQuality {
    public String uid;
    public int quality;
    public int networkTransportDelay;
    public int jitterBufferDelay;
    public int audioLossRate;
}
