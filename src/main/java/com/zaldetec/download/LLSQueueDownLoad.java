/*
 * Runs an okdownload task for one params at a time, and starts the next one from the end callback
 * of the previous one. next and finished advance together, and only when a file ends other than by
 * cancel, so pausing and starting again resumes at the file that was cancelled. error keeps the
 * last failure and decides how the queue ends. paused stops any further file from being started.
 */
package com.zaldetec.download;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Downloads a list of params one after the other. Byte progress of the running file carries its
 * sizes; the end of each file is reported as progress without sizes (share of files done). A
 * failed file is reported and the queue goes on; the queue ends with onCompleted, or with onError
 * when a file failed.
 */
public class LLSQueueDownLoad implements DownLoad {

    public int size;
    private List<Params> queue;
    private Params handler;
    private DownLoadCallBack listener;
    private Object info;
    private DownloadTask task;
    private int next;
    private int finished;
    private Throwable error;
    private boolean paused;

    @Override
    public void init(Params handler, List data) {
        this.handler = handler;
        this.queue = data;
        // A null list gives size 0, so start only sends ready and starts no file.
        this.size = data == null ? 0 : data.size();
    }

    @Override
    public boolean ready() {
        return false;
    }

    /**
     * Counts files not yet ended: with 4 params, after one ends this is 3.
     */
    public int getWaitingTaskCount() {
        return size - finished;
    }

    @Override
    public void start() {
        paused = false;
        if (listener != null) {
            listener.ready(info, handler, null);
        }
        startNext();
    }

    private void startNext() {
        if (paused || queue == null || next >= size) {
            return;
        }
        Params params = queue.get(next);
        File parent = new File(params.parentDic());
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // Progress callbacks come at most every 500 ms. A file the library already has complete
        // ends as completed without being loaded again.
        task = new DownloadTask.Builder(params.url(), parent)
                .setFilename(params.fileName())
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(true)
                .build();
        task.enqueue(new DownloadListener4() {
            private long startTime;
            private long preOffset;
            private long totalLength;
            private String readableTotalLength;

            @Override
            public void taskStart(DownloadTask task) {
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4Assist.Listener4Model model) {
                // The speed baseline starts from the bytes already on disk, so a resumed file does
                // not count them as newly loaded.
                startTime = System.currentTimeMillis();
                totalLength = info.getTotalLength();
                preOffset = info.getTotalOffset();
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                // Speed is measured over the time since the previous callback: 512000 bytes in 500
                // ms give 512000*1000/1024/500 = 1000 K/S.
                String speed = Util.getSpeed(startTime, currentOffset - preOffset);
                preOffset = currentOffset;
                startTime = System.currentTimeMillis();
                if (listener != null) {
                    // With si sizes, 3000000 of 12000000 bytes gives 0.25, "3.0 MB" and "12.0 MB".
                    listener.onProgress(info, (float) currentOffset / (float) totalLength,
                            Util.humanReadableBytes(currentOffset, true), readableTotalLength, speed);
                }
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener4Assist.Listener4Model model) {
                // A cancel comes from pause or cancel and is reported as a pause. next is not
                // advanced, so the same file runs again on the next start.
                if (cause == EndCause.CANCELED) {
                    if (listener != null) listener.onPause(info, null);
                    return;
                }
                next++;
                finished++;
                if (cause != EndCause.COMPLETED) {
                    // A failure without an exception gets one built from the end cause. It is
                    // reported at once, and the queue goes on.
                    error = realCause != null ? realCause : new Exception(String.valueOf(cause));
                    if (listener != null) listener.onError(info, error, null);
                } else if (listener != null) {
                    // File-level progress: with 4 files and 2 ended, 1 - 2/4 = 0.5. The sizes are
                    // null here.
                    listener.onProgress(info, 1 - Util.deciMal(getWaitingTaskCount(), size), null, null, "0 K/S");
                }
                if (getWaitingTaskCount() > 0) {
                    startNext();
                } else if (listener != null) {
                    if (error == null) {
                        listener.onCompleted(info, null);
                    } else if (cause == EndCause.COMPLETED) {
                        listener.onError(info, error, null);
                    }
                }
            }
        });
    }

    @Override
    public void pause(String info) {
        // The flag is set before the cancel, so no later file starts once the running task ends.
        paused = true;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void addCallBack(DownLoadCallBack callBack) {
        this.listener = callBack;
    }

    @Override
    public void addInfo(Object info) {
        this.info = info;
    }

    @Override
    public void cancel() {
        pause(null);
    }
}
