package com.zenvevio.lib.play.bean;

/**
 * Playback loading: show the loading pop-up (ispophow), then the loaded lesson's audio/video folder and duration.
 */
public class PopwindowBean {
    public boolean ispophow;
    public String lessonUid;
    public String mp3dur;
    public String mp3dic;
    public boolean notNeedJson;
    public boolean notNeedMp3;
}
