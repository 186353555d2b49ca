package com.zego.zegoavkit2.feedback;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * uploads the SDK log to the vendor. There is no vendor service here.
 */
public final class ZegoFeedback {

    private ZegoFeedback() {
    }

    public static boolean feedback(int type, ZegoFeedbackInfo info, boolean uploadLog) {
        return true;
    }
}
