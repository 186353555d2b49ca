/*
 * Drives lesson downloads on top of DownLoadManager. A start call requests storage permissions
 * through ZMPermission only while isDownload is false, then fetches the lesson's download info
 * from the server. It downloads at once or, when the server reports the lesson is not ready, first
 * runs a thaw task. The isCach and isDownload fields are shared by every call, so the most recent
 * start or getParams decides the directory rootDic returns. The callback overrides move each
 * lesson through numeric states (4 waiting, 16 downloading, 8 paused, 32 failed, 64 done, 128
 * thawing, 256 thaw failed), which clickSingle and startAllOrPause read.
 */
package com.zenvevio.chat.apad.dl;

import com.zaldetec.download.Dispatch;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.DownLoadManager;
import com.zaldetec.download.Params;
import com.zaldetec.download.URLParam;
import com.google.gson.GsonBuilder;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.currentlesson.playback.LessonThawManager;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.utils.ZMPermission;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.lib.base.dl.ZMDispatcher;
import com.zenvevio.lib.base.dl.ZMLLSDownLoad;
import com.zenvevio.lib.base.dl.ZMLLSQueueDownLoad;
import com.zenvevio.lib.base.dl.params.JsonParams;
import com.zenvevio.lib.base.dl.params.SWMP3ParamsFratory;
import com.zenvevio.lib.base.dl.params.SWMP4ParamsFratory;
import com.zenvevio.lib.base.dl.params.TCYMP3ParamsFratory;
import com.zenvevio.lib.base.dl.params.TencentMP4ParamsFratory;
import com.zenvevio.lib.base.utils.DownLoadUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.http.StandInHost;

public class ZMDownLoadManager extends DownLoadManager<LessonInfoBean> {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     * cancelAll resets it to null, so the next getInstance builds a fresh manager and reruns
     * initState.
     */
    private static volatile ZMDownLoadManager mInstance;
    /**
     * Holds the engine of the latest download started in cache mode. download clears it for normal
     * downloads, and delete pauses and drops it.
     */
    DownLoadEngine cachEngine;
    /**
     * Set by startHasPermission and getParams. rootDic uses it to choose between the cache
     * directory and the subject directory.
     */
    private boolean isCach;
    /**
     * Becomes true once a download has passed the permission step. While it is true, start skips
     * the permission request, and startAll clears it when a batch ends.
     */
    private boolean isDownload;

