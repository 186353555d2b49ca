/*
 * Handles the student side of the lesson Socket.IO connection as one shared instance, and reports
 * each lifecycle callback as a tracking event. toConnect first fetches the socket address over
 * HTTP, using the multi-user fetch when classType is 1 and the one-to-one fetch otherwise. A
 * failed fetch is retried through connectOnFail. On connect it declares the supported whiteboard
 * tools, uploads device info once and starts a three-minute network probe. Every Rx subscription
 * goes into mDisposables, so onDestory can cancel pending requests and the timer together.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import androidx.collection.ArrayMap;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.zenvevio.chat.apad.base.retrofit.NetworkWrapper;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.utils.UserAgentUtils;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;
import com.zenvevio.lib.signal.bean.LessonTopNetStatusEvent;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.login.FetchBean;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.bean.user.ClassEnterRestBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.socketevents.BaseSocketIO;
import com.zenvevio.lib.signal.socketevents.SocketToos;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 管理SocketIO交互事件类<br>
 */
public class StuSocketManager extends BaseSocketIO {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile StuSocketManager instance;
    /**
     * Round-trip time of the last completed SocketPing, stored as text such as "85ms". It is read
     * by the device-info uploads.
     */
    private String pingTime = "";
    /**
     * Handle of the running three-minute probe. It is kept so a later connect can stop the old
     * timer before starting a new one.
     */
    private Disposable timingDisposable;
    /**
     * Copied from init and read in onConnect, so init must run before the socket connects or the
     * screenshot tool is not advertised.
     */
    private boolean canScreenShot = false;
    private boolean newTools = false;
    /**
     * Fetch failures since the last public toConnect(). connectOnFail compares it with
     * RETRY_MAX_NUM.
     */
    private int retryCount = 0;
    private final int RETRY_MAX_NUM = 3;
    /**
     * Owns every subscription this class starts. Clearing it in onDestory disposes them all.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static StuSocketManager getInstance() {
        if (instance == null) {
            synchronized (StuSocketManager.class) {
                if (instance == null) {
                    instance = new StuSocketManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(ArrayMap<String, String> map, int classType, boolean canScreenShot, boolean newTools, String token) {
        super.init(map, classType, canScreenShot, newTools, token);
        this.canScreenShot = canScreenShot;
        this.newTools = newTools;
    }


    /**
     * Runs on each socket connect, including reconnects, so the device upload, the probe timer and
     * the tool list are all resent every time.
     */
    @Override
    protected void onConnect(Object... objects) {
        FullLinkPointConstant.onLessonUidEvent("socket_connect");
        log("on EVENT_CONNECT", objects);
        JSONArray jsonArray = new JSONArray();

        jsonArray.put("brush");
        jsonArray.put("line");
        jsonArray.put("ellipse");
        jsonArray.put("rectangle");
        jsonArray.put("texttool");
        jsonArray.put("eraser");
        jsonArray.put("eraserrectangle");
        jsonArray.put("linearrow");
        jsonArray.put("triangle");
        jsonArray.put("star");
        jsonArray.put("rotate_pic");
        // edit_shape and screenshot are offered only when init enabled them. With both false the
        // list holds the 11 base tools.
        if (newTools) {
            jsonArray.put("edit_shape");
        }
        if (canScreenShot) {
            jsonArray.put("screenshot");
        }
        // Passing true makes the ping's completion also send the full device info, chosen by class
        // type. The periodic probe passes false.
        UploadDeviceInfo(true);
        // Restarting here, rather than adding a timer, keeps one probe alive across reconnects.
        startPingTiming();
        SocketToos.emit("client graph ability", jsonArray, new Ack() {
            @Override
            public void call(Object... args) {
                log("emit client graph ability ack ok");
            }
        });
    }

    @Override
    protected void onDisconnect(Object... objects) {
        FullLinkPointConstant.onLessonUidEvent("socket_disconnect", objects);
        log("on EVENT_DISCONNECT", objects);
    }


    @Override
    protected void onConnectError(String msg) {
        FullLinkPointConstant.onLessonUidEvent("socket_connect_error&connect_error&" + msg);
    }


    @Override
    protected void onConnectTimeOut(Object... objs) {
        log("on EVENT_CONNECT_TIMEOUT", objs);
        FullLinkPointConstant.onLessonUidEvent("socket_connect_timeout", objs);
    }

