package com.zego.zegoavkit2.soundlevel;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * the sound level of one stream.
 */
public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
