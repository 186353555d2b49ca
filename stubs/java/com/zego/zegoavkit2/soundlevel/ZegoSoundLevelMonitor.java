package com.zego.zegoavkit2.soundlevel;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * measures sound levels. There is no audio here, so it never reports.
 */
public final class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private ZegoSoundLevelMonitor() {
    }

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public boolean setCycle(int cycleMillis) {
        return true;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
    }

    public boolean start() {
        return true;
    }
}
