package com.zenvevio.lib.whiteboard.bean;

/**
 * Whether the lesson has courseware uploaded (isShow).
 */
public class UploadPPT {
    public boolean isShow;

    public UploadPPT(boolean isShow) {
        this.isShow = isShow;
    }
}
