package com.zego.zegoavkit2.feedback;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * what a log upload is about.
 */
public class ZegoFeedbackInfo {
    public String content;
    public String streamID;
    public String roomID;
    public long timeStamp;
}
