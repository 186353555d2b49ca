/*
 * Tracks the life of one media room session and reports it as analytics events, while giving a
 * subclass default behavior for the processor interface. A subclass calls trackJoinRoom,
 * trackRemoteUserJoin and the set*Success/set*State methods as engine events arrive. Delayed
 * RxJava timers later check those flags and track a failure event when success never came. Every
 * event is sent through ZMMediaLogStore with a shared base map of lesson, room, media id, channel
 * name and SDK version. setUp also loads a cached app id/signature list from SharedPreferences,
 * then asks a server for a fresh one. It also coalesces surface-list changes into debounced
 * callbacks on the main thread.
 */
package com.cyvozo.media.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;
import com.cyvozo.media.net.OkHttp3Helper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.http.StandInHost;

/**
 * Implements ZMMediaPerformanceListener so the constructor can register this instance with
 * ZMMediaPerformanceStore, which then feeds onZMMediaPerformanceChange.
 */
public abstract class DefaultZMMediaProcessor extends BaseZMMediaProcessor implements ZMMediaPerformanceListener, ZMMediaProcessor {

    /**
     * Read from the "bu" entry of channelInfo in the constructor; used as the lookup key for the
     * app id list, in the request form and in request tracking events.
     */
    private String businessUnit = null;//业务组标志
    /**
     * Read from the "business_type" entry of channelInfo; paired with businessUnit to select one
     * entry of appIdSigArr.
     */
    private String businessType = null;//业务类型
    /**
     * Cached app id/signature entries, one per business unit and type pair. Reads and replacements
     * of the reference lock on ZMAppIdSig.class, because the network callback writes it off the
     * main thread.
     */
    private ZMAppIdSig[] appIdSigArr = null;//appId，signal的集合

    /**
     * Numeric remote video states kept for subclasses; nothing in this class reads them.
     */
    protected static final int REMOTE_VIDEO_STATE_PLAY = 1;
    protected static final int REMOTE_VIDEO_STATE_FROZEN = 3;

    protected Context context;
    /**
     * 频道参数
     */
    protected HashMap<String,String> channelInfo;


    /**
     * Compared against fixed values in canOpenClockTrack and the remote timeout getters, so it
     * decides whether timeout timers run at all.
     */
    private String channelName = "";
    private boolean watcher = false;
    private String videoProfile = "";
    /**
     * Surface views by key, passed whole to callback.onChangeOfSurfaceList after a debounced
     * notifyViewsChange; cleared on destroy.
     */
    protected HashMap<String, ZMSurfaceView> views = new HashMap<>();
    /**
     * Only stored and read here through setChangeUidMode and isChangeUidMode.
     */
    private boolean changeUidMode = true;
    /**
     * Set once by setJoinRoomSuccess and never reset here; both the join timeout and the local
     * audio and video timeouts read it.
     */
    private boolean joinRoomSuccess = false;
    private boolean localVideoSuccess = false; // 本地视频 默认失败
    private boolean localAudioSuccess = false; // 本地音频 默认失败
    /**
     * Taken once at construction from ZMMediaConfigStore; supplies the timeout lengths, in
     * seconds, for every tracker timer below.
     */
    protected ZMMediaStatusConfig config = ZMMediaConfigStore.getInstance().getConfig();
    /**
     * Cleared by toCloseLocalVideo together with localVideoClose; the two frame-rate counters
     * beside it are only declared here.
     */
    protected boolean hasBadLocalVideo = false;
    protected int localVideoFrameRateBadCount = 0;
    protected int localVideoFrameRateNormalCount = 0;
    /**
     * 本地视频是否手动关闭
     */
    protected boolean localVideoClose = false;
    /**
     * 音量提示间隔（毫秒）
     */
    private int audioVolumeIndicationInterval = 4000;
    /**
     * Stays -1 until refreshLocalJoinRoomDuration copies the current join-room elapsed time into
     * it.
     */
    private long localJoinRoomDuration = -1L;// 本地进入房间时长

    protected ZMMediaCallback callback;
    protected ZMMediaEngineCallback engineCallback;

    /**
     * channelInfo must be non-null, because "bu" and "business_type" are read from it at once.
     * Registering as the performance listener here means samples can arrive before setUp runs.
     */
    public DefaultZMMediaProcessor(String channelName, Context context,HashMap<String,String> channelInfo) {
        this.channelName = channelName;
        this.context = context;
        this.channelInfo = channelInfo;
        this.businessUnit = this.channelInfo.get("bu");
        this.businessType = this.channelInfo.get("business_type");
        ZMMediaPerformanceStore.Companion.getInstance().setListener(this);
    }

    @Override
    public void setEngineCallback(ZMMediaEngineCallback engineCallback) {
        this.engineCallback = engineCallback;
    }

    /**
     * Captures the elapsed milliseconds since initJoinRoomTime at the moment of the call, e.g.
     * 1800 if the join started 1.8 s ago.
     */
    protected void refreshLocalJoinRoomDuration() {
        localJoinRoomDuration = getJoinRoomTimeDiff();
    }

    protected long getLocalJoinRoomDuration() {
        return localJoinRoomDuration;
    }

    protected void setChangeUidMode(boolean changeUidMode) {
        this.changeUidMode = changeUidMode;
    }

    protected boolean isChangeUidMode() {
        return changeUidMode;
    }

    /**
     * Serialized so onNext may be called from any thread. Being a PublishSubject, it delivers only
     * to subscribers present at emission time, so notifications sent before setUp subscribes are
     * lost.
     */
    private final Subject<Object> viewsNotifyBus = PublishSubject.create().toSerialized();

    @Override
    public void exitBigClassroom() {

    }

