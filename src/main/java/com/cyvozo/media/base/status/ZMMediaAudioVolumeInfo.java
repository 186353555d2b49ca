/*
 * Mutable public-field record for one volume report, with ints defaulting to 0.
 */
package com.cyvozo.media.base.status;

/**
 * 用户音量（0-255）及混音后的总音量
 */
public class ZMMediaAudioVolumeInfo {
    public String uid;
    public int volume;
    public int totalVolume;
}
