/*
 * Base listener for game downloads that gives empty bodies to the cancel, connect, error, retry
 * and warning callbacks of DownloadListener3. Subclasses then need to handle only start, progress
 * and completion, and the other events are ignored unless overridden.
 */
package com.zenvevio.chat.apad.local.game;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

public abstract class GameDownloadListener extends DownloadListener3 {

    @Override
    protected void canceled(DownloadTask task) {

    }

    @Override
    public void connected(DownloadTask task, int blockCount,
                          long currentOffset, long totalLength) {

    }

    @Override
    protected void error(DownloadTask task, Exception e) {

    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {

    }

    @Override
    protected void warn(DownloadTask task) {

    }
}
