package com.zego.zegoavkit2.soundlevel;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * receives sound levels.
 */
public interface IZegoSoundLevelCallback {
    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevels);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo captureSoundLevel);
}
