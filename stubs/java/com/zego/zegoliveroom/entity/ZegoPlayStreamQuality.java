package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * the quality of a stream being played.
 */
public class ZegoPlayStreamQuality {
    public double vnetFps;
    public double vrndFps;
    public double vkbps;
    public double akbps;
    public int quality;
    public int pktLostRate;
    public int delay;
}