    @Override
    protected void onJoinRoom(HashMap<String, UserConfigBean> userConfig, List<UserJoinedBean> userJoinedBeans, UserJoinedBean userJoinedBean) {
        // A null joining user is logged with an empty role.
        FullLinkPointConstant.onLessonUidEvent("socket_user_join_room&role&" + (userJoinedBean != null ? userJoinedBean.getRole() : ""));
    }


    @Override
    protected void onReconnect(Object... objects) {
        FullLinkPointConstant.onLessonUidEvent("socket_reconnect", objects);
        log("on EVENT_RECONNECT 链接重试", objects);
    }

    @Override
    protected void onReconnectError(Object... objects) {
        FullLinkPointConstant.onLessonUidEvent("socket_reconnect_error", objects);
        log("on EVENT_RECONNECT_ERROR 链接重试错误", objects);
    }

    @Override
    protected void onReconnectFailed(Object... objects) {
        FullLinkPointConstant.onLessonUidEvent("socket_reconnect_failed", objects);
        log("on EVENT_RECONNECT_FAILED 链接重试失败", objects);
    }


    @Override
    protected void onUserConnect(IsConnectBean bean) {
        // A null bean produces no tracking event at all.
        if (bean != null) {
            String mobile = bean.getMobile();
            // Numbers of 11 or more characters keep only the text from index 7 onward:
            // "13812345678" becomes "5678". Shorter values or null are logged as they are.
            if (null != mobile && mobile.length() >= 11) {
                mobile = mobile.substring(7);
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_connect&id&" + mobile
                    + "&role&" + (bean.getRole() != null ? bean.getRole() : ""));
        }
    }

    @Override
    protected void onUserDisconnect(IsConnectBean bean) {
        if (bean != null) {
            String mobile = bean.getMobile();
            if (null != mobile && mobile.length() >= 11) {
                mobile = mobile.substring(7);
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_disconnect&id&" + mobile
                    + "&role&" + (bean.getRole() != null ? bean.getRole() : ""));
        }
    }

    @Override
    protected void audioChannel(ChannelBean channelBean) {
        FullLinkPointConstant.onLessonUidEvent("lesson_channel&channelName&" + channelBean.getName());
    }

    @Override
    protected void onUserkicked(Object... args) {
        FullLinkPointConstant.onLessonUidEvent("socket_user_kicked", args);
    }

    @Override
    protected void getState(IsConnectBean.ControlState state, String content) {
        // The content text is included only when state is non-null. Otherwise the literal "content
        // = null" is logged, whatever content holds.
        FullLinkPointConstant.onLessonUidEvent("socket_get_state&content&" + (state != null ? "content : " + content : "content = null"));
    }


    @Override
    protected void onTencentRoomCreate(TencentHostIdEvent tencentHostRoomId) {
        // A null event is dropped. Otherwise it is posted as a sticky event.
        if (tencentHostRoomId != null) {
            EventBusHelper.postSticky(tencentHostRoomId);
        }
    }


    /**
     * The public entry point starts a new retry budget and always begins with the primary fetch,
     * not the backup.
     */
    @Override
    public void toConnect() {
        retryCount = 0;
        toConnect(false);
    }

