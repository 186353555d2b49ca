package com.zenvevio.lib.whiteboard.bean;

/**
 * Playback is ready to play (isplay).
 */
public class CheckPlayStateBean {
    public boolean isplay;
}
