/*
 * Holds one lesson identifier, set only through its constructor; no accessor reads it.
 */
package com.zenvevio.lib.play.bean;

/**
 * 回调，代表mu3资源下载成功
 */

public class ReviewDownloadFinishBean {
    private String LessonUid;

    public ReviewDownloadFinishBean(String lessonUid) {
        LessonUid = lessonUid;
    }
}