    /**
     * isBackup picks the fetch route and is also recorded in tracking as isDns. Both branches
     * treat code "1" as success and pass the bean to connect. Any other code, or an error,
     * triggers a retry and posts a status message to the UI.
     */
    public void toConnect(boolean isBackup) {
        // The null check only guards this log line. Both fetches below still read lessonUid from
        // dataMap.
        if (dataMap != null) {
            FullLinkPointConstant.onLessonUidEvent("lesson_socket_params&params&" + dataMap.toString());
        }
        if (classType == 1) {
            log("toConnect classType=1");
            NetworkWrapper.FetchMutil(isBackup, dataMap.get("lessonUid"), new Observer<FetchBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the fetch lets onDestory cancel a request still in flight.
                    mDisposables.add(d);
                }

                @Override
                public void onNext(FetchBean fetchBean) {
                    StuSocketManager.this.log("fetchMulti onResult " + fetchBean);
                    FullLinkPointConstant.onLessonUidEvent("get_socket_url&socketUrl&" + fetchBean.getData() + "&isDns&" + isBackup + "&isSuccess&" + "1".equals(fetchBean.getCode()));
                    if ("1".equals(fetchBean.getCode())) {
                        // Only this path opens the socket. onConnect then continues the setup.
                        connect(fetchBean);
                    } else {
                        StuSocketManager.this.log("fetchMulti onNext not 0");
                        // The retry runs before the error banner is posted, so the message appears
                        // even while another attempt is starting.
                        connectOnFail(isBackup);
                        EventBusHelper.post(new LessonStatusAddEvent("教室信息出错，请离开教室重进"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    StuSocketManager.this.log("fetchMulti onError " + e.getMessage());
                    connectOnFail(isBackup);
                    EventBusHelper.post(new LessonStatusAddEvent("加入教室失败，请离开教室重进"));
                }

                @Override
                public void onComplete() {
                    StuSocketManager.this.log("FetchMulti Complete!");
                }
            });

        } else {
            log("toConnect classType=0");
            NetworkWrapper.FetchOne(isBackup, dataMap.get("lessonUid"), new Observer<FetchBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposables.add(d);
                }

                @Override
                public void onNext(FetchBean fetchBean) {
                    StuSocketManager.this.log("fetch onResult " + fetchBean);
                    FullLinkPointConstant.onLessonUidEvent("get_socket_url&socketUrl&" + fetchBean.getData() + "&isDns&" + isBackup + "&isSuccess&" + "1".equals(fetchBean.getCode()));
                    if ("1".equals(fetchBean.getCode())) {
                        connect(fetchBean);
                    } else {
                        connectOnFail(isBackup);
                        StuSocketManager.this.log("fetch onNext not 0");
                        EventBusHelper.post(new LessonStatusAddEvent("教室信息出错，请离开教室重进"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    StuSocketManager.this.log("fetch onError=" + e.getMessage());
                    connectOnFail(isBackup);
                    // Only this one-to-one branch logs an extra fetch-failure event with the
                    // message.
                    FullLinkPointConstant.onLessonUidEvent("get_socket_url_-1&msg&" + (e != null ? e.getMessage() : "") + "&isDns&" + isBackup);
                    EventBusHelper.post(new LessonStatusAddEvent("加入教室失败，请离开教室重进"));
                }

                @Override
                public void onComplete() {
                    StuSocketManager.this.log("FetchOne Complete!");
                }
            });
        }
    }


    /**
     * Retries always go through toConnect(false), whatever isBackup was. Trace: failures one to
     * three each increment the count and fetch again. The fourth failure finds 3, resets the count
     * to 0 and stops. So one toConnect() makes at most four fetches.
     */
    private void connectOnFail(boolean isBackup) {
        if (retryCount < RETRY_MAX_NUM) {
            retryCount++;
            toConnect(false);
        } else {
            retryCount = 0;
        }
    }

    @Override
    public void join(String message) {
        super.join(message);
        FullLinkPointConstant.onLessonUidEvent("socket_join&lessonId&" + message);
    }

    @Override
    protected void onLessonStart(String lessonUid) {
        super.onLessonStart(lessonUid);
        FullLinkPointConstant.onLessonUidEvent("socket_lesson_start");
    }

    @Override
    protected void onAutoClose(Object... args) {
        super.onAutoClose(args);
        FullLinkPointConstant.onLessonUidEvent("socket_auto_close");
    }

    @Override
    protected void onUserLeaveRoom(IsJoinRoomBean bean) {
        super.onUserLeaveRoom(bean);
        // bean.getRole() is read without a null check, unlike onUserConnect.
        FullLinkPointConstant.onLessonUidEvent("socket_user_leave_room&role&" + bean.getRole());
    }

    @Override
    protected void onLessonEnd(String lessonUid) {
        super.onLessonEnd(lessonUid);
        FullLinkPointConstant.onLessonUidEvent("socket_lesson_end");
    }

    @Override
    protected void refreshChannel(String channelName) {
        super.refreshChannel(channelName);
        FullLinkPointConstant.onLessonUidEvent("kty_classroom_refresh&action_type&change_channel");
    }

    @Override
    protected void onError(Object... objects) {
        super.onError(objects);
        FullLinkPointConstant.onLessonUidEvent("socket_error");

    }

    @Override
    protected void classRest(ClassEnterRestBean bean) {
        super.classRest(bean);
    }

    /**
     * Triggered by a server instruction. It uploads the media engine logs tagged with the mobile
     * and lessonUid from the payload and the current session id.
     */
    @Override
    protected void onOrderUploadLog(ArrayMap<String, String> data) {
        ZMMediaEngine.getInstance().upload(BaseApplication.getInstance().getApplicationContext(), new ZMMediaLogRequestArgs().
                setMobile(data.get("mobile")).
                setHost(ConstantsNetInterface.ZENVEVIO_APP_URL).
                setSessionId(HeaderHelper.getSessonId()).
                setLessonUid(data.get("lessonUid")));
    }

    @Override
    public void onDestory() {
        // clear() disposes every tracked subscription, stopping the probe timer and dropping
        // callbacks from pending fetches and pings before the base class tears down the socket.
        mDisposables.clear();
        FullLinkPointConstant.onLessonUidEvent("socket_destory");
        super.onDestory();
    }

    /**
     * Fires first three minutes after the call, then every three minutes. It counts on the
     * computation scheduler and delivers on the main thread.
     */
    private void startPingTiming() {
        log("每三分钟一次网络状况查询");
        // CompositeDisposable.remove also disposes the handle, so the previous timer stops and is
        // not left running beside the new one.
        if (null != timingDisposable && !timingDisposable.isDisposed()) {
            mDisposables.remove(timingDisposable);
        }
        Observable.interval(3, 3, TimeUnit.MINUTES).subscribeOn(Schedulers.computation()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is captured here, not from subscribe's return value, because
                        // the Observer form of subscribe returns nothing.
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

    /**
     * Measures a SocketPing round trip from the moment of the call. The elapsed time is published
     * to the UI as LessonTopNetStatusEvent and stored in pingTime. upload is true only from
     * onConnect.
     */
    public void UploadDeviceInfo(final boolean upload) {
        log("上传设备信息");
        final long socketBeginTime = System.currentTimeMillis();
        NetworkWrapper.SocketPing(new Observer<FetchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(FetchBean fetchBean) {
                if ("1".equals(fetchBean.getCode())) {
                    log("上传设备信息 onSuccess()");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the status bar gets 10000 ms instead of a measured value. onComplete
                // does not run, so pingTime keeps its previous value.
                EventBusHelper.post(new LessonTopNetStatusEvent(10000L));
                log("上传设备信息 onError() " + e.getMessage());

            }

            @Override
            public void onComplete() {
                // Timed at completion, so it includes response parsing. For example, a call at
                // 1000 ms completing at 1085 ms gives "85ms".
                pingTime = System.currentTimeMillis() - socketBeginTime + "ms";
                if (upload) {
                    // Multi-user classes (classType 1) send the group device payload. All other
                    // class types send the one-to-one payload, both using the pingTime just
                    // measured.
                    if (classType == 1) {
                        joinOrCreateGroup();
                    } else {
                        UserAgentUtils.sendDeviceInfoOneToOne(dataMap, pingTime, customerInfo);
                    }
                }
                // Posted on every completion, including the periodic probes where upload is false.
                EventBusHelper.post(new LessonTopNetStatusEvent(System.currentTimeMillis() - socketBeginTime));
            }
        });
    }

    /**
     * 小班课上传设备信息
     */
    public void joinOrCreateGroup() {
        // Builds on the base device JSON and adds session fields from dataMap. If a put fails, the
        // exception is logged and the JSON is sent with the fields added so far.
        JSONObject object = UserAgentUtils.UploadDevice(dataMap, pingTime, customerInfo);
        try {
            object.put("clientVersion", dataMap.get("clientVersion"));
            object.put("lessonUID", dataMap.get("lessonUid"));
            object.put("mobile", dataMap.get("mobile"));
            object.put("role", dataMap.get("role"));
            // classType goes out as an int, so the server receives 1 for the group path this is
            // called from.
            object.put("groupType", classType);
            object.put("Api_Version", ZenveVioRequestParamsUtils.apiVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            log("小班课设备信息 error=" + e.getMessage());
        }
        String device = object.toString();
        log("小班课设备信息 " + object);
        NetworkWrapper.joinOrCreateGroup(device, new Observer<FetchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(FetchBean fetchBean) {
                // Success here is code "0", unlike the "1" checked by the fetch and ping
                // responses. Other codes are silently ignored.
                if ("0".equals(fetchBean.getCode())) {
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
