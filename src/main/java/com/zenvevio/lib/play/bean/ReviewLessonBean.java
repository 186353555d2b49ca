/*
 * Groups public flags, a state number and a position string describing review-lesson playback, and
 * can print them through toString.
 */
package com.zenvevio.lib.play.bean;

/**
 * 复习课接收到网页状态时改变播放器的状态的信息
 */
public class ReviewLessonBean {

    public boolean isbegin;//是否开始状态
    public boolean isFastmove;//是否快速滑动
    public boolean isfirst;//是否第一次进入该页面
    public int reviewState;//复习课的状态
    public boolean isrestart;//是否续播状态
    public String currentpos;//精华复习音频播放进度的位置


    @Override
    public String toString() {
        // The printed text leaves out reviewState, so two beans that differ only there print the
        // same.
        return "ReviewLessonBean{" +
                "currentpos='" + currentpos + '\'' +
                ", isbegin=" + isbegin +
                ", isFastmove=" + isFastmove +
                ", isfirst=" + isfirst +
                ", isrestart=" + isrestart +
                '}';
    }
}
