/*
 * Uploads a screenshot file unchanged, as PNG, to the students-api uploadScreenshot endpoint along
 * with the lesson UID and a numeric type. The UID, path and type come from the start intent. Only
 * when the type is 3 is the outcome published as ScreenShotEndEvent(true) or
 * ScreenShotEndEvent(false) through EventBusHelper. For other types, outcomes are only logged.
 * After a non-empty path has been received, every path through the code ends in stopSelf.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpPicBean;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.whiteboard.bean.ScreenShotEndEvent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc    ：上传截取的屏幕图片
 */
public class ScreenShotService extends Service {

    private String mLessonUid = "";
    private String filePath = "";
    /**
     * Defaults to 0 when the extra is missing. Only the value 3 causes end events to be posted.
     */
    private int screenType;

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
            screenType = intent.getIntExtra("screenType", 0);
        }
        onStartUpload();
        return START_REDELIVER_INTENT;
    }

    private void onStartUpload() {
        // An empty or null path returns without an event, even for type 3, and does not stop the
        // service.
        if (filePath == null || "".equals(filePath)) {
            return;
        }
        Logger.i("ScreenShotService == filePath: " + filePath);
        try {
            File screenShotFile = new File(filePath);
            // The part is labelled image/png whatever the file's extension. OkHttp reads the file
            // when the request body is written, so the file must still exist at that point.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), screenShotFile);
            MultipartBody multipartBody = ZenveVioRequestParamsUtils.initMultipartBody()
                    .addFormDataPart("lessonUid" + "", mLessonUid + "")
                    .addFormDataPart("file", filePath, fileBody)
                    .addFormDataPart("type", screenType + "")
                    .build();
            Request request = new Request.Builder()
                    .url(ConstantsNetInterface.getNetInterfacePrefixApp() + "students-api/api/lesson/uploadScreenshot")
                    .post(multipartBody)
                    .build();

            OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            Logger.i("ScreenShotService == onFailure-----" + e.getMessage());
                            // A transport failure publishes false and stops the service.
                            if (screenType == 3){
                                EventBusHelper.post(new ScreenShotEndEvent(false));
                            }
                            stopSelf();
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Only status 200 with a parsed body whose code is "1" publishes true.
                            // A non-200 status, an empty or unreadable body, unparsable JSON, or
                            // any other code each publishes false.
                            if (response.code() == 200) {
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
                                        bean = gson.fromJson(bodyString, OnLineHelpPicBean.class);
                                    } catch (Exception e) {
                                        Logger.i("ScreenShotService == bean转换失败-----");
                                    }
                                    if (bean != null) {
                                        if ("1".equals(bean.getCode())) {
                                            Logger.i("ScreenShotService == onSuccess-----");
                                            if (screenType == 3){
                                                EventBusHelper.post(new ScreenShotEndEvent(true));
                                            }
                                        } else {
                                            Logger.i("ScreenShotService == onFailed code != 1-----");
                                            if (screenType == 3){
                                                EventBusHelper.post(new ScreenShotEndEvent(false));
                                            }
                                        }
                                    } else {
                                        if (screenType == 3){
                                            EventBusHelper.post(new ScreenShotEndEvent(false));
                                        }
                                    }
                                } else {
                                    Logger.i("ScreenShotService == bodyString is null-----");
                                    if (screenType == 3){
                                        EventBusHelper.post(new ScreenShotEndEvent(false));
                                    }
                                }
                            } else {
                                Logger.i("ScreenShotService == response code is not 200-----");
                                // Closed here because the non-200 branch never reads the body.
                                response.close();
                                if (screenType == 3){
                                    EventBusHelper.post(new ScreenShotEndEvent(false));
                                }
                            }
                            // Runs after every response branch, so the service stops once for each
                            // upload.
                            stopSelf();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (screenType == 3){
                EventBusHelper.post(new ScreenShotEndEvent(false));
            }
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
