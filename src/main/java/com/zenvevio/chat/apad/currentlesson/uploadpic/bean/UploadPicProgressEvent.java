package com.zenvevio.chat.apad.currentlesson.uploadpic.bean;

/**
 * Upload progress (percent) of the picture being uploaded into the lesson.
 */
public class UploadPicProgressEvent {

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
