package com.zego.zegoliveroom.constants;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * the video settings of the published stream.
 */
public class ZegoAvConfig {

    private int mEncodeWidth;
    private int mEncodeHeight;
    private int mCaptureWidth;
    private int mCaptureHeight;

    public ZegoAvConfig(int level) {
    }

    public void setVideoEncodeResolution(int width, int height) {
        mEncodeWidth = width;
        mEncodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        mCaptureWidth = width;
        mCaptureHeight = height;
    }
}
