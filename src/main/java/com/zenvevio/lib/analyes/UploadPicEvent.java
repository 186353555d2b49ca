/*
 * Plain mutable holder for one uploaded picture's state; every field starts as null or 0 and
 * changes only through its setters, which check neither range nor null.
 */
package com.zenvevio.lib.analyes;

/**
 * A picture uploaded into the lesson: its slide hash, local file and upload progress (percent).
 */
public class UploadPicEvent {
    private String slideHash;
    private String filePath;
    private String fileName;
    /**
     * The setter stores any int as given, so keeping this within 0 to 100 percent is up to whoever
     * sets it.
     */
    private int progress;

    public String getSlideHash() {
        return slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
