package com.zenvevio.lib.play.bean;

/**
 * Plain data holder. The duration is kept as a String, not a number.
 */
public class ReviewPlayBean {
    public String mp3dic;//mp3下载的地址
    public String mp3dur;//所下载的mp3的时长
    public String lessonUid;//该直播课的lessonUid
    public boolean notNeedMp3;//是否不需要mp3
    public boolean notNeedJson;//是否不需要mu3

}