    public static ZMDownLoadManager getInstance() {
        if (mInstance == null) {
            synchronized (ZMDownLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new ZMDownLoadManager();
                    LessonInfoDaoHelper.initState();
                }
            }
        }
        return mInstance;
    }

    public String rootDic() {
        return isCach ? AppConstants.getSubjectCacheDic : AppConstants.getSubjectDic;
    }

    public String rootUrl() {
        return StandInHost.url("https://lesson-files.example/");
    }

    @Override
    public Params.Fractory[] fractories() {
        return new Params.Fractory[] {
                new SWMP4ParamsFratory(),
                new TencentMP4ParamsFratory(),
                new SWMP3ParamsFratory(),
                new TCYMP3ParamsFratory()};
    }

    public void start(LessonInfoBean lesson) {
        start(lesson, null);
    }

    @Override
    public Dispatch initDispatch() {
        return new ZMDispatcher();
    }

    public void start(LessonInfoBean lesson, DownLoadCallBack
            callback) {
        start(lesson, false, System.currentTimeMillis(), null, callback);
    }

    /**
     * Builds a bare bean from only the id, type and URLs, and starts it in cache mode. As a
     * result, no early ready callback fires and the thaw branch is skipped.
     */
    public void start(String id, int type, ArrayList<String> list, DownLoadCallBack
            callback) {
        LessonInfoBean lesson = new LessonInfoBean();
        lesson.uid = id;
        lesson.fileType = type;
        lesson.fileUrl = list;
        lesson.clientState = "3";
        start(lesson, true, System.currentTimeMillis(), null, callback);
    }


    public void start(LessonInfoBean lesson, boolean isCach, long loadTime, PermissionCallBack permission, DownLoadCallBack callback) {
        // When permission is granted, the anonymous ZMPermission runs the download through its
        // download() hook.
        if (!isDownload)
            new ZMPermission() {
                @Override
                public void download() {
                    startHasPermission(isCach, lesson, loadTime, callback);
                }
            }.requestPermissionAndNet(permission, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        else startHasPermission(isCach, lesson, loadTime, callback);
    }

    private void startHasPermission(boolean isCach, LessonInfoBean lesson, long loadTime, DownLoadCallBack
            callback) {
        // Setting this flag is what lets later start calls, and the rest of startAll's loop, skip
        // the permission request.
        isDownload = true;
        this.isCach = isCach;
        if (lesson != null) {
            lesson.state = 4;
            // startLoadTime is set only once, so a restarted lesson keeps its first start time.
            if (lesson.startLoadTime == 0L) lesson.startLoadTime = loadTime;
            // Only non-cache downloads report the waiting state up front, with empty URL parts and
            // the current root directory.
            if (!isCach)
                getBaseCallback().ready(lesson, new URLParam("", rootDic(), "", ""), "");
        }
        requestDownInfo(lesson.uid, new ApiObserver<LessonInfoBean>() {
            @Override
            public void onError(int code, String massages) {
                // With a callback, the failure goes to it as a generic exception. Without one, the
                // server message is shown as a toast. An empty response below is handled the same
                // way.
                if (callback != null)
                    callback.onError(lesson, new Exception("数据异常"), "");
                else
                    ToastDialog.showToast(ZMActivityManager.getInstance().getContext(), massages);
            }

            @Override
            public void onNext(String message, BaseBean<LessonInfoBean> bean) {
                if (bean == null || bean.isNoData()) {
                    if (callback != null)
                        callback.onError(lesson, new Exception("数据异常"), "");
                    else
                        ToastDialog.showToast(ZMActivityManager.getInstance().getContext(), message);
                    return;
                }

                LessonInfoBean info = bean.getData();
                // A server state other than 1 means the lesson is not ready. For a non-cache
                // download it is marked 128, so the onError override reports the thawing text
                // instead of a failure.
                if (info.state != 1 && !isCach) {
                    lesson.state = 128;
                    getBaseCallback().onError(lesson, new Exception(), "");
                    // The thaw task uses the server's frequency and waitTime. On success, the
                    // download runs with the lesson's existing fileType and fileUrl, because the
                    // else branch that copies them is not taken.
                    new DownLoadThawTask(lesson, info.frequency, info.waitTime, new LessonThawManager.onThawLessonListener() {
                        @Override
                        public void thawSuccess(LessonInfoBean infoBean) {
                            download(isCach, lesson, loadTime, callback);
                        }

                        @Override
                        public void thawError(int err, LessonInfoBean info) {
                            getBaseCallback().onError(info, new Exception(), "");
                        }
                    }).startThaw();
                } else {
                    lesson.fileType = info.fileType;
                    lesson.fileUrl = info.fileUrl;
                    download(isCach, lesson, loadTime, callback);
                }
            }
        });
    }

    public void download(boolean isCach, LessonInfoBean lesson, long loadTime, DownLoadCallBack
            callback) {
        if (lesson != null) {
            AgentHelper.onEvent(ZMActivityManager.getInstance().getCurrentActivity(), lesson
                    .classType ==
                    0 ? "2_huifang_allxz" : "2_huifang_allxz_xbk");
            // Type 2 passes the whole URL list to the base start. Other types pass only the first
            // URL, or null when the list is empty. In both cases the base receives !isCach as its
            // boolean flag.
            if (lesson.fileType == 2) {
                cachEngine = start(null, lesson.fileUrl, lesson.uid, lesson
                        .fileType, lesson.startLoadTime, lesson, !isCach, callback);
            } else {
                cachEngine = start(ListUtils.isEmpty(lesson.getFileUrl()) ? null : lesson.getFileUrl().get
                                (0),
                        null, lesson.uid, lesson.fileType, lesson.startLoadTime, lesson, !isCach,
                        callback);
            }
            // Only a cache-mode engine is kept, so that delete can pause it.
            if (!isCach) cachEngine = null;
        }
    }

    public boolean startAll(List<LessonInfoBean> lessons, PermissionCallBack permission) {
        if (!ListUtils.isEmpty(lessons)) {
            long time = System.currentTimeMillis();
            // Each lesson gets the next millisecond. For example, with time 1000 and three
            // lessons, they get 1000, 1001 and 1002 in list order, unless they already had a start
            // time.
            for (LessonInfoBean lesson : lessons) {
                start(lesson, false, time++, permission, null);
                // If the permission step did not run the download by the time start returns, the
                // remaining lessons are skipped and isDownload is left false.
                if (!isDownload) return false;
            }
        }
        // Clearing the flag makes the next batch request permission again.
        isDownload = false;
        return true;
    }


    public void delete(LessonInfoBean lesson) {
        LessonInfoDaoHelper.delete(lesson);
        delete(lesson.getUid());
        if (cachEngine != null) {
            cachEngine.pause(lesson.getUid());
            cachEngine = null;
        }
    }


    public void startAllOrPause(List<LessonInfoBean> lessons, boolean isStart) {
        if (isStart) {
            startAll(lessons, null);
        } else {
            DownLoadThawTask.Companion.destory();
            for (LessonInfoBean lesson : lessons) {
                // Lessons still thawing (128) get an onPause through the base callback. All others
                // are marked paused (8) directly before pauseAll.
                if (lesson.state == 128) getBaseCallback().onPause(lesson, "");
                else lesson.state = 8;
            }
            pauseAll();
        }
    }

    public void clickSingle(LessonInfoBean info) {
        clickSingle(info, null);
    }

    public void clickSingle(LessonInfoBean info, DownLoadCallBack
            callback) {
        if (info == null)
            return;
        // A tap on waiting or downloading pauses. A tap on paused, failed or thaw-failed restarts.
        // A tap on thawing reports a pause. Any other state, such as 64, does nothing.
        switch (info.state) {
            case 4:// 等待中
            case 16:// 下载中
                pause(info.uid);
                break;
            case 8:// 暂停中
            case 32:// 下载失败
            case 256:// 解冻失败
                // A failed download or failed thaw whose recording is still being composed is not
                // restarted. Instead, a toast asks the user to come back later.
                if (info.state == 256 || info.state == 32) {
                    if (DownLoadUtil.isVideoCompose(info)) {
                        ToastDialog.showToast(ZMActivityManager.getInstance().getContext(), "录像正在合成，休息一会再来看吧。");
                        return;
                    }
                }
                start(info, callback);
                break;
            case 128:// 解冻中
                getBaseCallback().onPause(info, "");
                break;
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Thaw tasks are stopped as well, after the base clear.
        DownLoadThawTask.Companion.destory();
    }

    @Override
    public void cancelAll() {
        super.cancelAll();
        mInstance = null;
    }

    @Override
    protected DownLoadEngine.Builder initDownLoadEngine(LessonInfoBean lesson, String
            url, List lists, String id, int type) {

        // Collects page images from type 1 course docs that have PPT contents. pics stays null
        // when there are no docs, and its initial capacity is the doc count, not the image count.
        List<String> pics = null;
        List<CourseDoc> courseDocs = lesson.getCourseDoc();
        if (!ListUtils.isEmpty(courseDocs)) {
            pics = new ArrayList<>(courseDocs.size());
            for (CourseDoc doc : courseDocs) {
                if (doc.getType() == 1 && doc.getPptDocContents() != null)
                    pics.addAll(doc.getPptDocContents());
            }
        }

        // Type 2 gets the queue adapter, and every other type gets ZMLLSDownLoad. Both receive the
        // same pics.
        return new DownLoadEngine.Builder().url(url).urls(lists).setId(id).setType(type).rootDic(rootDic()).rootUrl
                (rootUrl()).addDownLoadAdapter(type != 2 ? new ZMLLSDownLoad(pics) : new ZMLLSQueueDownLoad(pics));
    }


    /**
     * Builds the Params a download would use without starting it. As a side effect it sets isCach,
     * which changes rootDic for later calls.
     */
    public List<Params> getParams(String id, boolean isCach, List<String> urls, int type) {
        this.isCach = isCach;
        List<Params> list = new ArrayList<>();
        if (type != 2) {
            // Non-type-2 lessons get a JsonParams entry (with value 64) ahead of the engine's own
            // params.
            list.add(new JsonParams(rootUrl(), rootDic(), id, 64));
        }
        DownLoadEngine.Builder builder = new DownLoadEngine.Builder().setId(id)
                .urls(urls).setType(type).rootDic(rootDic()).rootUrl(rootUrl());
        Params.Fractory[] factorys = this.fractories;
        for (Params.Fractory f : factorys) {
            builder.addParamsFratory(f);
        }
        DownLoadEngine engine = builder.build();
        // Type 2 returns the engine's params list when one exists. Otherwise the single engine
        // params is appended, so type 2 without a list yields a one-item list.
        if (type == 2 && engine.paramsList != null) return engine.paramsList;
        list.add(engine.params);
        return list;
    }

    public Disposable requestDownInfo(String id, ApiObserver<LessonInfoBean> observer) {
        Map map = new HashMap<>();
        map.put("lessonUid", id);
        GsonBuilder gsonBuilder = new GsonBuilder();
        return RetrofitFactory.create(gsonBuilder.create(), OkHttpUtils.getInstance().getOkHttpClient(), BaseApi.ZENVEVIO_APP_URL).create(ZenveVioAppApi.class)
                .downLoadLessonInfo(
                        ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers()).subscribeWith(observer);
    }


    @Override
    public String[] ready(LessonInfoBean bean, Params params) {
        // Each callback returns the status text and the lesson uid. ready also resets progress to
        // 0 and stores the parent directory as the lesson's url.
        bean.state = 4;
        bean.progress = 0.0F;
        bean.url = params.parentDic();
        return new String[]{"等待中", bean.getUid()};
    }

    @Override
    public String[] onProgress(LessonInfoBean bean, float progress, String totalSize) {
        bean.state = 16;
        bean.progress = progress;
        bean.totalSize = totalSize;
        // The text slot is null during progress.
        return new String[]{null, bean.getUid()};
    }

    @Override
    public String[] onPause(LessonInfoBean bean) {
        bean.state = 8;
        return new String[]{"已暂停", bean.getUid()};
    }

    @Override
    public String[] onError(LessonInfoBean bean, Throwable e) {
        String tips = "下载失败";
        // States 128 and 256 are kept and shown with the cloud texts, so an ongoing or failed thaw
        // is not overwritten as 32.
        if (bean.state == 128) {
            tips = ZMDownloadConstanst.THAWING_TEXT;
        } else if (bean.state == 256) {
            tips = ZMDownloadConstanst.THAW_ERROR_TEXT;
        } else {
            bean.state = 32;
        }

        return new String[]{tips, bean.getUid()};
    }

    @Override
    public String[] onCompleted(LessonInfoBean bean, String message) {
        bean.state = 64;
        return new String[]{"已下载", bean.getUid()};
    }

    @Override
    public void update(LessonInfoBean bean) {
        // Persists the bean's current state through LessonInfoDaoHelper.insert.
        LessonInfoDaoHelper.insert(bean);
    }
}
