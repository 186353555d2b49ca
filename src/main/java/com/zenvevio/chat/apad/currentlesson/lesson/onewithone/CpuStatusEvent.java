package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

/**
 * The media engine's periodic statistics the lesson screens show: the CPU usage (0 to 1) and the
 * audio bit rate sent.
 */
public class CpuStatusEvent {

    private double cpuTotalUsage;
    public int txAudioKBitRate;

    public CpuStatusEvent(double cpuTotalUsage, int txAudioKBitRate) {
        this.cpuTotalUsage = cpuTotalUsage;
        this.txAudioKBitRate = txAudioKBitRate;
    }

    public double getCpuTotalUsage() {
        return cpuTotalUsage;
    }
}
