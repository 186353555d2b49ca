/*
 * Decides whether a lesson's game courseware must be downloaded before class, and drives the
 * dialogs and downloads for one game or for a whole list. A download counts as complete only when
 * the zip exists and a COMPLETED status is stored in SharedPreferences under the task tag; the
 * download listeners write that status. Every download goes through the single shared
 * DownloadContext of GameDownLoadManager, started serially. One dialog of each kind is held in a
 * field so that a repeat request is dropped while one is showing, and onDestroy releases them all.
 * The single-game flow ends by calling LocalLoadListener.loadSuccess, which lets the caller go on
 * into class.
 */
package com.zenvevio.chat.apad.local.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.dialog.DownloadAllDialog;
import com.zenvevio.chat.apad.local.dialog.DownloadComfirmDialog;
import com.zenvevio.chat.apad.local.dialog.DownloadErrorDialog;
import com.zenvevio.chat.apad.local.dialog.DownloadProgressDialog;
import com.zenvevio.chat.apad.local.dialog.LessonDownloadDialog;
import com.zenvevio.chat.apad.local.dialog.LowStorageDialog;
import com.zenvevio.chat.apad.local.dialog.NoWifiDownloadDialog;
import com.zenvevio.chat.apad.local.game.GameDownLoadManager;
import com.zenvevio.chat.apad.local.game.GameDownloadListener;
import com.zenvevio.chat.apad.local.game.SimpleGameDownloadListener;
import com.zenvevio.lib.base.utils.NetUtils;
import com.zenvevio.lib.signal.local.GameFileUtils;
import com.zenvevio.lib.signal.local.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalDialogManager {

    /**
     * Each dialog field keeps the last instance built. The isShowing checks on these fields stop a
     * second copy from stacking on top of one that is open.
     */
    private DownloadAllDialog mDownLoadDialog;
    private LowStorageDialog mLowStorageDialog;
    private NoWifiDownloadDialog mNoWifiDialog;
    private LessonDownloadDialog mLessonDownloadDialog;
    private DownloadProgressDialog mProgressDialog;
    private DownloadComfirmDialog mDownloadComfirmDialog;
    private DownloadErrorDialog mDownloadErrorDialog;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile LocalDialogManager mInstance;

    private LocalDialogManager() {

    }

    public SharedPreferences getDownloadPreferences(Context context) {
        // Private preferences file that holds one JSON string of download statuses; putHashMapData
        // writes it and getHashMapData reads it.
        return context.getSharedPreferences("SP_NAME_DOWNLOAD", Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton: the outer null check skips the lock once the instance exists, and the inner
     * check stops two threads that both passed the first check from creating two instances.
     */
    public static LocalDialogManager getInstance() {
        if (null == mInstance) {
            synchronized (LocalDialogManager.class) {
                if (null == mInstance) {
                    mInstance = new LocalDialogManager();
                }
            }
        }
        return mInstance;
    }

    public interface CoursewareDownloadListener<T> {

        void showDownHint(T lessonBean, GameCoursewareBean gameCoursewareBean);
    }

    /**
     * The single-game flow calls loadSuccess whenever the caller may go on: when the content is
     * ready, when an unzip fails, and when the user closes a prompt instead of downloading.
     */
    public interface LocalLoadListener {
        void loadSuccess();
    }

    /**
     * 单个下载
     *
     * @param context
     * @param zmginfo
     * @param localLoadListener
     */
    public void showSingleDownload(Context context, GameCoursewareBean zmginfo, final LocalLoadListener localLoadListener) {
        //过滤为空的课件
        if (zmginfo == null) {
            localLoadListener.loadSuccess();
            return;
        }
        // These three values pick the zip path, the unzip folder and the download task for this
        // game.
        String url = zmginfo.getUrl();
        String zmgId = zmginfo.getGameId();
        String version = zmginfo.getVersion();
        //如果解压文件存在，直接加载
        if (GameFileUtils.isGameVerZipFolder(context.getApplicationContext(), zmgId, version)) {
            localLoadListener.loadSuccess();
            return;
        }
        // The task tag, turned into a string, is the key under which saveDownloadInfo records
        // COMPLETED and isComplete reads it back.
        DownloadTask task = GameDownLoadManager.createImediatelyDownloadTasek(context.getApplicationContext(), url, zmgId, version);
        boolean isfile = GameFileUtils.isGameVerZipFile(context.getApplicationContext(), zmgId, version);
        // A zip that exists but has no COMPLETED record may be a partial download, so the file
        // alone is not trusted.
        boolean isComplete = isComplete(context, task.getTag().toString());
        // Only a zip that exists and is marked complete is unzipped here; any other case goes on
        // to download.
        if (isfile && isComplete) {
            try {
                // Unzip errors are printed and the caller still goes on into class.
                ZipUtils.UnZipFolder(GameFileUtils.gameVerZipPath(context.getApplicationContext(), zmgId, version), GameFileUtils.gameVerFolderPath(context.getApplicationContext(), zmgId, version));
                localLoadListener.loadSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                localLoadListener.loadSuccess();
            }

        } else {
            // The task joins the shared download context before the user confirms, so a later
            // startOnSerial also picks it up.
            GameDownLoadManager.getInstance().addDownloadTask(context.getApplicationContext(), task);

            Log.i("milin", "showSingleDownload状态: " + StatusUtil.getStatus(task));
            // If the task is already downloading, the flow skips the prompt and attaches a
            // progress dialog to the running download.
            if (StatusUtil.Status.RUNNING.equals(StatusUtil.getStatus(task))) {
                showSingleDownloadProgress(context, zmginfo, localLoadListener);
                return;
            } else {
                // While the prompt is open, a repeat call returns and leaves the open prompt's
                // listeners in charge.
                if (mLessonDownloadDialog != null && mLessonDownloadDialog.isShowing()) {
                    return;
                }
                // Closing the prompt skips the download and still enters class through
                // loadSuccess.
                mLessonDownloadDialog = new LessonDownloadDialog(context).setMessage("为给宝贝一个良好的上课体验，建议下载好课件后，再进入教室")
                        .setData(zmginfo.getName())
                        .setCloseListener(v -> localLoadListener.loadSuccess())
                        .setDownLoadListener(v -> {
                            //开始下载
                            mLessonDownloadDialog.dismiss();
                            // The prompt is dismissed before the storage and network checks, which
                            // may open dialogs of their own.
                            startDownloadSingle(context, zmginfo, localLoadListener);
                        });
                mLessonDownloadDialog.show();
            }
        }

    }

    //点击现在下载
    private void startDownloadSingle(Context context, GameCoursewareBean zmgInfo, LocalLoadListener localLoadListener) {
        //检查内存
        double avaliableMemorySizeG = GameFileUtils.formetFileSize(GameFileUtils.getAvailableExternalMemorySize(), 3);

        //如果内存不足
        if (avaliableMemorySizeG < 300) {
            // When storage is low, the only result is the low-storage dialog; this path does not
            // call loadSuccess.
            if (this.mLowStorageDialog != null && this.mLowStorageDialog.isShowing()) {
                return;
            }
            mLowStorageDialog = new LowStorageDialog(context);
            mLowStorageDialog.show();
            return;
        } else {
            //判断网络
            if ("NETWORK_NO".equals(NetUtils.getNetworkTypeName(context))) {
                //弹框逻辑
                showDownloadSingleFail(context, zmgInfo, localLoadListener);
            } else if (!"NETWORK_WIFI".equals(NetUtils.getNetworkTypeName(context))) {
                // If a no-Wi-Fi prompt is already open, the call returns and that prompt's buttons
                // decide what happens next.
                if (this.mNoWifiDialog != null && this.mNoWifiDialog.isShowing()) {
                    return;
                }
                // On a mobile connection the user chooses: closing goes on into class without the
                // file, and downloading starts the progress flow.
                this.mNoWifiDialog = new NoWifiDownloadDialog(context).setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        localLoadListener.loadSuccess();
                    }
                }).setDownLoadListener(v -> {
                    mNoWifiDialog.dismiss();
                    // Choosing to download on mobile data skips the storage check, which already
                    // passed above.
                    showSingleDownloadProgress(context, zmgInfo, localLoadListener);
                });
                this.mNoWifiDialog.show();
            } else {
                //开启下载进度框
                showSingleDownloadProgress(context, zmgInfo, localLoadListener);
            }
        }
    }

    //是否下载完毕
    public boolean isComplete(Context context, String id) {

        // getHashMapData returns null when nothing is stored, so a missing record reads as not
        // complete.
        Map<String, String> mapData = getHashMapData(context);

        if (mapData != null) {
            String status = mapData.get(id);
            // True only for an exact COMPLETED string; a game marked UNKNOWN by
            // backgroundDownload, or with no entry at all, reads as false.
            if (!TextUtils.isEmpty(status) && StatusUtil.Status.COMPLETED.toString().equals(status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示所有的课件下载弹框，如果课件下载完毕无弹框
     */
    public void showAllDownload(Context context, final List<GameCoursewareBean> onlineZmglist) {
        // Collects only the games that still need a download; the dialog lists their names and
        // checkDownloadAll works on them.
        List<GameCoursewareBean> pendingZmgList = new ArrayList<>();
        //循环list  已经下载的等课件没有下载不加入，没有下载的进行下列操作，如果没有需要下载的弹框直接不弹
        for (GameCoursewareBean bean : onlineZmglist) {
            String url = bean.getUrl();
            String zmgId = bean.getGameId();
            String version = bean.getVersion();
            //如果解压文件存在，跳过
            if (GameFileUtils.isGameVerZipFolder(context.getApplicationContext(), zmgId, version)) {
                continue;
            }
            // The task is built for every game that has no unzipped folder, because its tag is
            // needed for the completion check.
            DownloadTask task = GameDownLoadManager.createImediatelyDownloadTasek(context.getApplicationContext(), url, zmgId, version);
            boolean isfile = GameFileUtils.isGameVerZipFile(context.getApplicationContext(), zmgId, version);
            boolean isComplete = isComplete(context, task.getTag().toString());
            // A zip file with no COMPLETED record is logged as a likely partial download; it stays
            // in the pending list.
            if (!isComplete && isfile) {
                //说明下载到一半，没有完成
                Log.i("milin", "showAllDownload: a文件" + url + "，是否存在：" + isfile + "，zip是否完整:" + StatusUtil.isCompletedOrUnknown(task));
            }
            // A complete zip that is not yet unzipped is skipped here; showSingleDownload unzips
            // it when the lesson opens.
            if (isComplete && isfile) {
                continue;
            }

            // Each pending task is registered in the shared context now, even if the dialog below
            // is then not shown.
            GameDownLoadManager.getInstance().addDownloadTask(context.getApplicationContext(), task);
            pendingZmgList.add(bean);
        }
        // Nothing to download, so no dialog at all.
        if (pendingZmgList.isEmpty()) {
            return;
        }
        // A call made while the dialog is up leaves it as is and shows nothing new.
        if (null != mDownLoadDialog && mDownLoadDialog.isShowing()) {
            return;
        }

        // The dialog shows only names; the beans stay in pendingZmgList, which the button's lambda
        // captures.
        List<String> names = new ArrayList<>();
        for (GameCoursewareBean entity : pendingZmgList) {
            names.add(entity.getName());
        }
        // A new dialog is built on each call, because the earlier one is either gone or no longer
        // showing.
        mDownLoadDialog = new DownloadAllDialog(context);
        mDownLoadDialog.setData(names)
                .setDownLoadListener((View v) -> {
                    //检查后开始全部下载
                    mDownLoadDialog.dismiss();
                    // Dismissed first so that the storage, network or error dialogs opened next
                    // are not stacked under it.
                    checkDownloadAll(pendingZmgList, context);
                });
        mDownLoadDialog.show();

    }

    //检查全部下载逻辑
    private void checkDownloadAll(List<GameCoursewareBean> pendingZmgList, Context context) {
        //检查内存
        double avaliableMemorySizeG = GameFileUtils.formetFileSize(GameFileUtils.getAvailableExternalMemorySize(), 3);

        //如果内存不足
        if (avaliableMemorySizeG < (pendingZmgList.size() + 1) * 100L) {
            // The storage needed grows with the list, in the same unit formetFileSize returns: 3
            // pending games need (3 + 1) × 100 = 400, so an available value of 350 shows the
            // low-storage dialog.
            if (this.mLowStorageDialog != null && this.mLowStorageDialog.isShowing()) {
                return;
            }
            mLowStorageDialog = new LowStorageDialog(context);
            mLowStorageDialog.show();
            return;
        } else {
            // With no network, the error dialog shows at once; its retry button runs this check
            // again.
            if ("NETWORK_NO".equals(NetUtils.getNetworkTypeName(context))) {
                checkShowAllDownload(context, pendingZmgList);
            } else if (!"NETWORK_WIFI".equals(NetUtils.getNetworkTypeName(context))) {
                if (this.mNoWifiDialog != null && this.mNoWifiDialog.isShowing()) {
                    return;
                }
                // This no-Wi-Fi dialog gets no close listener, so closing it only dismisses it and
                // starts nothing.
                this.mNoWifiDialog = new NoWifiDownloadDialog(context).setDownLoadListener(v -> {
                    mNoWifiDialog.dismiss();
                    Toast.makeText(context, "后台自动下载中", Toast.LENGTH_LONG).show();
                    // Runs every task registered in the shared context one after another,
                    // including ones added by earlier calls.
                    GameDownLoadManager.getInstance().getDownloadContext().startOnSerial(new SimpleGameDownloadListener() {

                        @Override
                        protected void error(DownloadTask task, Exception e) {
                            super.error(task, e);
                            // Each failing task goes to checkShowAllDownload, whose isShowing
                            // guard keeps it to one error dialog.
                            checkShowAllDownload(context, pendingZmgList);
                        }

                        @Override
                        protected void completed(DownloadTask task) {
                            super.completed(task);
                            // Records COMPLETED under the task's tag, so isComplete treats the zip
                            // as whole on later checks.
                            saveDownloadInfo(task, context);
                        }
                    });
                });
                this.mNoWifiDialog.show();
            } else {
                backgroundDownload(pendingZmgList, context);
            }
        }
    }

    /**
     * Package-private and final so the anonymous listeners in this class can call it. Its retry
     * starts the whole list check again, storage and network included.
     */
    final void checkShowAllDownload(Context context, List<GameCoursewareBean> pendingZmgList) {
        if (this.mDownloadErrorDialog != null && this.mDownloadErrorDialog.isShowing()) {
            return;
        }

        // Retry goes back through checkDownloadAll rather than restarting the download, so storage
        // and network are checked again.
        this.mDownloadErrorDialog = new DownloadErrorDialog(context).setResetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新检查并下载
                mDownloadErrorDialog.dismiss();
                checkDownloadAll(pendingZmgList, context);
            }
        });
        mDownloadErrorDialog.show();
    }


    //无网络时弹出下载失败框
    private void showDownloadSingleFail(Context context, GameCoursewareBean zmginfo, LocalLoadListener localLoadListener) {
        // At most one error dialog at a time; while one is open, this call adds nothing.
        if (this.mDownloadErrorDialog != null && this.mDownloadErrorDialog.isShowing()) {
            return;
        }

        // Retry reruns startDownloadSingle, so storage and network are checked again before any
        // download.
        this.mDownloadErrorDialog = new DownloadErrorDialog(context).setResetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新尝试下载
                mDownloadErrorDialog.dismiss();
                startDownloadSingle(context, zmginfo, localLoadListener);
            }
        });
        mDownloadErrorDialog.show();
    }

    //开启单个下载进度框
    private void showSingleDownloadProgress(Context context, GameCoursewareBean onlineZmg, LocalLoadListener localLoadListener) {
        // The dialog is built here but not shown; downloadSingleListener shows it when this game's
        // task starts.
        this.mProgressDialog = new DownloadProgressDialog(context).setMessage(onlineZmg.getName()).setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Closing the progress dialog stops the whole shared context, so other games
                // downloading in it stop as well.
                DownloadContext mDownloadContext = GameDownLoadManager.getInstance().getDownloadContext();
                if (mDownloadContext != null && mDownloadContext.isStarted()) {
                    mDownloadContext.stop();
                }

                //如果提示框打开
                if (mDownloadComfirmDialog != null && mDownloadComfirmDialog.isShowing()) {
                    return;
                }
                // After stopping, the user either gives up and goes into class, or resumes the
                // download.
                mDownloadComfirmDialog = new DownloadComfirmDialog(context).setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        localLoadListener.loadSuccess();
                    }
                }).setDownLoadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //开启下载进度框
                        mDownloadComfirmDialog.dismiss();
                        // Reads the mProgressDialog field at click time, which still points to the
                        // dialog built above unless another call has replaced it.
                        downloadSingleListener(context, onlineZmg, mProgressDialog, localLoadListener);
                    }
                });
                mDownloadComfirmDialog.show();
            }
        });
        // Starts the shared context at once; the dialog appears only through the started callback.
        downloadSingleListener(context, onlineZmg, mProgressDialog, localLoadListener);
    }

    /**
     * The listener is bound to one game id and one progress dialog, and its retry path calls this
     * method again with the same arguments.
     */
    private void downloadSingleListener(Context context, GameCoursewareBean onlineZmg, DownloadProgressDialog progressDialog, LocalLoadListener localLoadListener) {
        //开启下载
        GameDownLoadManager.getInstance().getDownloadContext().startOnSerial(new GameDownloadListener() {

            @Override
            protected void started(DownloadTask task) {
                // The shared context runs every game registered in it; only this lesson's game
                // shows the dialog, and only once.
                if (progressDialog != null && progressDialog.isShowing() || !onlineZmg.getGameId().equals(task.getTag())) {
                    return;
                }
                // Shown once, for this game's task only.
                progressDialog.show();
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Unlike started and completed, this callback does not check the tag, so progress
                // from any task in the shared context moves this bar.
                progressDialog.setProgress(GameFileUtils.getPercentage(currentOffset, totalLength));
            }

            @Override
            protected void canceled(DownloadTask task) {
                super.canceled(task);
                // A cancel, such as the stop made from the close button, only hides the bar; the
                // confirm dialog decides what follows.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void error(DownloadTask task, Exception realCause) {
                super.error(task, realCause);
                // The progress bar is hidden before the error dialog so the two never show
                // together.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (mDownloadErrorDialog != null && mDownloadErrorDialog.isShowing()) {
                    return;
                }

                // Retry reuses the same progress dialog, which the started callback shows again.
                mDownloadErrorDialog = new DownloadErrorDialog(context).setResetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新开启下载
                        mDownloadErrorDialog.dismiss();
                        // A fresh startOnSerial on the shared context, with a new listener for the
                        // same game.
                        downloadSingleListener(context, onlineZmg, progressDialog, localLoadListener);
                    }
                });
                mDownloadErrorDialog.show();
            }

            @Override
            protected void completed(DownloadTask task) {
                // Another game of the shared context neither ends this flow nor enters class again.
                if (!onlineZmg.getGameId().equals(task.getTag())) {
                    return;
                }
                // Once this game is done, the other tasks in the shared context are cancelled so
                // the lesson does not wait on them.
                GameDownLoadManager.getInstance().cancelAllDownload();
                String zmgId = onlineZmg.getGameId();
                String version = onlineZmg.getVersion();
                // An unzip failure is only printed; the status is still saved as COMPLETED, so the
                // next showSingleDownload sees the zip as complete and tries to unzip it again.
                if (new File(GameFileUtils.gameVerZipPath(context.getApplicationContext(), zmgId, version)).isFile()) {
                    try {
                        ZipUtils.UnZipFolder(GameFileUtils.gameVerZipPath(context.getApplicationContext(), zmgId, version), GameFileUtils.gameVerFolderPath(context.getApplicationContext(), zmgId, version));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Saved before the dialog check, so the record is written even if the user has
                // already closed the progress dialog.
                saveDownloadInfo(task, context);
                // loadSuccess runs only while the progress dialog is still showing; if the user
                // closed it, the confirm dialog's buttons decide instead.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (mDownloadComfirmDialog != null && mDownloadComfirmDialog.isShowing()) {
                        mDownloadComfirmDialog.dismiss();
                    }
                    Toast.makeText(context, "课件已下载", Toast.LENGTH_LONG).show();
                    localLoadListener.loadSuccess();
                }

            }

        });
    }

    /**
     * Read-modify-write of the stored map: missing storage starts an empty map, and an existing
     * key is overwritten with COMPLETED. Package-private and final so the anonymous listeners can
     * call it.
     */
    final void saveDownloadInfo(DownloadTask task, Context context) {
        Map<String, String> mapData = getHashMapData(context);
        if (mapData == null) {
            mapData = new HashMap<>();
        }
        // The key is the task tag as a string, the same key that isComplete reads.
        mapData.put(task.getTag().toString(), StatusUtil.Status.COMPLETED.toString());
        putHashMapData(context, mapData);
    }

    /**
     * Used on Wi-Fi only: it marks the pending games, then starts every task of the shared context
     * in the background, with no progress dialog.
     */
    private void backgroundDownload(List<GameCoursewareBean> pendingZmgList, Context context) {
        Toast.makeText(context, "后台自动下载中", Toast.LENGTH_LONG).show();
        //保存下载状态到本地
        HashMap<String, String> mapData = new HashMap<>();
        Map<String, String> storedData = getHashMapData(context);
        if (storedData != null) {
            mapData.putAll(storedData);
        }
        for (GameCoursewareBean gameCoursewareBean : pendingZmgList) {
            mapData.put(gameCoursewareBean.getGameId(), StatusUtil.Status.UNKNOWN.toString());
        }
        // putHashMapData replaces the whole stored value, so earlier records are merged in
        // first. Keys here are game ids marked UNKNOWN, whereas saveDownloadInfo and
        // isComplete key by task tag.
        putHashMapData(context, mapData);
        // Same listener as the mobile-data path, except that errors open the retry dialog here
        // directly.
        GameDownLoadManager.getInstance().getDownloadContext().startOnSerial(new SimpleGameDownloadListener() {
            @Override
            protected void error(DownloadTask task, Exception e) {
                super.error(task, e);
                // Several failing tasks still produce a single error dialog because of this guard.
                if (mDownloadErrorDialog != null && mDownloadErrorDialog.isShowing()) {
                    return;
                }

                mDownloadErrorDialog = new DownloadErrorDialog(context).setResetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新检查并下载
                        mDownloadErrorDialog.dismiss();
                        checkDownloadAll(pendingZmgList, context);
                    }
                });
                mDownloadErrorDialog.show();
            }

            @Override
            protected void completed(DownloadTask task) {
                super.completed(task);
                // Each finished task is recorded on its own, so a batch that stops part way keeps
                // the games already done.
                saveDownloadInfo(task, context);
            }
        });
    }

    /**
     * Dismisses and drops each of the seven dialogs so the singleton no longer holds dialogs built
     * from a screen's Context. Downloads already started in the shared context are not stopped
     * here.
     */
    public void onDestroy() {
        if (null != mDownLoadDialog) {
            if (mDownLoadDialog.isShowing()) {
                mDownLoadDialog.dismiss();
            }
            mDownLoadDialog = null;
        }
        if (null != mLowStorageDialog) {
            if (mLowStorageDialog.isShowing()) {
                mLowStorageDialog.dismiss();
            }
            mLowStorageDialog = null;
        }
        if (null != mNoWifiDialog) {
            if (mNoWifiDialog.isShowing()) {
                mNoWifiDialog.dismiss();
            }
            mNoWifiDialog = null;
        }

        if (null != mLessonDownloadDialog) {
            if (mLessonDownloadDialog.isShowing()) {
                mLessonDownloadDialog.dismiss();
            }
            mLessonDownloadDialog = null;
        }
        if (null != mDownloadComfirmDialog) {
            if (mDownloadComfirmDialog.isShowing()) {
                mDownloadComfirmDialog.dismiss();
            }
            mDownloadComfirmDialog = null;
        }
        if (null != mDownloadErrorDialog) {
            if (mDownloadErrorDialog.isShowing()) {
                mDownloadErrorDialog.dismiss();
            }
            mDownloadErrorDialog = null;
        }
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    /**
     * Replaces the stored map as a whole with the one given; a caller that wants to keep old
     * entries must read and merge them first.
     */
    public void putHashMapData(Context context, Map<String, String> mapData) {
        SharedPreferences sp = getDownloadPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        // A null map stores a null string, which SharedPreferences treats as removing the key, so
        // getHashMapData then returns null.
        if (mapData == null) {
            editor.putString("KEY_DOWNLOAD_LOAD_STATUS", null);
            editor.commit();
            return;
        }

        // The whole map is written as one JSON object wrapped in an array, for example
        // {a=COMPLETED} becomes [{"a":"COMPLETED"}].
        JSONArray jsonArray = new JSONArray();
        // 遍历map中的键
        JSONObject jsonObject;
        Iterator<Map.Entry<String, String>> iterator = mapData.entrySet().iterator();

        jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                // An entry whose put throws is printed and left out; the remaining entries are
                // still written.
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonArray.put(jsonObject);
        editor.putString("KEY_DOWNLOAD_LOAD_STATUS", jsonArray.toString());
        // commit writes synchronously, so a read right after this sees the new map.
        editor.commit();
    }

    /**
     * 得到保存数据的map
     */
    public Map<String, String> getHashMapData(Context context) {
        // Returns null, not an empty map, when nothing is stored; every caller in this class
        // checks for null.
        Map<String, String> mapData = new HashMap<String, String>();
        SharedPreferences sp = getDownloadPreferences(context);
        String result = sp.getString("KEY_DOWNLOAD_LOAD_STATUS", "");
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(result);
            // Each object in the array is merged into one map; if a key appears in more than one
            // object, the later value wins.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray keyNames = jsonObject.names();
                if (keyNames != null) {
                    for (int j = 0; j < keyNames.length(); j++) {
                        String key = keyNames.getString(j);
                        // Values are read as strings, matching the status names written by
                        // putHashMapData.
                        String value = jsonObject.getString(key);
                        mapData.put(key, value);
                    }
                }

            }
        } catch (JSONException e) {
            // A malformed string is printed and the entries read before the failure are returned,
            // which may be an empty map.
            e.printStackTrace();
        }
        return mapData;
    }
}
