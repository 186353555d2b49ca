/*
 * Downloads a new app package in a started service, shows its progress as an ongoing notification,
 * and opens the system installer when the download is done. onStartCommand reads the download
 * address and version from the intent, clears any earlier download, and starts the shared download
 * manager with callbacks. Those callbacks update or cancel the notification and post completion or
 * failure as events. Notification id 1 is shared by the progress updates and both cancel calls, so
 * each update replaces the previous one.
 */
package com.zenvevio.chat.apad.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.DownloadCompletedEvent;
import com.zenvevio.chat.apad.bean.DownloadErrorEvent;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.FileProvider7;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.base.dl.CommonDownLoadManager;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.model.FileUtils;

import java.io.File;

import standin.http.StandInHost;

/**
 * 下载更新APP服务
 */
public class UpdateAppService extends Service {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    /**
     * versionNum names the downloaded file and path is its full location. result is the File that
     * installApk opens. All three are reset on every start command that carries an intent.
     */
    private String versionNum;
    private String path;
    private File result;

    private static final String TAG = UpdateAppService.class.getSimpleName();
    private String url = StandInHost.url("http://pkg3.fir.im/7cac53f7e71c22d69966d63d501d8ba6390edc58.apk");
    private String updateUrl;
    private String downloaded = "maybe the file has downloaded completely";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");
        // A null intent carries no address or version, so no download is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        updateUrl = intent.getStringExtra("updateUrl");
        versionNum = intent.getStringExtra("versionNum");
        Logger.i(TAG, "updateUrl:" + updateUrl + ";versionNum:" + versionNum);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // Example: with a cache directory ending in /cache/ and versionNum 2.3.0, path is
        // /cache/apk/2.3.0.apk. The download call below passes the same folder and file name, so
        // path points at the finished file.
        path = AppConstants.getSubjectCacheDic + "apk/" + versionNum + ".apk";
        Logger.i(TAG, "path---------------------------" + path);
        String appName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(appName).setSmallIcon(icon);
        // This must run after path is set, because delApk reads it.
        delApk();
        //开始下载
        CommonDownLoadManager.getInstance().start(ZMActivityManager.getInstance().getCurrentActivity(),
                updateUrl, AppConstants.getSubjectCacheDic + "apk/", versionNum + ".apk", 5, new ZMDownLoadCallBack<LessonInfoBean>() {
                    @Override
                    public void onProgress(LessonInfoBean object, float progress, String sumByte, String writeByte, String readByte) {
                        // progress is a fraction scaled to a whole percent and truncated, so 0.456
                        // becomes 45.
                        updateProgress((int) (progress * 100));
                    }

                    @Override
                    public void onCompleted(LessonInfoBean object, String fileName) {
                        mNotifyManager.cancel(1);
                        // The permissions and result are set before the event is posted and the
                        // install starts, so both see the finished file.
                        setPermission(path);
                        result = new File(path);
                        EventBusHelper.post(new DownloadCompletedEvent(result));
                        installApk();
                    }

                    @Override
                    public void onError(LessonInfoBean object, Throwable e, String fileName) {
                        mNotifyManager.cancel(1);
                        EventBusHelper.post(new DownloadErrorEvent());
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateProgress(int progress) {
        String appName = AppUtils.getAppName(this);
        Notification build;
        // From Android O a notification needs a channel. Creating a channel with an existing id
        // keeps that channel, so repeating this on each update still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_zenvevio_apad_s_1", appName, NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(notificationChannel);
            build = mBuilder.setChannelId("channel_zenvevio_apad_s_1")
                    .setOngoing(true)
                    .setContentText(getString(R.string.download_progress, progress))
                    .setProgress(100, progress, false).build();
        } else {
            build = mBuilder.setOngoing(true)
                    .setContentText(getString(R.string.download_progress, progress))
                    .setProgress(100, progress, false).build();
        }
        mNotifyManager.notify(1, build);
    }

    //安装app
    private void installApk() {
        // Returns quietly if the download left no file at path.
        if (null == result) return;
        if (!result.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Both branches pass a FileProvider7 URI. From Android N the installer also needs the read
        // grant on that URI. NEW_TASK is needed in both branches because the activity is started
        // from a service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider7.getUriForFile(this, result), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            intent.setDataAndType(FileProvider7.getUriForFile(this, result), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 更改文件权限
     */
    public static void setPermission(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        try {
            file.setReadable(true, false);
            file.setWritable(true, true);
            file.setExecutable(true, false);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    //删除apk
    private void delApk() {
        result = new File(path);
        if (null == result) return;
        if (!result.exists()) return;
        FileUtils.deleteFile(result.getParentFile().getPath());
    }
}