    /**
     * Emits nothing unless supportOldSurfaceChange allows it. Each emission only restarts the 400
     * ms debounce set up in setUp, so five calls 100 ms apart produce one callback.
     */
    protected void notifyViewsChange() {
        Dog.i( "notifyViewsChange ready " + System.currentTimeMillis()/1000);
        if (!this.supportOldSurfaceChange()) {
            return;
        }
        this.viewsNotifyBus.onNext(new ViewUpdateEvent());
    }

    protected void toOpenLocalVideo() {
        localVideoClose = false;
    }

    protected void toCloseLocalVideo() {
        this.localVideoClose = true;
        this.hasBadLocalVideo = false;
    }

    public String getVideoProfile() {
        return videoProfile;
    }

    /**
     * Only ever sets watcher to true, so a later call with a different role does not clear an
     * earlier watcher flag.
     */
    protected void checkRole(HashMap<String,String> channelInfo) {
        String role = channelInfo.get("role");
        if ("watcher".equals(role)) {// 观察者
            watcher = true;
        }
    }

    private boolean justLocalPreview = false;
    /**
     * Accepts only the exact string "true"; like checkRole, it never resets the flag to false.
     */
    protected void checkJustLocalPreview(HashMap<String,String> channelInfo) {
        String justLocalPreview = channelInfo.get("just_local_preview");
        Dog.i( "checkJustLocalPreview result=" + justLocalPreview);
        if ("true".equals(justLocalPreview)) {
            this.justLocalPreview = true;
        }
    }

    public boolean isJustLocalPreview() {
        return justLocalPreview;
    }

    public int getAudioVolumeIndicationInterval() {
        return audioVolumeIndicationInterval;
    }

    /**
     * Accepts only values strictly between 100 and 10000: "500" becomes the interval, "100" or
     * "10000" is logged and ignored, and a non-numeric value is caught and logged. A missing or
     * empty entry keeps the 4000 ms default.
     */
    protected void checkAudioVolumeIndication(HashMap<String,String> channelInfo){
        String audioIndication = channelInfo.get("audio_volume_indication");
        if (TextUtils.isEmpty(audioIndication)) {
            return;
        }
        try {
            int number = Integer.parseInt(audioIndication);
            if (number > 100 && number < 10000) {
                audioVolumeIndicationInterval = number;
            } else {
                Dog.i( "checkAudioVolumeIndication number illegal:" + number);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.i( "checkAudioVolumeIndication number error:" + audioIndication);
        }
    }

    /**
     * An empty or missing "video_profile" keeps the previous value, which starts as "".
     */
    protected void checkVideoProfile(HashMap<String,String> channelInfo) {
        String videoProfileTemp = channelInfo.get("video_profile");
        if (TextUtils.isEmpty(videoProfileTemp)) {
            return;
        }
        this.videoProfile = videoProfileTemp;
    }

    /**
     * Order matters here: the app id lookup starts first, with its network request running
     * asynchronously, then initBus, then the surface-list subscription. Its disposable goes
     * through addDisposable, so it ends with the other subscriptions.
     */
    @Override
    public void setUp(Context context) {
        dealAppIdSig();
        initBus();
        // debounce waits until 400 ms pass with no new event, then observeOn moves delivery to the
        // main thread before the callback reads views.
        addDisposable(viewsNotifyBus.debounce(400L,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) {
                        if (callback != null) {
                            Dog.i(
                                    "onChangeOfSurfaceList size=" + views.size() + "," +
                                            "views=" + views
                            );
                            callback.onChangeOfSurfaceList(views);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Builds a fresh map on every call, so each tracked event owns its map and added keys never
     * leak between events.
     */
    private HashMap<String, String> buildBaseMap() {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("lesson_uid", getLessonUid());
        map.put("room_id", getRoomId());
        map.put("media_id", getRoomUserId());
        map.put("channel_name", channelName);
        map.put("sdk_version", "3.2.0");
        return map;
    }

    /**
     * Same five keys as buildBaseMap, only with a larger initial capacity for events that add many
     * pairs.
     */
    private HashMap<String, String> buildBigBaseMap() {
        HashMap<String, String> map = new HashMap<>(40);
        map.put("lesson_uid", getLessonUid());
        map.put("room_id", getRoomId());
        map.put("media_id", getRoomUserId());
        map.put("channel_name", channelName);
        map.put("sdk_version", "3.2.0");
        return map;
    }

    protected void onStateChange(ZMMediaCoreEvent event) {
        onStateChange(event, 0);
    }

    /**
     * A zero millisecond value leaves out "m_time", so the one-argument overload sends only the
     * base map.
     */
    protected void onStateChange(ZMMediaCoreEvent event, long millisecond) {
        Dog.i( event.getEventId());
        HashMap<String, String> map = buildBaseMap();
        if (millisecond != 0) {
            map.put("m_time", String.valueOf(millisecond));
        }
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    /**
     * Unlike the uid overload, "elapsed" is always added here, even when errorCode is 0; "m_time"
     * is still skipped for 0.
     */
    protected void onStateChange(ZMMediaCoreEvent event, long millisecond, int errorCode) {
        Dog.i( event.getEventId());
        HashMap<String, String> map = buildBaseMap();
        if (millisecond != 0) {
            map.put("m_time", String.valueOf(millisecond));
        }
        map.put("elapsed", String.valueOf(errorCode));
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    /**
     * The mute flag is sent as the string "true" or "false" under "mute".
     */
    protected void onStateChangeWithMute(ZMMediaCoreEvent event, String uid, boolean mute) {
        Dog.i( event.getEventId() + ",uid=" + uid + ",mute=" + mute);
        HashMap<String, String> map = buildBaseMap();
        map.put("uid", uid);
        map.put("mute", mute ?
                "true" : "false");
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    protected void onStateChangeWithUid(ZMMediaCoreEvent event, String uid) {
        onStateChangeWithUid(event, uid, 0);
    }

    protected void onStateChangeWithUid(ZMMediaCoreEvent event, String uid, long millisecond) {
        onStateChangeWithUid(event, uid, millisecond, 0);
    }

    /**
     * Both optional values are skipped when zero: a call with millisecond 1200 and errorCode 0
     * sends "m_time"="1200" and no "elapsed".
     */
    protected void onStateChangeWithUid(ZMMediaCoreEvent event, String uid, long millisecond,
                                        int errorCode) {
        Dog.i( event.getEventId() + ",uid=" + uid);
        HashMap<String, String> map = buildBaseMap();
        map.put("uid", uid);
        if (millisecond != 0) {
            map.put("m_time", String.valueOf(millisecond));
        }
        if (errorCode != 0) {
            map.put("elapsed", String.valueOf
                    (errorCode));
        }
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    protected void onStateChangeWithParam(ZMMediaCoreEvent event, String key, String value) {
        Dog.i( event.getEventId() + ",key=" + key + ",value=" + value);
        HashMap<String, String> map = buildBaseMap();
        map.put(key, value);
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), map);
    }

    /**
     * Varargs shortcut that always uses the small base map.
     */
    protected void onStateChangeWithParam(ZMMediaCoreEvent event, Pair<String, String>... pairs) {
        this.onStateChangeWithParam(event, false, pairs);
    }

    /**
     * Later pairs overwrite earlier ones and base keys with the same name. Pairs of RTC_STATS
     * events are tracked but not written to the Dog log.
     */
    protected void onStateChangeWithParam(ZMMediaCoreEvent event, boolean useBigBase,
                                          Pair<String,
                                                  String>... pairs) {
        HashMap<String,String> toSendMap;

        if (useBigBase) {
            toSendMap = buildBigBaseMap();
        } else {
            toSendMap = buildBaseMap();
        }

        for (Pair<String, String> pair : pairs) {
            toSendMap.put(pair.first, pair.second);
            if(ZMMediaCoreEvent.RTC_STATS != event){
                Dog.i(event.getEventId() + ",first=" + pair.first + ",second=" + pair.second);
            }

        }
        ZMMediaLogStore.getInstance().trackMedia(event.getEventId(), toSendMap);
    }

    /**
     * The key carries the code, so errorCode 12 with message "timeout" sends "error12"="timeout"
     * under ROOM_OCCURRED_ERROR. A null or empty message tracks nothing.
     */
    protected void logError(Exception e, int errorCode) {
        String error = e.getMessage();
        if (!TextUtils.isEmpty(error)) {
            onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "error" + errorCode, error);
        }
    }

    @Override
    public boolean roleOfWatcher() {
        return watcher;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void joinRoom() {

    }

    /**
     * A null array returns 0 at once; otherwise each uid gets its mute flag set to true in
     * remoteUserAVState, creating the entry if missing, and one MUTE_REMOTE_AUDIO_STREAM event.
     * The remote timeout checks read that flag, so a muted user is not reported as an audio
     * failure.
     */
    @Override
    public int closeRemoteAudio(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid: uids) {
            setRemoteUserAudioMute(uid, true);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, uid, true);
        }
        return 0;
    }

    /**
     * Same path as closeRemoteAudio with mute false, so audio timeouts for these users can fail
     * again.
     */
    @Override
    public int openRemoteAudio(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid: uids) {
            setRemoteUserAudioMute(uid, false);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, uid, false);
        }
        return 0;
    }

    /**
     * Marks each uid as video-muted and tracks MUTE_REMOTE_VIDEO_STREAM;
     * checkVideoStateAfterRemoteUserJoinTimeOut treats muted users as normal.
     */
    @Override
    public int closeRemoteVideo(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid: uids) {
            setRemoteUserVideoMute(uid, true);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, uid, true);
        }
        return 0;
    }

    /**
     * Clears the video mute flag of each uid and tracks the same event with mute false; null input
     * returns 0.
     */
    @Override
    public int openRemoteVideo(String[] uids) {
        if (uids == null) {
            return 0;
        }
        for (String uid: uids) {
            setRemoteUserVideoMute(uid, false);
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, uid, false);
        }
        return 0;
    }

