/*
 * Holds three room-wide ban flags, for audio, screen sharing and video. Each can be written
 * directly or through its setter and is listed by toString. All three default to false, so a new
 * instance bans nothing until a setter or direct write changes it.
 */
package com.zenvevio.lib.signal.bean.webrtc;

public class UserConfigBean{

    public boolean audio;//全员禁音
    public boolean screen;//全员禁止分享屏幕
    public boolean video;//全员禁视频

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "UserConfigBean " +
                "audio=" + audio +
                ",screen=" + screen +
                ",video=" + video;
    }
}
