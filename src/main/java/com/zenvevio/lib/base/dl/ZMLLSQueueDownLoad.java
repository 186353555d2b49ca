/*
 * Downloads one item as two queues, an optional set of ppt pictures followed by the main files
 * passed to init, and reports them to one DownLoadCallBack as a single progress from 0 to 100.
 * start builds the ppt queue once and runs whichever queue exists, with the main queue taking
 * precedence. The ppt queue's completion, or an error that leaves nothing waiting, starts the main
 * queue. The ppt queue covers the first picPercent of the scale and the main queue the rest; init,
 * addInfo and addCallBack must be called before start.
 */
package com.zenvevio.lib.base.dl;

import com.zaldetec.download.DownLoad;
import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.LLSQueueDownLoad;
import com.zaldetec.download.Params;
import com.zaldetec.download.Util;
import com.zenvevio.lib.base.dl.params.PicParams;
import com.zenvevio.lib.base.model.BaseDownLoadBean;
import com.zenvevio.lib.base.utils.DownLoadUtil;
import com.zenvevio.lib.base.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZMLLSQueueDownLoad implements DownLoad {
    private DownLoadCallBack listener;
    private Params handler;
    private LLSQueueDownLoad pptTask;
    private LLSQueueDownLoad mp3Mp4Task;
    //初始值
    public int state = 4;
    private BaseDownLoadBean info;
    private File file;
    private List<String> pptUrls;
    /**
     * Main-file params from init; the first entry also serves as the queue's handler.
     */
    private List<Params> mp3Mp4Params;
    /**
     * At the default 0.1, ppt progress runs from 0 to 10 and main-queue updates start at 10.
     */
    public float picPercent = 0.1f;

    public ZMLLSQueueDownLoad(List<String> pptUrls) {
        this.pptUrls = pptUrls;
    }

    @Override
    public void init(Params handler, List data) {
        file = new File(handler.parentDic());
        if (!file.exists()) {
            file.mkdirs();
        }
        this.mp3Mp4Params = data;
        this.handler = handler;
    }

    /**
     * Returns null rather than an empty list when there are no ppt URLs, which startPptTask uses
     * to skip the ppt stage; names and URLs line up by index.
     */
    private List<Params> getPicParams() {
        if (ListUtils.isEmpty(pptUrls)) {
            return null;
        }
        List<String> filenames = DownLoadUtil.getJsonPicFileNames(pptUrls);
        List<Params> params = new ArrayList<>(filenames.size());
        for (int i = 0; i < pptUrls.size(); i++) {
            params.add(new PicParams(pptUrls.get(i), handler.parentDic(), handler.id(), filenames.get(i), 128));
        }
        return params;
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
        if (info != null && DownLoadUtil.isVideoCompose(info)) {
            if (listener != null) {
                state = 32;
                listener.onError(info, new Exception("\u5f55\u50cf\u6b63\u5728\u5408\u6210\uff0c\u4f11\u606f\u4e00\u4f1a\u518d\u6765\u770b\u5427\u3002"), null);
            }
            return;
        }
        // A paused item with progress above 0 gets its stored progress re-reported instead of a
        // fresh ready notice; info must be non-null here.
        if (info.getState() == 8 && info.getProgress() > 0 && listener != null) {
            state = 16;
            listener.onProgress(info, info.getProgress(), null, null, "0 K/S");
        } else {
            ready();
        }

        // Built only once, and stays null when there are no ppt URLs.
        if (pptTask == null) {
            startPptTask();
        }

        // The main queue exists only after the ppt stage handed over or was skipped, so its
        // presence means the later stage should resume.
        if (mp3Mp4Task != null) {
            mp3Mp4Task.start();
        } else if (pptTask != null) {
            pptTask.start();
        } else {
            startMp3Mp4Task();
        }
    }

    @Override
    public void pause(String message) {
        if (listener != null) {
            state = 8;
            if (mp3Mp4Task != null || pptTask != null) {
                listener.onPause(info, null);
            }
        }
        if (mp3Mp4Task != null) {
            mp3Mp4Task.pause(null);
        } else if (pptTask != null) {
            pptTask.pause(message);
        } else if (listener != null) {
            listener.onPause(info, null);
        }
    }

    /**
     * Only builds and initializes the queue with the first picture as handler; start() runs it.
     */
    private void startPptTask() {
        List<Params> picParams = getPicParams();
        if (picParams != null) {
            pptTask = new LLSQueueDownLoad();
            pptTask.addInfo(info);
            pptTask.addCallBack(new ZMDownLoadCallBack() {
                @Override
                public void ready(BaseDownLoadBean info, Params handler, String message) {
                    super.ready(info, handler, message);
                }

                @Override
                public void onPause(BaseDownLoadBean info, String message) {
                    super.onPause(info, message);
                }

                @Override
                public void onProgress(BaseDownLoadBean info, float currentLength, String currentSize, String totalSize, String speed) {
                    super.onProgress(info, currentLength, currentSize, totalSize, speed);
                    state = 16;
                    // Only updates without currentSize are forwarded, scaled into
                    // 0..picPercent*100. With deciMal giving 0.5 this reports 0.1 * 0.5 * 100 = 5.
                    if (currentSize == null) {
                        if (listener != null) {
                            float current = picPercent * (1 - Util.deciMal(pptTask.getWaitingTaskCount(), pptTask.size)) * 100;
                            listener.onProgress(ZMLLSQueueDownLoad.this.info, current, null, null, speed);
                        }
                    }
                }

                @Override
                public void onError(BaseDownLoadBean info, Throwable error, String mesage) {
                    super.onError(info, error, mesage);
                    if (pptTask.getWaitingTaskCount() == 0) {
                        startMp3Mp4Task();
                    }
                }

                @Override
                public void onCompleted(BaseDownLoadBean info, String message) {
                    super.onCompleted(info, message);
                    startMp3Mp4Task();
                }
            });
            pptTask.init(picParams.get(0), picParams);
        }
    }

    private void startMp3Mp4Task() {
        // With no main files the item fails at once and is flagged as needing neither the main
        // file nor the JSON.
        if (ListUtils.isEmpty(mp3Mp4Params)) {
            state = 32;
            if (listener != null) {
                info.setNotNeedMp3(true);
                info.setNotNeedJson(true);
                listener.onProgress(info, 0, null, null, null);
                listener.onError(info, new Exception("视频飞走了"), null);
            }
            return;
        }

        // A new queue is built on each call and started right after init.
        mp3Mp4Task = new LLSQueueDownLoad();
        mp3Mp4Task.addInfo(info);
        mp3Mp4Task.addCallBack(new ZMDownLoadCallBack() {
            @Override
            public void ready(BaseDownLoadBean info, Params handler, String message) {
                // Forwards readiness with this object's handler rather than the one the queue
                // passes in.
                super.ready(info, handler, message);
                if (listener != null) {
                    listener.ready(info, ZMLLSQueueDownLoad.this.handler, message);
                }
            }


            @Override
            public void onPause(BaseDownLoadBean info, String message) {
                super.onPause(info, message);
            }

            @Override
            public void onProgress(BaseDownLoadBean info, float currentLength, String currentSize, String totalSize, String speed) {
                super.onProgress(info, currentLength, currentSize, totalSize, speed);
                state = 16;
                // Unlike the picture stage, only updates that carry currentSize are forwarded.
                // They are scaled to 10..100 with the picture share added: 0.1 * 100 + (1 - 0.1)
                // * (1 - 0) * 100 = 100 when deciMal gives 0.
                if (currentSize != null) {
                    if (listener != null) {
                        float current = picPercent * 100 + (1 - picPercent) * (1 - Util.deciMal(mp3Mp4Task.getWaitingTaskCount(), mp3Mp4Task.size)) * 100;
                        listener.onProgress(ZMLLSQueueDownLoad.this.info, current, null, null, speed);
                    }
                }
            }

            @Override
            public void onError(BaseDownLoadBean info, Throwable error, String mesage) {
                super.onError(info, error, mesage);
                // Errors are absorbed while tasks are still waiting; then the item fails once with
                // progress 0 and the last error.
                if (mp3Mp4Task.getWaitingTaskCount() == 0) {
                    state = 32;
                    if (listener != null) {
                        listener.onProgress(ZMLLSQueueDownLoad.this.info, 0, null, null, null);
                        listener.onError(ZMLLSQueueDownLoad.this.info, error, null);
                    }
                }
            }

            @Override
            public void onCompleted(BaseDownLoadBean info, String message) {
                super.onCompleted(info, message);
                // Completion sets 64 and reports 100, with a null completion message.
                state = 64;
                if (listener != null) {
                    listener.onProgress(ZMLLSQueueDownLoad.this.info, 100, null, null, null);
                    listener.onCompleted(ZMLLSQueueDownLoad.this.info, null);
                }
            }
        });
        mp3Mp4Task.init(mp3Mp4Params.get(0), mp3Mp4Params);
        mp3Mp4Task.start();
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
        if (pptTask != null) {
            pptTask.cancel();
        }
        if (mp3Mp4Task != null) {
            mp3Mp4Task.cancel();
        }
    }

}
