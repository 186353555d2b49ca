package com.zenvevio.lib.signal.bean.whiteboard.voice;

/**
 * An audio or video file the teacher shares: its url, full url, file name, type (the play action) and the position to start from.
 */
public class BaseMediaBean {
    private String url;
    private String fullUrl;
    private String fileName;
    private String type;
    private String dragtime;

    public BaseMediaBean() {
    }

    public BaseMediaBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDragtime() {
        return dragtime;
    }

    public void setDragtime(String dragtime) {
        this.dragtime = dragtime;
    }
}
