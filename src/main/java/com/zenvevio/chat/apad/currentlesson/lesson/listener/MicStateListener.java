package com.zenvevio.chat.apad.currentlesson.lesson.listener;

/**
 * Implemented by the lesson activity: whether the student muted the microphone, and the
 * microphone state the teacher set (1: open, 0: closed).
 */
public interface MicStateListener {

    boolean isMute();

    int getMicStatus();

    void setMicStatus(int status);
}