    @Override
    public void onLifecycleStart() {

    }

    @Override
    public void onLifecycleResume() {

    }

    @Override
    public void onLifecyclePause() {

    }

    @Override
    public void onLifecycleStop() {

    }

    /**
     * Tears down in this order: engine callback, performance listener, views, callback, pending
     * remote timers, per-user state, then context. After this, methods that read context, such as
     * saveAppIdSigToLocal, would hit a null context.
     */
    @Override
    public void onLifecycleDestroy() {
        engineCallback = null;
        ZMMediaPerformanceStore.Companion.getInstance().clearListener();
        if (views != null) {
            views.clear();
        }
        if (callback != null) {
            callback = null;
        }
        clearAllRemoteVideoTrackers();
        clearAllRemoteAudioTrackers();
        remoteUserAVState.clear();
        closeContext();
    }

    /**
     * Disposes every pending remote video timer so none fires after destroy; the map entries
     * themselves stay.
     */
    private void clearAllRemoteVideoTrackers() {
        if (remoteVideoTrackers.size() > 0) {
            Collection<Disposable> disposables = remoteVideoTrackers.values();
            Collection<String> keys = remoteVideoTrackers.keySet();
            Dog.i( "清理remoteV定时器 keys size=" + keys.size() + "," + keys.toString() + ",users " +
                    "size=" + disposables.size() + "," + disposables.toString());
            if (disposables.size() > 0) {
                for (Disposable item: disposables) {
                    if (item != null) {
                        Dog.i( "清理remoteV定时器 item=" + item);
                        item.dispose();
                    }
                }
            }
        }
    }

