package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * audio the app mixes into its published stream.
 */
public class AuxData {
}
