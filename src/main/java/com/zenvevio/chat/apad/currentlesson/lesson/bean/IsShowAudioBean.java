/*
 * Holds one public flag for showing audio, plus a readable toString of that flag.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

/**
 * 是否显示 audio
 */
public class IsShowAudioBean {
    public boolean isShow;

    @Override
    public String toString() {
        return "IsShowAudioBean " +
                "isShow=" + isShow;
    }
}