    /**
     * Audio counterpart of clearAllRemoteVideoTrackers, with the same dispose-only behavior.
     */
    private void clearAllRemoteAudioTrackers() {
        if (remoteAudioTrackers.size() > 0) {
            Collection<Disposable> disposables = remoteAudioTrackers.values();
            Collection<String> keys = remoteAudioTrackers.keySet();
            Dog.i( "清理remoteA定时器 keys size=" + keys.size() + "," + keys.toString() + ",users " +
                    "size=" + disposables.size() + "," + disposables.toString());
            if (disposables.size() > 0) {
                for (Disposable item: disposables) {
                    if (item != null) {
                        Dog.i( "清理remoteA定时器 item=" + item);
                        item.dispose();
                    }
                }
            }
        }
    }

    /**
     * Subclasses call this on a successful join; the join timeout check then logs normally instead
     * of tracking JOIN_ROOM_FAILED.
     */
    protected void setJoinRoomSuccess() {
        joinRoomSuccess = true;
    }

    protected void setLocalVideoSuccess() {
        localVideoSuccess = true; // 本地视频 成功
    }

    public final boolean isLocalVideoSuccess() {
        return localVideoSuccess;
    }

    protected void setLocalAudioSuccess() {
        localAudioSuccess = true; // 本地音频 成功
    }

    /**
     * Only uids of exactly nine characters pass: "123456789" is accepted, "12345678" and null are
     * rejected.
     */
    private boolean checkRemoteUid(String uid) {
        return !TextUtils.isEmpty(uid) && uid.length() == 9;
    }

