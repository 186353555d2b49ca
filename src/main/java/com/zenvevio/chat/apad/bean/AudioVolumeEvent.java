package com.zenvevio.chat.apad.bean;

/**
 * 描述: 本地麦克风音量
 */
public class AudioVolumeEvent {

    /**
     * Already scaled by the sender to the progress range it shows.
     */
    private int volume;

    public AudioVolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
