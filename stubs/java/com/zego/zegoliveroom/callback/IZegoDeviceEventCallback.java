package com.zego.zegoliveroom.callback;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * told when a camera or microphone fails.
 */
public interface IZegoDeviceEventCallback {
    void onDeviceError(String deviceName, int errorCode);
}
