/*
 * Listener that ignores every download callback, for places where a task needs a listener but no
 * events need handling.
 */
package com.zenvevio.chat.apad.local.game;

import com.liulishuo.okdownload.DownloadTask;

public class SimpleGameDownloadListener extends GameDownloadListener {

    @Override
    protected void started(DownloadTask task) {

    }

    @Override
    protected void completed(DownloadTask task) {

    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {

    }
}
