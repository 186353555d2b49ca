/*
 * Gathers log files written by several real-time media SDKs and posts each one as a multipart form
 * to a fixed endpoint. It reports the start, failure and success of each upload through
 * ZMTrackAgent events. A caller gets the single shared instance and calls uploadLogfileOfPartner,
 * which builds one base file name, passes a throttle, then hands each log path to uploadFile.
 * uploadFile packs the call details into a string map for upload, which adds form fields and an
 * MD5 token through buildMoreArgs and sends the request asynchronously. The throttle timestamp and
 * the date formatters live on the instance and are shared by every caller.
 */
package com.cyvozo.media.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.track.event.ZMTrackAgent;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import standin.http.StandInHost;

public class LogUploadHelper {
    /**
     * Log tag used by every message in this class.
     */
    private String TAG = "zm_media_upload";
    /**
     * Every request goes to this address; the url argument callers pass is only carried in the
     * params map and does not change the target.
     */
    public static final String LOG_UPLOAD_URL = StandInHost.url("https://logs.example/gateway/avs-record-playback/v1/log/upload");

    private static final String KEY_FILE_EXCEPTION = "fileException";
    private static final String KEY_FILE_NAME = "fileName";
    /**
     * Time of the last call to canUploadFile in milliseconds; zero means there has been no call
     * yet.
     */
    private long lastUploadTime = 0L;
    /**
     * Day stamp used to build the names of the Tencent IM SDK log files.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Day stamp searched for inside the names of files in the tklog directory.
     */
    private SimpleDateFormat dateFormatTK = new SimpleDateFormat("dd_MM_yyyy",
            Locale.getDefault());
    /**
     * Timestamp embedded in every uploaded file name, down to the second.
     */
    private SimpleDateFormat dateFormatFile = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);

    private LogUploadHelper() {
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile LogUploadHelper instance;

    /**
     * The first check avoids locking once the instance exists; the second check, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static LogUploadHelper getInstance() {
        if (instance == null) {
            synchronized (LogUploadHelper.class) {
                if (instance == null) {
                    instance = new LogUploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the base upload name from the lesson id, falling back to the mobile value and then to
     * an empty string; each log source later prefixes its own tag.
     */
    private String getFileName(String lessonUid, String mobile) {
        String time = dateFormatFile.format(System.currentTimeMillis());
        if (TextUtils.isEmpty(lessonUid)) {
            lessonUid = mobile;
        }
        if (TextUtils.isEmpty(lessonUid)) {
            lessonUid = "";
        }
        // Spaces are stripped from the id, so lessonUid "ab c" gives "android_abc_" followed by
        // the current time and ".log"; with both ids empty the result is "android__<time>.log".
        return "android_" + lessonUid.replaceAll(" ", "") + "_" + time + ".log";
    }

    // Allows an upload only if the previous one was more than 5 seconds ago
    private boolean canUploadFile() {
        // With no earlier call the gap is treated as 10000 ms, so the first call always passes.
        long currentTime = lastUploadTime == 0L ? 10000 : System.currentTimeMillis() - lastUploadTime;
        // The timestamp is updated even when a call is refused, so calls at 0 s, 3 s and 6 s give
        // pass, fail, fail: the third call is only 3 s after the second.
        lastUploadTime = System.currentTimeMillis();
        return currentTime > 5000;
    }

    /**
     * Uploads the Agora, Tencent 2.0 and zmrtc logs for one session, each in its own try block so
     * an exception from one source does not stop the next.
     */
    public void uploadLogfileOfPartner(Context context, String url,
                                       String sessionId,
                                       final String lessonUid,
                                       String platform,
                                       final String mobile) {
        String fileName = getFileName(lessonUid, mobile);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The throttle is checked before any source is touched, so a refused call uploads nothing
        // at all.
        if (!canUploadFile()) {
            return;
        }
        try {
            //agora
            if (context.getExternalFilesDir(null) != null) {
                // The Agora log is read from the app-specific external files directory.
                String filePathOfAgora = context.getExternalFilesDir(null).toString() + "/agorasdk.log";
                uploadFile(filePathOfAgora, "agora_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfAgora", "agora");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "uploadLogfileOfPartner agora error " + e.getLocalizedMessage());
        }

        try {
            // tencent 2.0
            String tencent2Path = Environment.getExternalStorageDirectory() + "/log/tencent/liteav";
            String tencent2PathZip = Environment.getExternalStorageDirectory() + "/log/tencent/liteav.zip";
            // The liteav directory is zipped into a sibling archive so it can be sent as one file;
            // if the directory is absent, nothing is zipped or sent.
            if (ZMZipUtils.isFileExist(tencent2Path)) {
                ZMZipUtils.zipFile(tencent2Path, tencent2PathZip);
                uploadFile(tencent2PathZip, "tencnet2_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfTencent2", "tencent2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "uploadLogfileOfPartner tencent2 error " + e.getLocalizedMessage());
        }

        try {
            // zmrtc
            String zmrtcPath = Environment.getExternalStorageDirectory() + "/zmRtcSdkLog/";
            // No existence check is made here; uploadFile logs an error and skips the file when it
            // is missing.
            uploadFile(zmrtcPath + "zmRtcSdkLog.txt", "zmrtc_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfZmrtc", "zmrtc");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "uploadLogfileOfPartner zmrtc error " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the package name reported by the package manager, or null if the lookup throws.
     */
    public synchronized String getPackageName(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the three Tencent SDK logs for today's date, only when external storage is mounted and
     * both the package name and the storage path are non-empty.
     */
    private void uploadTencentFiles(Context context, String fileName, String url, String sessionId, String lessonUid, String platform, String mobile) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            final String packageNew = getPackageName(context);
            if (TextUtils.isEmpty(packageNew)) return;
            // The package name becomes a directory path, so "a.b.c" turns into "a/b/c" under
            // tencent/imsdklogs.
            String packageName = packageNew.replace(".", "/");
            String formatTime = dateFormat.format(System.currentTimeMillis());
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (TextUtils.isEmpty(dir)) return;
            String iLiveSdkLogPath = dir + "/tencent/imsdklogs/" + packageName + "/ilivesdk_" + formatTime + ".log";
            String imSdkLogPath = dir + "/tencent/imsdklogs/" + packageName + "/imsdk_" + formatTime + ".log";
            String qavSdkLogPath = dir + "/tencent/imsdklogs/" + packageName + "/QAVSDK_" + formatTime + ".log";
            uploadFile(iLiveSdkLogPath, "tencent_ilive_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfTencentILive", "tencent_ilive");
            uploadFile(imSdkLogPath, "tencent_im_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfTencentIM", "tencent_im");
            uploadFile(qavSdkLogPath, "tencent_qav_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfTencentQAV", "tencent_qav");
        }
    }


    /**
     * Sends every file in the tklog directory whose name contains today's date in dd_MM_yyyy form;
     * each match gets the same "tk_0_" upload name.
     */
    private void uploadTkFiles(Context context, String fileName, String url, String sessionId, String lessonUid, String platform, String mobile) {
        if (context.getExternalFilesDir(null) != null) {
            String tkPath = context.getExternalFilesDir(null) + "/tklog";
            File tkLogFileDir = new File(tkPath);
            if (tkLogFileDir.exists()) {
                File[] tkLogListFiles = tkLogFileDir.listFiles();
                // File.listFiles returns null on an I/O error or when the path is not a directory;
                // both that case and an empty listing end the method.
                if (tkLogListFiles == null || tkLogListFiles.length <= 0) {
                    return;
                }
                String format = dateFormatTK.format(System.currentTimeMillis());
                for (File file : tkLogListFiles) {
                    if (file.getName().contains(format)) {
                        uploadFile(file.getPath(), "tk_0_" + fileName, url, sessionId, lessonUid, platform, mobile, "filePathOfTalkcloud", "talkcloud");
                    }

                }
            }
        }
    }

    /**
     * An empty path is ignored silently and a missing file is logged; an existing file is
     * described in a params map whose keys upload reads back, and filePathKey is not placed in it.
     */
    private void uploadFile(String filePath, String fileName, String url, String sessionId, String lessonUid, String platform, String mobile, String filePathKey, String channel) {
        if (!TextUtils.isEmpty(filePath)) {
            Log.i(TAG, "uploadLogfileOfPartner filePath " + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                params.put("url", url);
                params.put("filePath", filePath);
                params.put("fileName", fileName);
                params.put("lessonUid", lessonUid);
                params.put("platform", platform);
                params.put("mobile", mobile);
                params.put("channel", channel);
                upload(params);
            } else {
                Log.e(TAG, "uploadLogfileOfPartner filePath error " + filePath);
            }
        }
    }

    /**
     * Sends one file described by params and reports the outcome through three event maps, each
     * starting with the same sdk_version entry.
     */
    public void upload(final HashMap<String, String> params) {
        final HashMap<String, String> logFailed = new HashMap<>(10);
        final HashMap<String, String> logSuccess = new HashMap<>(10);
        final HashMap<String, String> logStart = new HashMap<>(10);

        logStart.put("sdk_version", "3.2.0");
        logFailed.put("sdk_version", "3.2.0");
        logSuccess.put("sdk_version", "3.2.0");


        // A new client is built for each call from the session id.
        OkHttpClient client = new OkHttp3Helper().buildClient(params.get("sessionId"));
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        File file = new File(params.get("filePath"));

        // upload is public, so it checks the file itself; a missing file returns before any event
        // is sent.
        if (!file.exists()) {
            return;
        }
        String lessonUid = params.get("lessonUid");
        String fileName = params.get("fileName");
        String channel = params.get("channel");
        buildMoreArgs(requestBody, lessonUid, getUidFromMobile(params.get("mobile")), channel);
        requestBody.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder()
                .post(requestBody.build())
                .url(LOG_UPLOAD_URL)
                .build();

        // Lesson id and file name are attached to the events only when a lesson id is present.
        if (!TextUtils.isEmpty(lessonUid)) {
            logStart.put("lesson_uid", lessonUid);
            logStart.put(KEY_FILE_NAME, fileName);
            logFailed.put("lesson_uid", lessonUid);
            logFailed.put(KEY_FILE_NAME, fileName);
            logSuccess.put("lesson_uid", lessonUid);
            logSuccess.put(KEY_FILE_NAME, fileName);
        }
        ZMTrackAgent.onEventImme("avs", "log_upload_start", logStart);
        // enqueue returns at once and the callback methods run later on an OkHttp thread, so the
        // event maps and params are captured as finals.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error text is added only when a lesson id exists, matching the fields added
                // above.
                if (!TextUtils.isEmpty(params.get("lessonUid"))) {
                    logFailed.put(KEY_FILE_EXCEPTION, e.getLocalizedMessage());
                }
                ZMTrackAgent.onEventImme("avs", "log_upload_failed", logFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    if (!TextUtils.isEmpty(params.get("lessonUid"))) {
                        logFailed.put(KEY_FILE_EXCEPTION, "http " + response.code());
                    }
                    // The failing response is closed here to release its connection; on success,
                    // reading the body with string() closes it.
                    response.close();
                    ZMTrackAgent.onEventImme("avs", "log_upload_failed", logFailed);
                    return;
                }
                try {
                    // result starts empty so the success event carries the key even if the body is
                    // null or reading it throws.
                    logSuccess.put("result", "");
                    if (response.body() != null) {
                        String result = response.body().string();
                        logSuccess.put("result", result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ZMTrackAgent.onEventImme("avs", "log_upload_success", logSuccess);
            }
        });
    }

    /**
     * A null or empty value gives "0"; otherwise the result is the characters from index 6 on, so
     * "abcdefghij" gives "ghij".
     */
    private String getUidFromMobile(String mobile) {
        if (mobile == null || "".equals(mobile))
            return "0";
        return mobile.substring(6);
    }

    /**
     * Adds lessonUid, channel, device and uid fields, then a token: the lowercase MD5 hex of those
     * four values joined by "&" with a fixed string appended.
     */
    public MultipartBody.Builder buildMoreArgs(MultipartBody.Builder builder, String lessonUid, String uid, String channel) {

        // A null or empty lesson id becomes "" so that the field and the token use the same value.
        if (TextUtils.isEmpty(lessonUid)) {
            lessonUid = "";
        }
        builder.addFormDataPart("lessonUid", lessonUid);
        builder.addFormDataPart("channel", channel);
        builder.addFormDataPart("device", "android");
        builder.addFormDataPart("uid", uid);
        String tokenStringForAVS1 = lessonUid + "&" + channel + "&" + "android" + "&" + uid + "&" + "LOG_TOKEN_SECRET_PLACEHOLDER";
        builder.addFormDataPart("token", MD5_32(tokenStringForAVS1, "utf-8"));

        return builder;
    }

    // 返回形式为数字跟字符串
    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255; for example, -1 becomes
        // 255, giving d1 15 and d2 15, which is "ff".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        // Two digits are always produced, so byte 10 gives "0a" and the output is twice as long as
        // the input.
        return hexDigits[d1] + hexDigits[d2];
    }

    // 转换字节数组为16进制字串
    private String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHexString(b[i]));
        return resultSb.toString();
    }

    /**
     * Lowercase hex digits indexed by a nibble value from 0 to 15.
     */
    private static final String hexDigits[] = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Hashes the string's bytes in the given charset and returns the 32 lowercase hex characters
     * of the 16-byte MD5 digest.
     */
    public String MD5_32(String origin, String charsetname) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = byteArrayToHexString(md.digest(origin
                    .getBytes(charsetname)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return resultString.toLowerCase();
    }

    public String MD5_16(String sourceStr, String charsetname) {
        // Keeps hex characters 8 to 23, the middle 16 of the 32-character digest.
        return MD5_32(sourceStr, charsetname).substring(8, 24);
    }
}
