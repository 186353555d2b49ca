package com.zenvevio.lib.analyes.course;

/**
 * "!switch-slide" options: the page (from the base bean) and, for an uploaded picture, its local
 * file.
 */
public class SwitchSlideOptionsBean extends com.zenvevio.lib.base.model.SwitchSlideOptionsBean {
    private String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
