package com.zenvevio.lib.base.model;

/**
 * A downloadable lesson: its download state (4 waiting, 16 loading, 8 paused, 32 failed, 64 done,
 * 128 thawing, 256 thaw failed), progress in percent, speed text, size, which parts it lacks on
 * the server (no audio/video, no events json), and its file type and url (type 2 is a video
 * lesson; its url stays empty while the recording is still being composed).
 */
public class BaseDownLoadBean {
    public String uid;
    public int state = 4;
    public float progress;
    public String speed;
    public long totalLength;
    public boolean notNeedMp3;
    public boolean notNeedJson;
    public int fileType;
    public String url;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public boolean getNotNeedMp3() {
        return notNeedMp3;
    }

    public void setNotNeedMp3(boolean notNeedMp3) {
        this.notNeedMp3 = notNeedMp3;
    }

    public boolean getNotNeedJson() {
        return notNeedJson;
    }

    public void setNotNeedJson(boolean notNeedJson) {
        this.notNeedJson = notNeedJson;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
