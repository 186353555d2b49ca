/*
 * Builds okdownload tasks for game packages and collects them in one shared DownloadContext held
 * by a lazily created singleton. Callers create a task with createDownloadTask or the
 * fixed-priority shortcut, pass it to addDownloadTask, and start the context it returns.
 * cancelAllDownload stops whichever context is currently stored.
 */
package com.zenvevio.chat.apad.local.game;

import android.content.Context;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.zenvevio.lib.signal.local.GameFileUtils;

import java.io.File;

/**
 * 此类仅用于游戏下载管理
 */
public class GameDownLoadManager {
    /**
     * Declared volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile GameDownLoadManager mInstance;
    private DownloadContext mDownloadContext;

    private GameDownLoadManager() {
    }

    public static GameDownLoadManager getInstance() {
        if (mInstance == null) {
            synchronized (GameDownLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new GameDownLoadManager();
                }
            }
        }
        return mInstance;
    }

    public static DownloadTask createDownloadTask(Context context, String url, String gameSerialId, String version, int priority) {
        // Each game and version gets its own folder, and the archive is named by the game id, so
        // different versions do not overwrite each other.
        File mParentPathFile = new File(GameFileUtils.gameVerFolderPath(context.getApplicationContext(), gameSerialId, version));
        DownloadTask mDownloadTask = new DownloadTask.Builder(url, mParentPathFile)
                .setFilename(GameFileUtils.gameZipName(gameSerialId))
                .setMinIntervalMillisCallbackProcess(16)
                .setPriority(priority)
                .setPassIfAlreadyCompleted(true)
                .build();
        // The game id is stored as the tag, which lets listeners tell tasks apart.
        mDownloadTask.setTag(gameSerialId);
        return mDownloadTask;
    }

    private DownloadContext.Builder getDownloadBuilder(Context context) {
        File mDownFolderPath = new File(GameFileUtils.getExternalGameDir(context.getApplicationContext()));
        return new DownloadContext.QueueSet()
                .setParentPathFile(mDownFolderPath)
                .setMinIntervalMillisCallbackProcess(16)
                .commit();
    }

    public DownloadContext addDownloadTask(Context context, DownloadTask downloadTask) {
        if (mDownloadContext == null) {
            synchronized (GameDownLoadManager.class) {
                if (mDownloadContext == null) {
                    // For the first task, a new context is built from the queue set rooted at the
                    // external game directory.
                    mDownloadContext = getDownloadBuilder(context.getApplicationContext()).bindSetTask(downloadTask).build();
                }
            }
        } else {
            synchronized (GameDownLoadManager.class) {
                // Later tasks rebuild the context from the stored one plus the new task, so each
                // call yields a new DownloadContext object that replaces the stored one; callers
                // should start the one returned.
                mDownloadContext = mDownloadContext.toBuilder().bindSetTask(downloadTask).build();
            }
        }
        return mDownloadContext;
    }

    public DownloadContext getDownloadContext() {
        return mDownloadContext;
    }

    public static DownloadTask createImediatelyDownloadTasek(Context context, String url, String gameSerialId, String version) {
        // Same as createDownloadTask, with the priority fixed at 2.
        return createDownloadTask(context.getApplicationContext(), url, gameSerialId, version, 2);
    }

    public void cancelAllDownload() {
        if (mDownloadContext != null) {
            // Does nothing if no task has ever been added.
            mDownloadContext.stop();
        }
    }

}
