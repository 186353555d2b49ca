/*
 * Event carrying the File a download produced; setResult can replace it after construction.
 */
package com.zenvevio.chat.apad.bean;

import java.io.File;

public class DownloadCompletedEvent {

    private File result;

    public File getResult() {
        return result;
    }

    public void setResult(File result) {
        this.result = result;
    }

    public DownloadCompletedEvent(File result) {
        this.result = result;
    }

}
