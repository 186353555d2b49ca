package com.zenvevio.lib.play.bean;

/**
 * A drag on the playback board: backwards (moveback) or forwards.
 */
public class ProgressOpBean {
    public boolean moveback;
}
