/*
 * Mutable bag of call statistics: byte totals, overall, audio and video bitrates in each
 * direction, user count and CPU usage. All twelve fields have setters, but only five have getters.
 * Duration, byte totals, receive audio and video rates, users and app CPU can therefore be read
 * back only through toString, which prints all twelve.
 */
package com.cyvozo.media.base.status;

/**
 * 通话统计
 */
public class ZMMediaRtcStats {
    private int totalDuration;
    /**
     * Byte totals are long, unlike the int rates, so they can hold counts above 2,147,483,647.
     */
    private long txBytes;
    private long rxBytes;
    private int txKBitRate;
    private int rxKBitRate;
    private int txAudioKBitRate;
    private int rxAudioKBitRate;
    private int txVideoKBitRate;
    private int rxVideoKBitRate;
    private int users;
    /**
     * CPU usage is a double, and its units are whatever the setter receives, since nothing here
     * scales it.
     */
    private double cpuTotalUsage;
    private double cpuAppUsage;

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public int getTxKBitRate() {
        return txKBitRate;
    }

    public void setTxKBitRate(int txKBitRate) {
        this.txKBitRate = txKBitRate;
    }

    public int getRxKBitRate() {
        return rxKBitRate;
    }

    public void setRxKBitRate(int rxKBitRate) {
        this.rxKBitRate = rxKBitRate;
    }

    public int getTxAudioKBitRate() {
        return txAudioKBitRate;
    }

    public void setTxAudioKBitRate(int txAudioKBitRate) {
        this.txAudioKBitRate = txAudioKBitRate;
    }

    public void setRxAudioKBitRate(int rxAudioKBitRate) {
        this.rxAudioKBitRate = rxAudioKBitRate;
    }

    public int getTxVideoKBitRate() {
        return txVideoKBitRate;
    }

    public void setTxVideoKBitRate(int txVideoKBitRate) {
        this.txVideoKBitRate = txVideoKBitRate;
    }

    public void setRxVideoKBitRate(int rxVideoKBitRate) {
        this.rxVideoKBitRate = rxVideoKBitRate;
    }

    public void setUsers(int users) {
        this.users = users;
    }

    public double getCpuTotalUsage() {
        return cpuTotalUsage;
    }

    public void setCpuTotalUsage(double cpuTotalUsage) {
        this.cpuTotalUsage = cpuTotalUsage;
    }

    public void setCpuAppUsage(double cpuAppUsage) {
        this.cpuAppUsage = cpuAppUsage;
    }

    @Override
    public String toString() {
        // String concatenation prints the doubles in default form, so a CPU usage of 12.5 shows as
        // 12.5 and 0 shows as 0.0.
        return "ZMMediaRtcStats{totalDuration=" + totalDuration + ", txBytes=" + txBytes
                + ", rxBytes=" + rxBytes + ", txKBitRate=" + txKBitRate + ", rxKBitRate=" + rxKBitRate
                + ", txAudioKBitRate=" + txAudioKBitRate + ", rxAudioKBitRate=" + rxAudioKBitRate
                + ", txVideoKBitRate=" + txVideoKBitRate + ", rxVideoKBitRate=" + rxVideoKBitRate
                + ", users=" + users + ", cpuTotalUsage=" + cpuTotalUsage + ", cpuAppUsage=" + cpuAppUsage + "}";
    }
}
