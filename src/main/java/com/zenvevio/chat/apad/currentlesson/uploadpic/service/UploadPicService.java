/*
 * Uploads a picture chosen for a lesson and broadcasts the outcome. Each start intent goes through
 * doFileUpload, which compresses the image, then rotates it by its EXIF angle into a temp file on
 * an RxJava io thread. Back on the main thread, onStartUpload sends that file as multipart form
 * data from a new thread with OkHttp, posting progress events as bytes go out. A reply with code 1
 * yields a slideHash that is posted as an UploadPicEvent, stored in the DownloadPicAddress table
 * and credited through growthAdd. The steps hand data on through instance fields that each start
 * overwrites, and onDestroy turns the shared issucceed flag into the broadcast status.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.GrowthObserver;
import com.zenvevio.chat.apad.base.retrofit.NetworkWrapper;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UploadPicBean;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UploadPicProgressEvent;
import com.zenvevio.chat.apad.db.DaoManager;
import com.zenvevio.chat.apad.db.entity.DownloadPicAddress;
import com.zenvevio.chat.apad.db.entity.DownloadPicAddressDao;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.ImageCompressUtils;
import com.zenvevio.chat.library.utils.InputStreamUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.signal.bean.GrowthAddBean;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadPicService  extends Service {

    /**
     * Lesson id from the intent: sent as the lessonId form field, saved as the table row's
     * lessonId and used as the growth id.
     */
    String mLessonId = "";

    /**
     * Sent only as the lessonUID form field.
     */
    String mLessonUid = "";
    /**
     * Set by the upload callbacks and read in onDestroy to choose the broadcast status; it starts
     * false, so a service destroyed before any result reports failure.
     */
    private boolean issucceed = false;

    /** 文件的绝对路径 */
    private String newfilename;

    private RequestBody fileBody;

    private String picUrl = "";

    /** 需要上传的文件路径 */
    private String filePath = "";

    /** 用于存放生成的图片文件的目录 */
    private File imageTempFolder;

    /** 用于存放生成的图片文件 */
    private File imageTempFile;

    private String testurl = "";

    private boolean isOneVOne = false;

    /**
     * 判断是否有拍照的角度偏移
     *
     * @param imagePath
     * @return
     */
    public static int getBitmapDegree(String imagePath) {
        int degree = 0;
        // An unreadable path throws IOException here and leaves degree at 0, so the image goes up
        // unrotated.
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                            ExifInterface.ORIENTATION_NORMAL);
            // Example: a photo tagged ORIENTATION_ROTATE_90 returns 90, and rotateBitmapByDegree
            // then turns a 4000x3000 bitmap into 3000x4000; mirrored orientations and a missing
            // tag fall to default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;


    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private String remindString = "";


    /**
     * 读取参数并开始上传
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // onStartCommand runs on the main thread, so the compression in doFileUpload also runs
        // there before work moves to background threads.
        doFileUpload(intent, startId);
        // If the process is killed while the service is still started, the system resends this
        // same intent and the upload begins again with the same extras.
        return START_REDELIVER_INTENT;
    }

    /**
     * 对文件进行上传
     *
     * @param intent
     * @param startId
     */
    private void doFileUpload(Intent intent, final int startId) {
        Log.i("testfile", "coming--");
        // A null intent starts no upload.
        if (intent == null)
            return;

        // A missing string extra leaves the field null; isOneVOne defaults to false.
        filePath = intent.getStringExtra("filePath");

        mLessonId = intent.getStringExtra("mLessonId");

        mLessonUid = intent.getStringExtra("mLessonUid");

        isOneVOne = intent.getBooleanExtra("isOneVOne", false);


        //进行压缩啊，获取到bitmap文件
        final Bitmap bitmap = ImageCompressUtils.getImageBitmapCompressed(filePath);


        // The rotation and temp-file write run on the io scheduler, and the observer gets the
        // result on the main thread, where onComplete starts the upload.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                //1、把bitmap按拍照角度旋转后写入临时文件
                String imagePath = rotateBitmapByDegree(bitmap, getBitmapDegree(filePath));

                emitter.onNext(imagePath);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String imagePath) {
                    }

                    // If rotation throws, no upload starts and the service is stopped, which
                    // broadcasts failure through onDestroy.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        issucceed = false;
                        showToast("上传失败，请重新上传");
                        stopSelf();
                    }

                    // imageTempFolder is set by rotateBitmapByDegree during subscribe, so this
                    // must run after it; the upload path is rebuilt from that folder rather than
                    // taken from onNext, because rotateBitmapByDegree returns an empty string.
                    @Override
                    public void onComplete() {

                        //1、新文件名
                        newfilename = imageTempFolder.getAbsolutePath() + File.separator + "selected.png";

                        //2、上传文件
                        onStartUpload();
                    }
                });

    }

    /**
     * 在新线程中读取压缩图并上传
     */
    private void onStartUpload() {

        if ("".equals(newfilename)) {
            return;
        }

        // The compressed stream is opened here as a check and again inside the thread; a null
        // result returns before any network work.
        if (ImageCompressUtils.getImageStreamCompressed(newfilename) == null) {
            return;
        }


        // Reading the stream and building the body block, so they run on a new thread, while the
        // HTTP call is then enqueued on OkHttp's own threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final InputStream is;
                try {
                    is = ImageCompressUtils.getImageStreamCompressed(newfilename);
                    byte[] bytes = InputStreamUtils.InputStreamTOByte(is);
                    // Without bytes no request is built and the thread simply ends.
                    if (bytes == null) {
                        return;
                    }
                    // The file part is labelled image/png.
                    fileBody = RequestBody.create(MediaType.parse("image/png"), bytes);

                    // Form fields are file (named by the temp file's absolute path), lessonId and
                    // lessonUID; appending "" turns a null id into the text "null".
                    MultipartBody m = ZenveVioRequestParamsUtils.initMultipartBody()
                                                               .addFormDataPart("file",
                                                                                newfilename,
                                                                                fileBody)
                                                               .addFormDataPart("lessonId",
                                                                                mLessonId + "")
                                                               .addFormDataPart("lessonUID",
                                                                                mLessonUid + "")
                                                               .build();
                    // Each progress callback becomes an UploadPicProgressEvent on the event bus.
                    ProgressUIListener progressUIListener = new ProgressUIListener() {

                        @Override
                        public void onUIProgressChanged(long numBytes, long totalBytes,
                                                        float percent, float speed) {
                            System.out.println("当前进度为：" + percent);
                            UploadPicProgressEvent event = new UploadPicProgressEvent();
                            // The fraction becomes a whole percent: percent 0.456 gives progress
                            // 45.
                            event.setProgress((int) (percent * 100));
                            EventBusHelper.post(event);
                        }
                    };

                    //包装请求体
                    RequestBody requestBody = ProgressHelper.withProgress(m, progressUIListener);

                    OkHttpClient okHttpClient = OkHttpUtils.getInstance()
                                                           .getOkHttpClient();

                    // The endpoint is the app interface prefix followed by
                    // students-api/api/lesson/upload.
                    Request request = new Request.Builder()
                            .url(ConstantsNetInterface.getNetInterfacePrefixApp() + "students-api/api/lesson/upload")
                            .post(requestBody)
                            .build();

                    // The callbacks below run on OkHttp threads, which is why showToast posts to
                    // the main thread.
                    okHttpClient.newCall(request)
                                .enqueue(new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // A failure with no response at all shows a toast and
                                        // stops the service; onDestroy then broadcasts status -2.
                                        Log.i("testfile", "onFailure-----");
                                        issucceed = false;
                                        showToast("网络异常，请重新上传");
                                        stopSelf();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        // Only HTTP 200 is handled as a reply; every other code
                                        // goes to the else branch.
                                        if (response.code() == 200) {
                                            String Hash = "";
                                            boolean isgetUrl = false;
                                            String bodyString;
                                            // The body can be read once; a read error becomes an
                                            // empty string and takes the failure branch.
                                            try {
                                                bodyString = response.body()
                                                        .string();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                bodyString = "";
                                            }
                                            Log.i("testfile", "response.body().string():" + bodyString);
                                            if(!StringUtils.isEmpty(bodyString)) {

                                                UploadPicBean mUploadPicBean = null;
                                                Gson gson = new Gson();
                                                // Both branches parse the body and post the event
                                                // the same way; only this one logs the hash.
                                                if (!isOneVOne) {
                                                    // UploadPicBean is used without a type argument, so
                                                    // Gson builds data as a LinkedTreeMap, which is what
                                                    // the cast relies on; slideHash is read with
                                                    // toString, so a JSON number 12 would come back as
                                                    // "12.0".
                                                    mUploadPicBean = gson.fromJson(bodyString, UploadPicBean.class);
                                                    // Code 1 means success; any other code or a null
                                                    // bean leaves isgetUrl false.
                                                    if (mUploadPicBean != null && mUploadPicBean.getCode() == 1) {
                                                        isgetUrl = true;
                                                        String data = ((LinkedTreeMap) mUploadPicBean.getData()).get("slideHash").toString();
                                                        Hash = data;
                                        /*
                                            发送通知，
                                            1、填充一个数据实体
                                            2、放置在bus当中
                                            3、代码传递，给当前的页面，
                                        */

                                                        UploadPicEvent event = new UploadPicEvent();
                                                        // The event carries the originally picked path and
                                                        // its file name, not the temp file.
                                                        event.setFilePath(filePath);
                                                        event.setFileName(new File(filePath).getName());
                                                        event.setSlideHash(Hash);
                                                        EventBusHelper.post(event);
                                                        Log.i("testfile", "得到的hash值为：" + Hash);
                                                    }
                                                } else {
                                                    mUploadPicBean = gson.fromJson(bodyString, UploadPicBean.class);
                                                    if (mUploadPicBean != null && mUploadPicBean.getCode() == 1) {
                                                        isgetUrl = true;

                                                        String data = ((LinkedTreeMap) mUploadPicBean.getData()).get("slideHash").toString();
                                                        Hash = data;
                                        /*
                                            发送通知，
                                            1、填充一个数据实体
                                            2、放置在bus当中
                                            3、代码传递，给当前的页面，
                                        */
                                                        UploadPicEvent event = new UploadPicEvent();
                                                        event.setFilePath(filePath);
                                                        event.setFileName(new File(filePath).getName());
                                                        event.setSlideHash(Hash);

                                                        EventBusHelper.post(event);
                                                    }
                                                }


                                                // On success the hash is stored against the original
                                                // path, a toast is shown and growth is credited.
                                                if (isgetUrl) {
                                                    issucceed = true;
                                                    // Runs on the OkHttp callback thread, so the
                                                    // database write happens off the main thread.
                                                    changeUploadPicUrlFromDB(filePath, Hash, mLessonId);
                                                    showToast("上传成功");
                                                    Log.i("testfile", "1---正常--");
                                                    growthAdd();
                                                } else {
                                                    issucceed = false;
                                                    showToast("服务器有点问题，请重新上传");
                                                    Log.i("testfile", "2--没有获取URL---");

                                                }
                                            }else{
                                                issucceed = false;
                                                showToast("上传失败，请重新上传");

                                                Log.i("testfile", "6--bodyString为空---");
                                            }

                                            // Reached for every 200 reply, successful or not;
                                            // onDestroy then broadcasts according to issucceed.
                                            stopSelf();
                                        } else {
                                            // The response is closed and the service is stopped,
                                            // which broadcasts failure through onDestroy.
                                            issucceed = false;
                                            showToast("网络错误，请稍后上传");
                                            Log.i("testfile", "7---response.code()--" + response.code());
                                            // The body is not read in this branch, so closing the
                                            // response releases its connection.
                                            response.close();
                                            stopSelf();

                                        }
                                    }
                                });

                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException while reading the image or building the request stops the
                    // service; onDestroy then broadcasts according to issucceed.
                    stopSelf();
                }


            }
        }).start();


    }

    /**
     * Records an uploaded picture in the local table, keyed by its local path, with url holding
     * whatever the caller passes, here the slideHash. Example: uploading /sdcard/a.jpg twice
     * updates the first row found for that path instead of adding a second one.
     */
    public static void changeUploadPicUrlFromDB(String localPath, String url, String lessonId) {
        //查询一下，根据本地路径
        List<DownloadPicAddress> list = DaoManager.getDaoSession()
                                                  .getDownloadPicAddressDao()
                                                  .queryBuilder()
                                                  .where(DownloadPicAddressDao.Properties.Local_path.eq(localPath))
                                                  .list();
        DownloadPicAddress address = null;
        // Only the first match is updated; further rows with the same path stay unchanged.
        if (!ListUtils.isEmpty(list)) {
            address = list.get(0);

        }
        if (address == null) {
            address = new DownloadPicAddress();
        }

        // modify_time is refreshed on every call, so it reflects the latest upload of this path.
        address.modify_time = TimeUtils.getCurrentTimeInLong();
        address.url = url;
        address.lessonId = lessonId;
        address.setLocal_path(localPath);
        // insertOrReplace overwrites the row with the same key when one was found, otherwise it
        // inserts the new object.
        DaoManager.getDaoSession()
                  .getDownloadPicAddressDao()
                  .insertOrReplace(address);
    }


    /**
     * 上传成功的话，就往服务器提交成长值
     */
    private void growthAdd() {
        // A blank lesson id returns without any growth request.
        if (StringUtils.isBlank(mLessonId)) {return;}
        // "lessonUploadPic" names the growth action; both callbacks only log, so a growth failure
        // never changes the upload result.
        NetworkWrapper.growthAdd("lessonUploadPic",
                mLessonId,
                new GrowthObserver(new GrowthObserver.SubscriberOnNextListener<GrowthAddBean>() {
                    @Override
                    public void onNext(GrowthAddBean growthAddBean) {
                        // 成长值请求接口回调
                        Logger.d("成长值 add success -- lessonUploadPic--" + growthAddBean.getMessage());
                    }

                    @Override
                    public void onError(String error) {
                        // 成长值请求接口回调
                        Logger.d("成长值 onError -- lessonUploadPic --" + error);
                    }
                }));
    }

    /**
     * 提示
     *
     * @param remindString
     */
    private void showToast(final String remindString) {
        // Callers run on io, OkHttp and plain worker threads, while a toast has to be shown on the
        // main thread.
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                ToastDialog.showToast(getApplicationContext(), remindString);
            }
        });
    }

    /**
     * Rotates the bitmap by degree, writes it as JPEG quality 80 to upload_pic/selected.png under
     * appSDPath, recycles the input and returns an empty string. The written file is found through
     * the imageTempFolder and imageTempFile fields this method sets. A null bm throws here, which
     * sends the Rx chain to onError.
     */
    public String rotateBitmapByDegree(Bitmap bm, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        Log.d("loadtest", "newBitmap*********" + newBitmap);
        try {
            // 准备用于存放图片的目录
            imageTempFolder = new File(ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic");
            // The same file name is used every time, so each upload overwrites the previous temp
            // image.
            if (!imageTempFolder.exists()) {
                imageTempFolder.mkdirs();
            }

            imageTempFile = new File(imageTempFolder, "selected.png");
            if (!imageTempFile.exists()) {
                imageTempFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("loadtest2", "exception*****" + e);
        }

        try {
            // FileOutputStream truncates the file, so no bytes from an older, larger image remain.
            FileOutputStream ostream = new FileOutputStream(imageTempFile);
            if (newBitmap != null) {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
            } else {
                Log.d("loadtest", "已经被回收了*********");

            }

            ostream.flush();
            ostream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("loadtest", "exception*****" + e);
            Log.d("loadtest1", "lassaveFileerr*****" + e);
        }
        // The input bitmap is freed after writing and can't be used once this returns.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
            Log.d("loadtest", "回收了*********");

        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Success broadcasts status 1 with progress 100; anything else broadcasts status -2 with
        // progress 0.
        if (issucceed) {
            sendStatus(1, 100);
        } else {
            sendStatus(-2, 0);
        }
    }

    /**
     * 发送广播
     *
     * @param status
     * @param progress
     */
    private void sendStatus(int status, int progress) {
        Log.i("testfile", "onDestroy");
        // Receivers must register for this action string to learn the result.
        Intent intent = new Intent("gui.com.lgimagecompressor.message.broadcast");
        // buttonenable is true whatever the outcome.
        intent.putExtra("buttonenable", true);
        intent.putExtra("progress", progress);  //上传进度
        intent.putExtra("issucceed", issucceed);  //是否上传成功
        //上传的状态，-2 上传失败，1 上传成功
        intent.putExtra("status", status);

        this.sendBroadcast(intent);
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
