/*
 * Carries one flag that selects which volume control it refers to, with a readable toString of
 * that flag.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

public class VoiceControlBean {

    /**
     * true:mp3音量控制   false：课件录音音量控制
     */
    public boolean Ismp3;

    public VoiceControlBean(boolean ismp3) {
        Ismp3 = ismp3;
    }

    @Override
    public String toString() {
        return "VoiceControlBean " +
                "Ismp3=" + Ismp3;
    }
}
