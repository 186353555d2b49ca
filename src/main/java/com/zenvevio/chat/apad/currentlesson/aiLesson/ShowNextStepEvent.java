/*
 * Event carrying a step number and whether the voice check passed.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson;

public class ShowNextStepEvent {
    private int step;
    /**
     * Defaults to true when the one-argument constructor is used.
     */
    private boolean voiceIsPass=true;

    public ShowNextStepEvent(int step) {
        this.step = step;
    }

    public ShowNextStepEvent(int step, boolean voiceIsPass) {
        this.voiceIsPass = voiceIsPass;
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public boolean isVoiceIsPass() {
        return voiceIsPass;
    }
}
