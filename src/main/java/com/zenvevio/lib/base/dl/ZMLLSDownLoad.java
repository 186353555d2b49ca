/*
 * Downloads one item in stages and reports them to one DownLoadCallBack as a single progress
 * value. start first fetches a JSON file. When that completes, or fails with a 404, a background
 * step reads picture URLs from it, merges in the ppt URLs and runs them as a queue; the main file
 * named by handler is fetched after that. The picture queue fills the progress scale up to
 * picPercent and the main file fills the rest. init and addInfo must run before start, since start
 * uses jsonParams and info.
 */
package com.zenvevio.lib.base.dl;

import android.text.TextUtils;
import android.util.Log;

import com.zaldetec.download.DownLoad;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.LLSQueueDownLoad;
import com.zaldetec.download.DownLoadConfig;
import com.zaldetec.download.Params;
import com.zaldetec.download.Util;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;
import com.zenvevio.lib.base.dl.params.JsonParams;
import com.zenvevio.lib.base.dl.params.PicParams;
import com.zenvevio.lib.base.model.BaseDownLoadBean;
import com.zenvevio.lib.base.utils.DownLoadUtil;
import com.zenvevio.lib.base.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZMLLSDownLoad implements DownLoad {
    private DownLoadCallBack listener;
    private Params handler;

    private DownloadTask task;
    private DownloadTask jsonTask;
    private LLSQueueDownLoad picQueueTask;
    //初始值
    public int state = 4;
    //json是否下载成功
    private boolean isJsonSuccess;
    private BaseDownLoadBean info;
    private JsonParams jsonParams;
    private File file;
    /**
     * Extra picture URLs merged into the list read from the JSON; may be null or empty.
     */
    private List<String> pptUrls;
    /**
     * Share of the 0..100 progress scale given to the picture queue; the main file gets the
     * remainder, so a value outside 0..1 pushes reported progress out of range.
     */
    public float picPercent = 0.5f;

    public ZMLLSDownLoad(List<String> pptUrls) {
        this.pptUrls = pptUrls;
    }

    @Override
    public void init(Params handler, List data) {
        file = new File(handler.parentDic());
        if (!file.exists()) {
            file.mkdirs();
        }
        jsonParams = new JsonParams(DownLoadConfig.INSTANCE.getRootUrl(), DownLoadConfig.INSTANCE.getRootDic(), handler.id(), 64);
        this.handler = handler;
    }

    /**
     * Returns null when the params carry no URL, which callers treat as nothing to fetch.
     * Otherwise progress callbacks are throttled to at most one per 500 ms, and a file already
     * fully on disk ends as completed without downloading again.
     */
    private DownloadTask initTask(Params params, File file) {
        if (TextUtils.isEmpty(params.url())) {
            return null;
        }
        return new DownloadTask.Builder(params.url(), file)
                .setFilename(params.fileName())
                .setMinIntervalMillisCallbackProcess(500)
                .setPassIfAlreadyCompleted(true)
                .build();
    }

    public boolean isPause() {
        return state == 8;
    }

    @Override
    public boolean ready() {
        if (listener != null) {
            listener.ready(info, handler, null);
        }
        return false;
    }

    @Override
    public void start() {
        // An item whose video is still being composed fails at once with state 32 and a fixed
        // message, and nothing is enqueued; without a listener it just returns.
        if (info != null && DownLoadUtil.isVideoCompose(info)) {
            if (listener != null) {
                state = 32;
                listener.onError(info, new Exception("\u5f55\u50cf\u6b63\u5728\u5408\u6210\uff0c\u4f11\u606f\u4e00\u4f1a\u518d\u6765\u770b\u5427\u3002"), null);
            }
            return;
        }
        // First start only: progress is reset to 0 and the JSON task is built, which stays null if
        // jsonParams has no URL. On a later start the stored progress is re-reported instead.
        if (jsonTask == null) {
            info.setProgress(0);
            jsonTask = initTask(jsonParams, file);
            ready();
        } else {
            state = 16;
            listener.onProgress(info, info.getProgress(), null, null, "0 K/S");
        }
        // task and picQueueTask are created only by later stages, so a first start falls through
        // to the JSON download while a restart resumes the furthest stage reached.
        if (task != null) {
            startMp3Mp4Task();
        } else if (picQueueTask != null) {
            picQueueTask.start();
        } else if (jsonTask != null) {
            startJson();
        } else {
            //所有任务都为空
            if (listener != null) {
                //初始化异常
                error();
            }
        }
    }

    @Override
    public void pause(String message) {
        if (listener != null) {
            state = 8;
            listener.onPause(info, null);
        }
        if (task != null) {
            task.cancel();
        } else if (picQueueTask != null) {
            picQueueTask.pause(message);
        } else if (jsonTask != null) {
            jsonTask.cancel();
        }
    }

    /**
     * A 404 on the JSON is not fatal: the item is marked as not needing it and the later stages
     * still run. Other errors stop the chain with state 32, and a cancel is ignored because pause
     * already reported it.
     */
    private void startJson() {
        jsonTask.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                if (listener == null) return;
                if (cause == EndCause.CANCELED) return;
                if (cause == EndCause.ERROR) {
                    // A missing message is replaced with a placeholder so the 404 check cannot
                    // throw.
                    String message = realCause.getMessage();
                    if (message == null) {
                        message = "exception message is null";
                    }
                    if (message.contains("404")) {
                        info.setNotNeedJson(true);
                        startOnJsonEnd();
                    } else {
                        if (listener != null) {
                            state = 32;
                            listener.onError(info, realCause, null);
                        }
                    }
                    return;
                }
                if (cause == EndCause.COMPLETED) {
                    isJsonSuccess = true;
                    startOnJsonEnd();
                }
            }
        });
    }

    /**
     * Builds the picture list on the io scheduler, then decides on the main thread. A non-empty
     * list starts the picture queue; an empty list, or any failure while building it, goes
     * straight to the main file.
     */
    private void startOnJsonEnd() {
        Observable.create(new ObservableOnSubscribe<List<Params>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Params>> emitter) throws Exception {
                emitter.onNext(getPicParams());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Params>>() {
                    @Override
                    public void accept(List<Params> picData) throws Exception {
                        if (!ListUtils.isEmpty(picData)) {
                            startPicTask(picData);
                        } else {
                            startMp3Mp4Task();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        startMp3Mp4Task();
                    }
                });
    }

    /**
     * Completion of the queue, or an error after which no task is waiting, hands over to the main
     * file, so picture failures alone never fail the item.
     */
    private void startPicTask(List<Params> picData) {
        picQueueTask = new LLSQueueDownLoad();
        picQueueTask.addInfo(info);
        picQueueTask.addCallBack(new ZMDownLoadCallBack() {
            @Override
            public void ready(BaseDownLoadBean info, Params handler, String message) {
                super.ready(info, handler, message);
            }

            @Override
            public void onPause(BaseDownLoadBean info, String message) {
                super.onPause(info, message);
                // Skips the report when pause already set state 8, so the listener sees only one
                // pause.
                if (isPause()) return;
                state = 8;
                if (listener != null) {
                    listener.onPause(ZMLLSDownLoad.this.info, message);
                }
            }

            @Override
            public void onProgress(BaseDownLoadBean info, float currentLength, String currentSize, String totalSize, String speed) {
                super.onProgress(info, currentLength, currentSize, totalSize, speed);
                if (isPause()) return;
                state = 16;
                // Only updates without currentSize are forwarded, scaled into 0..picPercent*100.
                // With deciMal giving 0.5 and picPercent 0.5, this reports 0.5 * (1 - 0.5) * 100 =
                // 25.
                if (currentSize == null) {
                    if (listener != null) {
                        float current = picPercent * (1 - Util.deciMal(picQueueTask.getWaitingTaskCount(), picQueueTask.size)) * 100;
                        listener.onProgress(ZMLLSDownLoad.this.info, current, null, null, speed);
                    }
                }
            }

            @Override
            public void onError(BaseDownLoadBean info, Throwable error, String mesage) {
                super.onError(info, error, mesage);
                if (picQueueTask.getWaitingTaskCount() == 0) {
                    startMp3Mp4Task();
                }
            }

            @Override
            public void onCompleted(BaseDownLoadBean info, String message) {
                super.onCompleted(info, message);
                startMp3Mp4Task();
            }
        });
        // The queue gets no handler here; all of its items come from picData.
        picQueueTask.init(null, picData);
        picQueueTask.start();
    }


    /**
     * Builds the main task from handler on first use and reuses it on resume; an empty URL ends in
     * error() when a listener is set.
     */
    private void startMp3Mp4Task() {
        if (task == null) {
            task = initTask(handler, file);
        }
        if (task == null) {
            if (listener != null) {
                error();
            }
            return;
        }
        task.enqueue(new DownloadListener4() {
            // These fields are fresh for each enqueue; preOffset starts at the offset already
            // stored when info is ready, so a resume does not count earlier bytes as speed.
            private long preOffset;
            private String totalSize;
            private long totalLength;
            private long preProgressTime;

            @Override
            public void taskStart(DownloadTask task) {
                log("mp3DowLoad", "start---------------------------------------------");
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4Assist.Listener4Model model) {
                log("mp3DowLoad", "infoReady---------------------------------------------");
                totalLength = info.getTotalLength();
                // The speed baseline starts at the offset already on disk and the current time, so
                // the first progress call measures only new bytes.
                preOffset = info.getTotalOffset();
                totalSize = Util.humanReadableBytes(totalLength, true);
                preProgressTime = System.currentTimeMillis();
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentOffset) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset) {
                String currentSize = Util.humanReadableBytes(currentOffset, true);
                Log.e("getSpeed", handler.id() + "    " + preOffset + "   " + currentOffset + "  " + (currentOffset - preOffset));
                //获取瞬时速度
                String speed = Util.getSpeed(preProgressTime, currentOffset - preOffset);
                // The baselines advance only after the speed above has used them; moving them
                // first would make every interval zero.
                preOffset = currentOffset;
                float current = (float) currentOffset / totalLength;
                log("mp3DowLoad", currentSize);
                preProgressTime = System.currentTimeMillis();
                if (listener != null) {
                    // Maps the main file into picPercent * 100..100. For example, at the default
                    // 0.5, 300 of 600 bytes gives 0.5 * 100 * 0.5 + 50 = 75.
                    listener.onProgress(info, current * 100 * (1 - picPercent) + picPercent * 100, currentSize, totalSize, speed);
                }
                state = 16;
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause,
                                Listener4Assist.Listener4Model model) {
                if (listener == null) return;
                // A cancel from pause finds state 8 and returns; any other cancel, such as one
                // from cancel(), is reported here as a pause.
                if (cause == EndCause.CANCELED) {
                    if (isPause()) return;
                    state = 8;
                    listener.onPause(info, null);
                    log("mp3DownLoad", "pause---------------------------------------------");
                    return;
                }
                if (cause == EndCause.ERROR) {
                    String message = realCause.getMessage();
                    if (message == null) {
                        message = "exception message is null";
                    }
                    log("mp3DownLoad", message);
                    //json文件下载成功,mp3,mp4都404
                    if (isJsonSuccess && state != 64 && message.contains("404")) {
                        // If the JSON arrived but the main file is a 404, the JSON alone counts as
                        // the result. The item then completes with the JSON file path instead of
                        // failing, and the 64 guard keeps this to one report.
                        state = 64;
                        listener.onProgress(info, 100, null, totalSize, null);
                        listener.onCompleted(info, jsonTask.getFile().toString());
                        return;
                    }
                    state = 32;
                    // Any other error fails the item with progress reset to 0; a 404 also marks
                    // the main file as not needed.
                    info.setNotNeedMp3(message.contains("404"));
                    listener.onProgress(info, 0, null, totalSize, null);
                    listener.onError(info, realCause, null);
                    return;
                }
                if (cause == EndCause.COMPLETED) {
                    // The 64 guard keeps completion to a single report; the JSON file path is
                    // passed as the completion message.
                    if (state != 64) {
                        state = 64;
                        listener.onProgress(info, 100, null, totalSize, null);
                        listener.onCompleted(info, jsonTask.getFile().toString());
                        log("mp3DownLoad", "complete---------------------------------------------");
                    }
                }
            }
        });
    }

    private void log(String tag, String message) {
    }


    /**
     * Shared failure path for missing inputs. Callers check listener first, and info must be set
     * because it is written here without a check.
     */
    private void error() {
        info.setNotNeedMp3(true);
        listener.onProgress(info, 0, null, null, null);
        listener.onError(info, new Exception("参数异常"), null);
    }

    /**
     * Runs on the io thread after the JSON is on disk and reads picture URLs from the JSON folder.
     * removeAll then addAll keeps each ppt URL once and moves it to the end, so [a, b, c] with ppt
     * [b, d] becomes [a, c, b, d]. File names are computed from the merged list, so the two lists
     * line up by index.
     */
    private List<Params> getPicParams() {
        //图片路径
        List<String> picData = DownLoadUtil.getJsonPicUrls(jsonParams.dic());
        //合并ppt地址
        if (!ListUtils.isEmpty(pptUrls)) {
            picData.removeAll(pptUrls);
            picData.addAll(pptUrls);
        }

        List<String> filenames = DownLoadUtil.getJsonPicFileNames(picData);


        List<Params> params = new ArrayList<>(filenames.size());
        for (int i = 0; i < picData.size(); i++) {
            params.add(new PicParams(picData.get(i), handler.parentDic(), handler.id(), filenames.get(i), 128));
        }
        return params;
    }


    @Override
    public void addCallBack(DownLoadCallBack trigger) {
        this.listener = trigger;
    }

    @Override
    public void addInfo(Object info) {
        this.info = (BaseDownLoadBean) info;
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        if (jsonTask != null) {
            jsonTask.cancel();
        }
        if (picQueueTask != null) {
            picQueueTask.cancel();
        }
    }
}
