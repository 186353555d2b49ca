/*
 * Runs the single socket connection for an AI lesson on top of BaseSocketIO. toConnect asks the
 * server for a socket address for the lesson and connects when the reply code is "1". onConnect
 * then uploads device info once and starts a ping every three minutes. Each upload times its round
 * trip and posts it as a network status event. On the first upload it also joins a group for small
 * classes, or sends one-to-one device info otherwise. Every request and the timer are collected in
 * mDisposables, which onDestory clears.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson;

import androidx.collection.ArrayMap;

import com.zenvevio.chat.apad.base.retrofit.NetworkWrapper;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.utils.UserAgentUtils;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;
import com.zenvevio.lib.signal.bean.LessonTopNetStatusEvent;
import com.zenvevio.lib.signal.bean.login.FetchBean;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.socketevents.BaseSocketIO;
import com.zenvevio.lib.signal.socketevents.SocketToos;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.socket.emitter.Emitter;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class StuAISocketManager extends BaseSocketIO {

    /**
     * volatile together with the double check in getInstance lets threads share one instance
     * without locking once it exists.
     */
    private static volatile StuAISocketManager instance = null;
    private String pingTime = "";
    private boolean canScreenShot = false;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private Disposable timingDisposable;

    public static StuAISocketManager getInstance() {
        if (instance == null) {
            synchronized (StuAISocketManager.class) {
                if (instance == null) {
                    instance = new StuAISocketManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(ArrayMap<String, String> dataMap, int classType, boolean canForwar, boolean switchSocket, String screenTag) {
        super.init(dataMap, classType, canForwar, switchSocket, screenTag);
        // canForwar is also kept locally as canScreenShot.
        canScreenShot = canForwar;
    }


    @Override
    protected void onConnect(Object... args) {
        UploadDeviceInfo(true);
        startPingTiming();
    }


    @Override
    protected void onTencentRoomCreate(TencentHostIdEvent tencentHostId) {
        if (tencentHostId != null) {
            // Posted sticky so subscribers that register later still receive the host id; a null
            // id is dropped.
            EventBusHelper.postSticky(tencentHostId);
        }
    }


    /**
     * Registered in customerSocketOn for the check-user-failed event. It only logs, and the
     * runnable it posts to the main thread does nothing.
     */
    private Emitter.Listener checkUser = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("check user lesson failed");
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    @Override
    public void toConnect() {
        // Connects without the DNS option, that is, with isDns false.
        toConnect(false);
    }

    public void toConnect(final boolean isDns) {

        NetworkWrapper.FetchAI( isDns ,dataMap.get("lessonUid"), new Observer<FetchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(FetchBean fetchBeanBaseResult) {
                StuAISocketManager.this.log("fetchMulti onResult " + fetchBeanBaseResult);
                // Only code "1" leads to a connection. Any other code posts a LessonStatusAddEvent
                // with an error text, and no retry is made here.
                if ("1".equals(fetchBeanBaseResult.getCode())) {
                    FullLinkPointConstant.onLessonUidEvent("get_socket_url" + "&" + "socketUrl" + "&" + fetchBeanBaseResult.getData() + "&" + "isDns"+ "&" + isDns);
                    connect(fetchBeanBaseResult);
                } else {
                    StuAISocketManager.this.log("fetchMulti onNext not 0");
                    EventBusHelper.post(new LessonStatusAddEvent("教室信息出错，请离开教室重进"));
                }
            }

            @Override
            public void onError(Throwable e) {
                StuAISocketManager.this.log("fetchMulti onError " + e.getMessage());
                // A failed fetch is logged with the isDns flag and posts a LessonStatusAddEvent
                // with a join-failure message.
                FullLinkPointConstant.onLessonUidEvent("get_socket_url_-1" + "&" + "msg" + "&" + (e != null ? e.getMessage() : "") + "&" + "isDns"+ "&" + isDns);
                EventBusHelper.post(new LessonStatusAddEvent("加入教室失败，请离开教室重进"));
            }

            @Override
            public void onComplete() {
                StuAISocketManager.this.log("FetchMulti Complete!");
            }
        });
    }

    @Override
    protected void customerSocketOn() {
        super.customerSocketOn();
        SocketToos.on("check user lesson failed", checkUser);
    }


    @Override
    public void join(String uid) {
        super.join(uid);
    }

    @Override
    public void onDestory() {
        // clear disposes pending requests and the timer but leaves the container usable for a
        // later connection on the same instance.
        mDisposables.clear();
        super.onDestory();
    }

    private void startPingTiming() {

        log("每三分钟一次网络状况查询");
        // Removing the old timer from the CompositeDisposable also disposes it, so a reconnect
        // does not leave two timers running.
        if (timingDisposable != null && !timingDisposable.isDisposed()) {
            mDisposables.remove(timingDisposable);
        }
        // The first tick comes three minutes after subscribing, not immediately, and ticks are
        // delivered on the main thread.
        Observable.interval(3, 3, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next startPingTiming call can stop this timer.
                        timingDisposable = d;
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        UploadDeviceInfo(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void UploadDeviceInfo(final boolean isJoinOrCreateGroup) {
        log("上传设备信息");
        // Start time for the round trip reported in onComplete.
        final long socketBeginTime = System.currentTimeMillis();
        NetworkWrapper.SocketPing( new Observer<FetchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(FetchBean fetchBeanBaseResult) {
                String code = fetchBeanBaseResult.getCode();
                if ("1".equals(code)) {
                    log("上传设备信息 onSuccess()");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the status event carries a fixed 10000 instead of a measured time.
                // onComplete does not run, so no group join happens.
                EventBusHelper.post(new LessonTopNetStatusEvent(10000L));
                log("上传设备信息 onError() " + e.getMessage());
            }

            @Override
            public void onComplete() {
                long socketEndTime = System.currentTimeMillis();
                // pingTime is stored as text such as "250ms" and reused in the device info sent by
                // joinOrCreateGroup.
                pingTime = socketEndTime-socketBeginTime+"ms";
                // Only the upload made from onConnect passes true; timer ticks pass false.
                // onComplete runs after any reply, whatever code onNext saw.
                if (isJoinOrCreateGroup) {
                    if (classType == 1) {//小班课
                        joinOrCreateGroup();
                    } else//一对一
                        UserAgentUtils.sendDeviceInfoOneToOne(dataMap, pingTime, customerInfo);
                }
                EventBusHelper.post(new LessonTopNetStatusEvent(System.currentTimeMillis() - socketBeginTime));
            }
        });
    }

    public void joinOrCreateGroup() {
        // Builds on the device info from UploadDevice and adds lesson, user and API fields. If a
        // put throws, the error is logged and the partly filled object is still sent.
        final JSONObject jsonObject =  UserAgentUtils.UploadDevice(dataMap, pingTime, customerInfo);
        try {
            jsonObject.put("clientVersion", dataMap.get("clientVersion"));
            jsonObject.put("lessonUID", dataMap.get("lessonUid"));
            jsonObject.put("mobile", dataMap.get("mobile"));
            jsonObject.put("role", dataMap.get("role"));
            jsonObject.put("groupType", classType);
            jsonObject.put("Api_Version", ZenveVioRequestParamsUtils.apiVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            log("小班课设备信息 error=" + e.getMessage());
        }
        String json = jsonObject.toString();
        log("小班课设备信息 " + jsonObject);

        NetworkWrapper.joinOrCreateGroup(json, new Observer<FetchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(FetchBean fetchBeanBaseResult) {
                // This request treats code "0" as success, unlike the "1" checked by the fetch and
                // ping calls; failures are ignored.
                if ("0".equals(fetchBeanBaseResult.getCode())) {
                    log("小班课设备信息 onSuccess()");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
