/*
 * Uploads a compressed copy of an image file for a lesson as a multipart POST to the chat API's
 * update_device_image endpoint. It reports problems with toasts. Each start reads the lesson UID
 * and file path from the intent extras and then uploads asynchronously. Every callback outcome,
 * and an IOException while preparing the body, ends in stopSelf. The two early returns do not stop
 * the service.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpPicBean;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.ImageCompressUtils;
import com.zenvevio.chat.library.utils.InputStreamUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.base.utils.PostMainThread;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Des: 上传截取的屏幕图片
 */
public class ClipWindowsService extends Service {

    /**
     * Overwritten on each start. If the intent is null, the values from the previous start are
     * reused.
     */
    private String mLessonUid = "";
    private String filePath = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mLessonUid = intent.getStringExtra("mLessonUid");
            filePath = intent.getStringExtra("filepath");
        }
        onStartUpload();
        // If the process dies before stopSelf, the system restarts the service and redelivers the
        // last intent, so the upload runs again.
        return START_REDELIVER_INTENT;
    }

    private void onStartUpload() {
        // An empty or null path returns without stopping the service or showing anything.
        if (filePath == null || "".equals(filePath)) {
            return;
        }
        // The compressed stream is fetched here only to test it. The bytes sent come from a second
        // call below.
        if (ImageCompressUtils.getImageStreamCompressed(filePath) == null) {
            return;
        }
        Log.i("ClipWindowsService", "filePath: " + filePath);
        try {
            byte[] bytes = InputStreamUtils.InputStreamTOByte(ImageCompressUtils.getImageStreamCompressed(filePath));
            if (bytes == null) {
                return;
            }
            // The media type comes from the text after the last dot. For example, "shot.jpg" gives
            // "image/jpg". A path with no dot gives -1 + 1 = 0, so the whole path becomes the
            // subtype.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + filePath.substring(filePath.lastIndexOf(".") + 1)), bytes);
            // Appending "" turns a null UID into the text "null". The file part's file name is the
            // full local path.
            MultipartBody multipartBody = ZenveVioRequestParamsUtils.initMultipartBody()
                    .addFormDataPart("lessonUID" + "", mLessonUid + "")
                    .addFormDataPart("file", filePath, fileBody).build();
            Request request = new Request.Builder()
                    .url(ConstantsNetInterface.getNetInterfacePrefixChat() + "api/lesson/update_device_image")
                    .post(multipartBody)
                    .build();
            // Callbacks run off the main thread, so every toast goes through PostMainThread.post
            // instead of being shown directly.
            OkHttpUtils.getInstance().getOkHttpClient().
                    newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("ClipWindowsService", "onFailure-----");
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastDialog.showToast(getApplicationContext(), "网络异常，请重新上传");
                        }
                    });
                    stopSelf();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only status 200 counts as a server reply. Any other status shows the
                    // network-error toast and closes the response.
                    if (response.code() == 200) {
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // If reading the body fails, bodyString stays null and is handled like an
                        // empty body, which shows the upload-failed toast.
                        String bodyString = null;
                        try {
                            bodyString = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (!StringUtils.isEmpty(bodyString)) {
                            Gson gson = new Gson();
                            OnLineHelpPicBean bean = null;
                            try {
                                // If the JSON cannot be parsed, bean stays null, and no toast is
                                // shown for that case.
                                bean = gson.fromJson(bodyString, OnLineHelpPicBean.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            if (bean != null) {
                                // A code of "1" with data counts as success and shows nothing. A
                                // code of "1" without data shows the upload-failed toast. Any
                                // other code shows the server's message, but only if that message
                                // is non-empty.
                                if ("1".equals(bean.getCode())) {
                                    if (bean.getData() != null) {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    } else {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastDialog.showToast(getApplicationContext(), "上传失败，请重新上传");
                                            }
                                        });
                                    }
                                } else {
                                    final String msg = bean.getMessage();
                                    if (!StringUtils.isEmpty(msg)) {
                                        PostMainThread.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastDialog.showToast(getApplicationContext(), msg);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastDialog.showToast(getApplicationContext(), "上传失败，请重新上传");
                                }
                            });
                        }
                    } else {
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastDialog.showToast(getApplicationContext(), "网络错误，请稍后上传");
                            }
                        });
                        response.close();
                    }
                    // Reached after every response outcome, so the service stops once per upload
                    // attempt.
                    stopSelf();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while reading or compressing the file stops the service without a
            // toast.
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