    /**
     * Runs when a remote video timer fires. A user with no state (for instance one removed by
     * remoteUserExit) is only logged. Received or muted video counts as normal. Otherwise
     * REMOTE_VIDEO_FAILED is tracked with the time since trackRemoteUserJoin, but only for
     * nine-character uids.
     */
    private void checkVideoStateAfterRemoteUserJoinTimeOut(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            Dog.e( "用户 " + uid + " ，暂无音视频");
            return;
        }
        if (state.isVideoSuccess() || state.isMuteVideo()) {
            Dog.i( "远端视频超时判断 " + uid + ",正常");
        } else {
            Dog.i( "远端视频超时判断 " + uid + ",超时");
            // 用户id 为9位 才打点统计
            if (checkRemoteUid(uid)) {
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FAILED, uid, state.getTimeDiff());
            }
        }
    }

    /**
     * Audio twin of the video check: received or muted audio is normal, and failures are tracked
     * only for nine-character uids.
     */
    private void checkAudioStateAfterRemoteUserJoinTimeOut(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            Dog.e( "用户 " + uid + " ，暂无音视频");
            return;
        }
        if (state.isAudioSuccess() || state.isMuteAudio()) {
            Dog.i( "远端音频超时判断 " + uid + ",正常");
        } else {
            Dog.i( "远端音频超时判断 " + uid + ",超时");
            // 用户id 为9位 才打点统计
            if (checkRemoteUid(uid)) {
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO_FAILED, uid, state.getTimeDiff());
            }
        }
    }

    /**
     * A missing join success is tracked as JOIN_ROOM_FAILED with the elapsed time since
     * initJoinRoomTime, e.g. 10000 ms for a 10 s timer.
     */
    private void checkStateAfterJoinRoomTimeOut() {
        if (joinRoomSuccess) {
            Dog.i( "进入房间 未超时");
        } else {
            Dog.i( "进入房间 已超时");
            onStateChange(ZMMediaCoreEvent.JOIN_ROOM_FAILED, getJoinRoomTimeDiff());
        }
    }

    /**
     * A local video failure is tracked only if the room was joined, so a failed join produces only
     * its own JOIN_ROOM_FAILED event and not extra local failures.
     */
    private void checkVideoStateAfterLocalTimeOut() {
        if (localVideoSuccess) {
            Dog.i( "本地视频 未超时");
        } else {
            Dog.i( "本地视频 已超时");
            if (joinRoomSuccess) {
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO_FAILED, getJoinRoomTimeDiff());
            }
        }
    }

    /**
     * Same rule as the video check: LOCAL_AUDIO_FAILED needs joinRoomSuccess to be true.
     */
    private void checkAudioStateAfterLocalTimeOut() {
        if (localAudioSuccess) {
            Dog.i( "本地音频 未超时");
        } else {
            Dog.i( "本地音频 已超时");
            if (joinRoomSuccess) {
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO_FAILED, getJoinRoomTimeDiff());
            }
        }
    }

    /**
     * Per-remote-user flags keyed by uid. Most setters and the upload-flag queries create an entry
     * on demand, while remoteUserExit and onLifecycleDestroy remove them.
     */
    protected HashMap<String, ZMMediaRemoteUserAVState> remoteUserAVState = new HashMap<>();

    /**
     * Creates the user's state if absent, so a success report that arrives before
     * trackRemoteUserJoin is kept rather than dropped.
     */
    protected void setRemoteUserVideoState(String uid, boolean success) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        state.setVideoSuccess(success);
    }

    protected void setRemoteUserVideoMute(String uid, boolean mute) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        state.setMuteVideo(mute);
    }

    protected void setRemoteUserAudioState(String uid, boolean success) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        state.setAudioSuccess(success);
    }

    protected void setRemoteUserAudioMute(String uid, boolean mute) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        state.setMuteAudio(mute);
    }

    /**
     * An unknown uid is logged and treated as not muted.
     */
    protected boolean checkRemoteVideoMute(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            Dog.i( "有点奇怪，不应该没有这个用户的");
            return false;
        }
        return state.isMuteVideo();
    }

    /**
     * Removes the user's state first, then disposes and removes both pending timers, so no timeout
     * check runs for a user who has left.
     */
    protected void remoteUserExit(String uid) {
        remoteUserAVState.remove(uid);
        Disposable remoteVideoDisposable = remoteVideoTrackers.get(uid);
        Disposable remoteAudioDisposable = remoteAudioTrackers.get(uid);
        if (remoteVideoDisposable != null) {
            remoteVideoDisposable.dispose();
        }
        if (remoteAudioDisposable != null) {
            remoteAudioDisposable.dispose();
        }
        remoteVideoTrackers.remove(uid);
        remoteAudioTrackers.remove(uid);
    }

    /**
     * Resets the start time and both first-upload flags even for a uid that already has state, so
     * a rejoin restarts its timing. Timers are started only for the two channel names in
     * canOpenClockTrack; other channels get state but no timeout events.
     */
    protected void trackRemoteUserJoin(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        } else {
            Dog.i( "有点奇怪，不应该已经有这个用户的");
        }
        state.setStartAt(getCurrentTime());
        state.setFirstOpenAudioUpload(false);
        state.setFirstOpenVideoUpload(false);
        if (canOpenClockTrack() == false) {
            return;
        }
        startTrackRemoteVideo(uid);
        startTrackRemoteAudio(uid);
    }

    /**
     * Gate for every timeout timer in this class: only the exact channel names "agora" and "zmrtc"
     * pass.
     */
    private boolean canOpenClockTrack() {
        return "agora".equals(channelName)
                || "zmrtc".equals(channelName);
    }

    /**
     * Fires once after config.agora.joinRoomTime seconds and runs the join check on the main
     * thread. The subscription goes through addDisposable, so disposing the base class's
     * disposables cancels a pending check.
     */
    private void startTrackJoinRoom() {
        int delayTime = config.agora.joinRoomTime;
        Dog.i( "开启进入房间超时判断 " + delayTime);
        Observable.timer(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Long result) {
                                Dog.i( "开启进入房间超时判断 时间到");
                                checkStateAfterJoinRoomTimeOut();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Dog.e( "onError 开启进入房间超时判断 " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    /**
     * Uses config.agora.localAudioTime seconds; trackJoinRoom skips this timer for watchers.
     */
    private void startTrackLocalAudio() {
        int delayTime = config.agora.localAudioTime;
        Dog.i( "开启进入房间 本地音频超时判断 localAudioTime " + delayTime);
        Observable.timer(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Long result) {
                                Dog.i( "开启进入房间 本地音频超时判断 时间到");
                                checkAudioStateAfterLocalTimeOut();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Dog.e( "onError 开启进入房间 本地音频超时判断 " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    /**
     * Uses config.agora.localVideoTime seconds; like the audio timer, it is skipped for watchers
     * and its disposable is owned by addDisposable.
     */
    private void startTrackLocalVideo() {
        int delayTime = config.agora.localVideoTime;
        Dog.i( "开启进入房间 本地视频超时判断 localVideoTime " + delayTime);
        Observable.timer(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Long result) {
                                Dog.i( "开启进入房间 本地视频超时判断 时间到");
                                checkVideoStateAfterLocalTimeOut();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Dog.e( "onError 开启进入房间 本地视频超时判断 " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    /**
     * Uses config.agora.remoteVideoTime unless the channel name is "zmrtc", in which case
     * config.zmrtc.remoteVideoTime replaces it.
     */
    private int getCheckTimeOfRemoteVideoTime() {
        int remoteVideoTime = config.agora.remoteVideoTime;
        if ("zmrtc".equals(getChannelName())) {
            remoteVideoTime = config.zmrtc.remoteVideoTime;
        }
        return remoteVideoTime;
    }

    /**
     * One pending remote video timer per uid, replaced when a new one starts and removed when it
     * fires, on user exit, or left disposed on destroy.
     */
    private HashMap<String, Disposable> remoteVideoTrackers = new HashMap<>();

    /**
     * Emits the uid after the configured delay and delivers it on the main thread. If a timer for
     * the same uid is still pending, onSubscribe disposes it before storing the new one, so each
     * uid has at most one live timer.
     */
    private void startTrackRemoteVideo(final String uid) {
        int delayTime = getCheckTimeOfRemoteVideoTime();
        Dog.i( "远端视频开始计时 " + uid + ",remoteVideoTime " + delayTime);
        Single.just(uid)
                .delay(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Disposable previousTrackerDisposable = remoteVideoTrackers.get(uid);
                                if (previousTrackerDisposable != null) {
                                    Dog.i( "取消之前的计时器（有点奇怪）");
                                    previousTrackerDisposable.dispose();
                                }
                                remoteVideoTrackers.put(uid, d);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // The check runs before the tracker entry is cleared, and clearing
                                // then disposes an already finished Single and drops the map
                                // entry.
                                checkVideoStateAfterRemoteUserJoinTimeOut(uid);
                                clearRemoteVideoTracker(uid);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Same selection as the video getter: config.agora.remoteAudioTime by default,
     * config.zmrtc.remoteAudioTime for the "zmrtc" channel name.
     */
    private int getCheckTimeOfRemoteAudioTime() {
        int remoteAudioTime = config.agora.remoteAudioTime;
        if ("zmrtc".equals(getChannelName())) {
            remoteAudioTime = config.zmrtc.remoteAudioTime;
        }
        return remoteAudioTime;
    }

    /**
     * One pending remote audio timer per uid, managed the same way as remoteVideoTrackers.
     */
    private HashMap<String, Disposable> remoteAudioTrackers = new HashMap<>();

    /**
     * Same timer shape as startTrackRemoteVideo, ending in the audio check; an earlier pending
     * timer for the uid is disposed first.
     */
    private void startTrackRemoteAudio(final String uid) {
        int delayTime = getCheckTimeOfRemoteAudioTime();
        Dog.i( "远端音频开始计时 " + uid + ",remoteAudioTime " + delayTime);
        Single.just(uid)
                .delay(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Disposable previousTrackerDisposable = remoteAudioTrackers .get(uid);
                                if (previousTrackerDisposable != null) {
                                    Dog.i( "取消之前的计时器（有点奇怪）");
                                    previousTrackerDisposable.dispose();
                                }
                                remoteAudioTrackers.put(uid, d);
                            }

                            @Override
                            public void onSuccess(String result) {
                                checkAudioStateAfterRemoteUserJoinTimeOut(uid);
                                clearRemoteAudioTracker(uid);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Epoch milliseconds of the last initJoinRoomTime call; 0 until then, so getJoinRoomTimeDiff
     * called earlier returns the full current epoch time.
     */
    private long joinRoomAt = 0;
    protected void initJoinRoomTime() {
        joinRoomAt = getCurrentTime();
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Example: joinRoomAt 1,000,000 and now 1,004,500 gives 4500 ms.
     */
    protected long getJoinRoomTimeDiff() {
        return getCurrentTime() - joinRoomAt;
    }

    /**
     * Returns 0 for an unknown uid after logging; otherwise the state's own time difference,
     * measured from the start time set in trackRemoteUserJoin.
     */
    protected long getRemoteUserTimeDiff(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            Dog.e( "用户 " + uid + " ，暂无音视频");
            return 0;
        }
        return state.getTimeDiff();
    }

    /**
     * Adds the captured join duration to a later time, e.g. duration 2000 plus 350 gives 2350. If
     * refreshLocalJoinRoomDuration never ran, the sum is originTime minus 1.
     */
    protected long getTimeWithJoinRoomDuration(long originTime) {
        return getLocalJoinRoomDuration() + originTime;
    }

    /**
     * initJoinRoomTime runs first so every later join and local timeout diff is measured from this
     * call. JOIN_ROOM is always tracked, but the timers start only for the channels allowed by
     * canOpenClockTrack. Watchers get only the join timer.
     */
    protected void trackJoinRoom(String roomId) {
        initJoinRoomTime();
        onStateChange(ZMMediaCoreEvent.JOIN_ROOM);
        if (canOpenClockTrack() == false) {
            return;
        }
        startTrackJoinRoom();
        if (roleOfWatcher()) {
            return;
        }
        startTrackLocalAudio();
        startTrackLocalVideo();
    }

    /**
     * Disposes and forgets the uid's video timer; a missing entry is a no-op apart from the
     * remove.
     */
    private void clearRemoteVideoTracker(String uid) {
        Disposable disposable = remoteVideoTrackers.get(uid);
        if (disposable != null) {
            disposable.dispose();
        }
        remoteVideoTrackers.remove(uid);
    }

    private void clearRemoteAudioTracker(String uid) {
        Disposable disposable = remoteAudioTrackers.get(uid);
        if (disposable != null) {
            disposable.dispose();
        }
        remoteAudioTrackers.remove(uid);
    }

    private void closeContext() {
        context = null;
    }

    /**
     * A null view or a parent that is not a ViewGroup throws inside the try and is logged, leaving
     * parent null so nothing is removed.
     */
    protected void removeViewParent(View view) {
        ViewGroup parent = null;
        try {
            parent = (ViewGroup) view.getParent();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("removeViewParent error " + e.getMessage());
        }
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * Every audio-mixing method in this class returns -1 and does nothing, while the sound-effect
     * methods return 0 and getEffectsVolume returns 0.0.
     */
    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) {
        return -1;
    }

    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        return -1;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        return -1;
    }

    @Override
    public void changeVideoProfile(String profile) {

    }

    @Override
    public void closeLocalAudio() {

    }

    @Override
    public void closeLocalVideo() {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public double getEffectsVolume() {
        return 0.0;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        return -1;
    }

    @Override
    public int getAudioMixingDuration() {
        return -1;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        return -1;
    }

    @Override
    public int getAudioMixingPublishVolume() {
        return -1;
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {

    }

    @Override
    public void muteLocalVideoStream(boolean mute) {

    }

    @Override
    public void openLocalAudio() {

    }

    @Override
    public void openLocalVideo() {

    }

    @Override
    public int pauseAllEffects() {
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        return -1;
    }

    @Override
    public int pauseEffect(int soundId) {
        return 0;
    }

    @Override
    public int pauseLocalAudio() {
        return 0;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
        return 0;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
    }

    @Override
    public int preloadEffect(int soundId, String filePath) {
        return 0;
    }

    @Override
    public void pushStream() {

    }

    @Override
    public int resumeAllEffects() {
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        return -1;
    }

    @Override
    public int resumeEffect(int soundId) {
        return 0;
    }

    @Override
    public int resumeLocalAudio() {
        return 0;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        return -1;
    }

    @Override
    public int setEffectsVolume(double volume) {
        return 0;
    }

    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
        return -1;
    }

    @Override
    public int setVolumeOfEffect(int soundId, double volume) {
        return 0;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return -1;
    }

    @Override
    public int stopAllEffects() {
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        return -1;
    }

    @Override
    public int stopEffect(int soundId) {
        return 0;
    }

    @Override
    public int unloadEffect(int soundId) {
        return 0;
    }

    @Override
    public void uploadLogFile() {

    }

    /**
     * Locks on the same class object as the writers so the returned reference is read
     * consistently; the array itself is shared, not copied.
     */
    public ZMAppIdSig[] getAppIdSig() {
        synchronized (ZMAppIdSig.class) {
            return this.appIdSigArr;
        }
    }

    /**
     * 将ZMAppIdSig数组保存到本地，便于下次使用
     */
    public int saveAppIdSigToLocal(ZMAppIdSig[] zmAppIdSigArr) {
        // Expects a "channel" entry in channelInfo. Only the "zego" channel is persisted, as one
        // JSON string, and commit writes it synchronously. Returns 0 when written, and -1 for any
        // other channel or when serialization or the write throws.
        if (this.channelInfo.get("channel").equals("zego")) {
            try {
                String str = "";
                synchronized (ZMAppIdSig.class) {
                    Gson gson = new Gson();
                    str = gson.toJson(zmAppIdSigArr);
                }
                this.context.getSharedPreferences("zego_appId_appSig_symbol", Context.MODE_PRIVATE)
                        .edit()
                        .putString("zego_appId_appSig_symbol", str)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            Dog.e( "Unknown " + this.channelInfo.get("channel") + ", so can't to read appid" +
                    " and sig");
            return -1;
        }
        return 0;
    }

    /**
     * The cached list is read synchronously first so getAppIdSig has a value at once; the network
     * request then refreshes it in the background.
     */
    private void dealAppIdSig() {
        this.readAppIdSigFromLocal();
        this.readAppIdSigFromNet();
    }

    /**
     * A missing preference yields "", which Gson parses to null, so appIdSigArr stays null for a
     * first run. A parse failure also sets it to null.
     */
    private void readAppIdSigFromLocal() {
        if (this.channelInfo.get("channel").equals("zego")) {
            try {
                String str = this.context.getSharedPreferences("zego_appId_appSig_symbol", Context.MODE_PRIVATE).getString("zego_appId_appSig_symbol", "");
                synchronized (ZMAppIdSig.class) {
                    Gson gson = new Gson();
                    this.appIdSigArr = gson.fromJson(str, ZMAppIdSig[].class);
                }
            } catch (Exception e) {
                this.appIdSigArr = null;
                e.printStackTrace();
            }
        } else {
            Dog.e( "Unknown " + this.channelInfo.get("channel") + ", so can't to read appid" +
                    " and sig");
        }
    }

    /**
     * A response without an appId changes nothing. Otherwise the entry whose bu and businessType
     * match this processor is updated in place and saved only if its id or signature differ. With
     * no match, a copy one element longer gets the new entry appended, e.g. two cached entries
     * become three. With no cache at all, a one-entry array is created and saved.
     */
    private void writeAppIdSigToLocal(AppIdSigRespone res) {
        if (res.appId == null || res.appId.isEmpty()) {
            Dog.e( "appId can't be null");
        } else {
            boolean writeLocal = false;
            if (this.appIdSigArr != null) {
                int index = 0;
                for (; index < this.appIdSigArr.length; index++) {
                    if (this.appIdSigArr[index].bu.equals(this.businessUnit) && this.appIdSigArr[index].businessType.equals(this.businessType)) {
                        if (!this.appIdSigArr[index].appId.equals(res.appId) || !this.appIdSigArr[index].appSig.equals(res.appSign)) {
                            synchronized (ZMAppIdSig.class) {
                                this.appIdSigArr[index].appId = res.appId;
                                this.appIdSigArr[index].appSig = res.appSign;
                            }
                            this.saveAppIdSigToLocal(this.appIdSigArr);
                        }
                        break;
                    }
                }
                // The loop breaks on a match, so the index reaches the array length only when no
                // entry matched.
                if (index == this.appIdSigArr.length) {
                    writeLocal = true;
                }
                if (writeLocal) {
                    ZMAppIdSig[] appIdSigArrTemp = new ZMAppIdSig[this.appIdSigArr.length + 1];
                    for (int i = 0; i < this.appIdSigArr.length; i++) {
                        appIdSigArrTemp[i] = this.appIdSigArr[i];
                    }
                    ZMAppIdSig appIdSig = new ZMAppIdSig();
                    appIdSig.bu = this.businessUnit;
                    appIdSig.businessType = this.businessType;
                    appIdSig.appId = res.appId;
                    appIdSig.appSig = res.appSign;
                    appIdSigArrTemp[this.appIdSigArr.length] = appIdSig;
                    synchronized (ZMAppIdSig.class) {
                        this.appIdSigArr = appIdSigArrTemp;
                    }
                    this.saveAppIdSigToLocal(appIdSigArrTemp);
                }
            } else {
                this.appIdSigArr = new ZMAppIdSig[1];
                this.appIdSigArr[0] = new ZMAppIdSig();
                synchronized (ZMAppIdSig.class) {
                    this.appIdSigArr[0].bu = this.businessUnit;
                    this.appIdSigArr[0].businessType = this.businessType;
                    this.appIdSigArr[0].appId = res.appId;
                    this.appIdSigArr[0].appSig = res.appSign;
                }

                this.saveAppIdSigToLocal(this.appIdSigArr);
            }
        }
    }

    /**
     * Gson fills these fields from the server's JSON by name; appSign is stored in
     * ZMAppIdSig.appSig.
     */
    private class AppIdSigRespone {
        String appId = null;
        String appSign = null;
        int cost = -1;
        int code = 0;
    }

    /**
     * The "server_host" entry picks the test endpoint for "fat", the UAT endpoint for "uat", and
     * production for anything else, including a missing entry.
     */
    private String getAppIdServerAddr() {
        String serverHost = this.channelInfo.get("server_host");
        if ("fat".equals(serverHost)) {
            return "https://chat-test.example/gateway/zms-channel-judge/v1/get-zego-sign";
        } else if ("uat".equals(serverHost)) {
            return "https://chat-uat.example/gateway/zms-channel-judge/v1/get-zego-sign";
        } else {
            return "https://chat.example/gateway/zms-channel-judge/v1/get-zego-sign";
        }
    }

    /**
     * The uid is derived from the "mobile" entry and is used only as a tracking argument. The
     * token is an MD5 of bu, business type and a salt joined by "&". The form posts bu, bizType
     * and token. OkHttp's enqueue runs both callbacks on its own background thread, so
     * writeAppIdSigToLocal and the tracking calls run there too.
     */
    private void readFromNet() {
        final String channel = this.channelInfo.get("channel");
        final String uid = ZMMediaHelper.getUidByPhoneNumberStr(this.channelInfo.get("mobile"));
        String token = ZMMd5Util.MD5_32(this.businessUnit + "&" + this.businessType + "&YOUR_TOKEN_SALT", "utf-8");
        OkHttp3Helper helper = new OkHttp3Helper();
        OkHttpClient client = helper.buildClient(channelInfo.get("sessionId"));
        String baseUrl = StandInHost.url(this.getAppIdServerAddr());
        FormBody requestBody = new FormBody.Builder()
                .add("bu", this.businessUnit)
                .add("bizType", this.businessType)
                .add("token", token)
                .build();

        Request request = new Request.Builder()
                .url(baseUrl)
                .post(requestBody)
                .build();

        // The start event is tracked before the call is queued, so a start without a success or
        // failure event marks a request that never finished.
        this.sendBuriedPoint(ZMMediaCoreEvent.REQUEST_ZEGO_APP_SIGN, channel, uid, "start");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Dog.i("zm_media_tracker", "get new appId from server failed");
                DefaultZMMediaProcessor.this.sendBuriedPoint(ZMMediaCoreEvent.REQUEST_ZEGO_APP_SIGN_FAILED,
                        channel, uid, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A missing body, bad JSON or a failure while writing is caught here and reported
                // to the callback as error -1; a parsed response is tracked as success before the
                // write.
                try {
                    String responseStr = response.body().string();
                    Gson gson = new Gson();
                    AppIdSigRespone res = gson.fromJson(responseStr, AppIdSigRespone.class);
                    DefaultZMMediaProcessor.this.sendBuriedPoint(ZMMediaCoreEvent.REQUEST_ZEGO_APP_SIGN_SUCCESS,
                            channel, uid, "success");
                    DefaultZMMediaProcessor.this.writeAppIdSigToLocal(res);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(-1, channelInfo.get("channel") + "获取APPID失败");
                    }
                }
            }
        });
    }

    private void readAppIdSigFromNet() {
        if (this.channelInfo.get("channel").equals("zego")) {
            this.readFromNet();
        } else {
            Dog.e( "Unknown " + this.channelInfo.get("channel") + ", so can't to read appid" +
                    " and sig");
        }
    }

    /**
     * Tracks only when the channel is "zego", adding bu, businessType and Msg pairs to the small
     * base map.
     */
    private void sendBuriedPoint(ZMMediaCoreEvent event, String channel, String uid, String msg) {
        if (channel != null && channel.equals("zego")) {
            this.onStateChangeWithParam(event, new Pair("bu", this.businessUnit),
                    new Pair("businessType", this.businessType),
                    new Pair("Msg", msg));
        }
    }


    /**
     * One map reused by every performance sample: updateSysInfo rewrites the base keys and each
     * sample overwrites the metric keys, and the same instance is handed to trackMedia each time.
     */
    private HashMap<String, String> sysInfo = new HashMap<>(20);

    /**
     * An unknown uid gets a fresh state and the method returns true, so callers treat it as
     * already uploaded; a known uid returns its flag, which trackRemoteUserJoin resets to false.
     */
    protected boolean hasUploadVideoDuration(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
            return true;
        }
        return state.isFirstOpenVideoUpload();
    }

    /**
     * Audio counterpart: true for an unknown uid, otherwise the flag reset by trackRemoteUserJoin
     * and set by setUploadAudioDuration.
     */
    protected boolean hasUploadAudioDuration(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
            return true;
        }
        return state.isFirstOpenAudioUpload();
    }

    /**
     * Marks the first video duration as uploaded, creating state if needed, so
     * hasUploadVideoDuration returns true afterwards.
     */
    protected void setUploadVideoDuration(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        state.setFirstOpenVideoUpload(true);
    }

    protected void setUploadAudioDuration(String uid) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        state.setFirstOpenAudioUpload(true);
    }

    private void updateSysInfo(){
        sysInfo.put("lesson_uid", getLessonUid());
        sysInfo.put("room_id", getRoomId());
        sysInfo.put("media_id", getRoomUserId());
        sysInfo.put("channel_name", channelName);
        sysInfo.put("sdk_version", "3.2.0");
    }

    /**
     * Sends one SYS_INFO event per sample with CPU under "cpu" and memory max, use, total and free
     * under "mm", "um", "tm" and "fm", each converted with String.valueOf.
     */
    @Override
    public void onZMMediaPerformanceChange(ZMMediaPerformance performance) {
        updateSysInfo();
        sysInfo.put("cpu",
                String.valueOf(performance.getCpu()));
        sysInfo.put("mm",
                String.valueOf(performance.getMemory().getMax()));
        sysInfo.put("um",
                String.valueOf(performance.getMemory().getUse()));
        sysInfo.put("tm",
                String.valueOf(performance.getMemory().getTotal()));
        sysInfo.put("fm",
                String.valueOf(performance.getMemory().getFree()));
        ZMMediaLogStore.getInstance().trackMedia(ZMMediaCoreEvent.SYS_INFO.getEventId(), sysInfo);
    }

    /**
     * 时长在 0 到 60 秒之间（不含边界）才上报
     */
    protected boolean canUploadEventValue(long time) {
        // Bounds are exclusive: 1 ms and 59,999 ms pass, while 0, negative values and 60,000 ms
        // are rejected.
        return time > 0 && time < 60 * 1000L;
    }

    /**
     * Supplies the "lesson_uid" value of every base map and SYS_INFO event.
     */
    public abstract String getLessonUid();
    public abstract String getRoomId();
    public abstract String getRoomUserId();
}
