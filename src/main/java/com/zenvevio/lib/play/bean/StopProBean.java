package com.zenvevio.lib.play.bean;

/**
 * Playback reached its end (isstoppro).
 */
public class StopProBean {
    public boolean isstoppro;
}
