package com.zenvevio.lib.play.bean;

/**
 * The shared audio is prepared and plays (isready).
 */
public class ISVoiceReady {
    public boolean isready;
}
