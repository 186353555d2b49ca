/*
 * Adapts the Agora RtcEngine to the DefaultZMMediaProcessor contract. setUp reads channelInfo to
 * create and configure the engine. joinRoom then either joins the channel or only starts a local
 * preview, and registers the local renderer. onLifecycleDestroy leaves the channel and destroys
 * the engine. Engine events reach the changeListener through an EventHandler; the listener reports
 * them as ZMMediaCoreEvent states, creates remote renderer views and feeds CPU, network and
 * frame-rate samples into counter-based checks. The views map, playingUser and the counters are
 * shared by those callbacks and the public methods, and most control methods use rtcEngine without
 * a null check, so setUp must run first.
 */
package com.cyvozo.media.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;

import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaRemoteUserAVState;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMMediaUserStore;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ZMMediaProcessByAgora extends DefaultZMMediaProcessor {

    private static final String TAG = "agoraProcessor";
    /**
     * Positions passed to logError so a failure inside onLifecycleDestroy can be told apart: 1 for
     * the event handler teardown, 2 for the engine teardown in clearAgora, 3 for clearing views
     * and disposables.
     */
    private static final int ERROR_POSITION_DESTROY_1 = 1;
    private static final int ERROR_POSITION_DESTROY_2 = 2;
    private static final int ERROR_POSITION_DESTROY_3 = 3;
    /**
     * Default app id handed to RtcEngine.create; checkAppId replaces it only when channelInfo
     * holds a non-empty "appid", and it is read once in setUp.
     */
    private String appid = "YOUR_AGORA_APP_ID";
    private RtcEngine rtcEngine;
    /**
     * Numeric uid passed to joinChannel, set in setUp from the watcher helper or by parsing
     * channelInfo "uid"; getRoomUserId turns it into a string, so before setUp it reads "0".
     */
    private int roomUserId;
    /**
     * Set only by checkBigClassroom and never turned back to false in this class; when true, setUp
     * skips the video profile and joinRoom skips initAgoraSDK.
     */
    private boolean bigClassroom;
    /*是否是直播样式房间*/
    private boolean liveBroadcast = false;

    /*存放正在播放的用户视频id队列*/
    private Set<String> playingUser = new HashSet<>();

    /**
     * Receives the engine callbacks forwarded by EventHandler and turns them into state reports,
     * view notifications and health checks. Only onUserJoined moves its work to the Android main
     * thread; the others run on whatever thread the handler calls them on. onLifecycleDestroy sets
     * this field to null after finishing the handler.
     */
    private EventHandler.StateChangeListener changeListener = new EventHandler.StateChangeListener() {

        @Override
        public void onFirstLocalVideoFrame(int elapsed) {
            // Marks local video as started; checkLocalVideo and the local frame-rate checks ignore
            // samples until this has happened.
            setLocalVideoSuccess();
            //处理首次打开摄像头时间
            long duration = getJoinRoomTimeDiff();
            // Only a gap below 20000 since joining is sent as a value; for example a gap of 25000
            // reports the bare LOCAL_VIDEO event with no duration or elapsed time.
            if (duration < 20000) {
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO, duration, elapsed);
            } else {
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO);
            }
            // Shadows the int field with its string form. The local renderer is announced only if
            // initLocalVideo stored it under this same key.
            final String roomUserId = getRoomUserId();
            if (TextUtils.isEmpty(roomUserId)) {
                return;
            }
            final ZMSurfaceView localSurfaceView = views.get(roomUserId);
            if (localSurfaceView != null) {
                notifyViewAdd(new ViewAddEvent(roomUserId, localSurfaceView));
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int elapsed) {
            //更新joinRoomDuration
            refreshLocalJoinRoomDuration();
            // The join duration is refreshed before it is read, so duration below holds the value
            // for this join and not an earlier one.
            setJoinRoomSuccess();
            long duration = getLocalJoinRoomDuration();
            // Both branches carry the same duration and elapsed values; canUploadEventValue only
            // decides which of the two event names is used.
            if (canUploadEventValue(duration)) {
                onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS, duration, elapsed);
            } else {
                onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS2, duration, elapsed);
            }
        }

        @Override
        public void onError(int err) {
            onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "errorCode", String.valueOf(err));
        }

        @Override
        public void onUserOffline(String uid) {
            // The leave is reported before the user data is dropped. The removal event carries
            // whatever views holds for the uid, which is null when no renderer was ever created
            // for it.
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_LEAVE, uid);
            //移除该uid对应的用户数据
            remoteUserExit(uid);
            notifyViewRemove(new ViewRemoveEvent(uid, views.get(uid)));
        }

        @Override
        public void onUserJoined(final String uid, int elapsed) {
            // The join is reported and tracked at once. View creation is posted to the main thread
            // through a one-item Single, because renderer views are Android views. The
            // subscription is registered with addDisposable.
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_JOIN, uid, elapsed);
            trackRemoteUserJoin(uid);
            /*移到主线程处理*/
            addDisposable(Single.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            try {
                                // In change-uid mode the whole renderer set is rebuilt from
                                // ZMMediaUserStore; otherwise a renderer is created for this uid
                                // only. A failure such as NumberFormatException from a non-numeric
                                // uid is logged here and does not reach the Rx error consumer.
                                if (isChangeUidMode()) {
                                    userListUpdate(uid);
                                } else {
                                    userJoin(uid);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Dog.e(TAG, "eventHandler userListUpdate error " + e.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            Dog.e(TAG, "eventHandler onUserJoined error " + throwable.getMessage());
                        }
                    }));
        }

        @Override
        public void onUserMuteAudio(String uid, boolean muted) {
            // The mute flag is stored for every uid, including "0", but no MUTE_REMOTE_AUDIO event
            // is reported for uid "0".
            setRemoteUserAudioMute(uid, muted);
            if (!"0".equals(uid)) {
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO, uid, muted);
            }
        }

        @Override
        public void onUserMuteVideo(String uid, boolean muted) {
            // Same rule as for audio: the state is always stored, and the event is skipped for uid
            // "0".
            setRemoteUserVideoMute(uid, muted);
            if (!"0".equals(uid)) {
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, uid, muted);
            }
        }

        @Override
        public void onConnectionLost() {
            onStateChange(ZMMediaCoreEvent.CONNECTION_LOST);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int elapsed) {
            onStateChange(ZMMediaCoreEvent.REJOIN_CHANNEL_SUCCESS, elapsed);
        }

        // Warnings whose code is one of the six listed strings are dropped; any other code,
        // including null, is reported as ROOM_WARN with the code under "value".
        @Override
        public void onWarning(String warn) {
            //过滤部分警告信息
            if (!"1031".equals(warn) &&
                    !"1032".equals(warn) &&
                    !"1051".equals(warn) &&
                    !"104".equals(warn) &&
                    !"106".equals(warn) &&
                    !"122".equals(warn)) {
                onStateChangeWithParam(ZMMediaCoreEvent.ROOM_WARN, "value", warn);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(final String uid, int state, int reason, int elapsed) {
            // All four values are sent as strings in one parameter array, so the receiver sees
            // uid, state, reason and elapsed together for each change.
            onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_AUDIO_STATS
                    , new Pair[]{new Pair<>("uid", uid), new Pair<>("state", String.valueOf(state))
                    , new Pair<>("reason", String.valueOf(reason)), new Pair<>("elapsed", String.valueOf(elapsed))});
        }

        @Override
        public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
            onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_STATS
                    , new Pair[]{new Pair<>("uid", uid), new Pair<>("state", String.valueOf(state))
                    , new Pair<>("reason", String.valueOf(reason)), new Pair<>("elapsed", String.valueOf(elapsed))});
        }

        @Override
        public void onFirstRemoteVideoDecoded(String uid) {
            // Marks that this remote user's video has been decoded; the first rendered frame is
            // handled separately in onFirstRemoteVideoFrame.
            setRemoteUserVideoState(uid, true);
        }

        // A watcher mutes its local streams again each time a remote user's first frame arrives,
        // on top of the muting done in initAgoraSDK.
        @Override
        public void onFirstRemoteVideoFrame(final String _uid, int elapsed) {
            /*观众端保持本地音视频流静音*/
            if (roleOfWatcher()) {
                rtcEngine.muteLocalAudioStream(true);
                rtcEngine.muteLocalVideoStream(true);
            }
            // An empty uid stops processing before the view lookup and before any timing is
            // reported.
            if (TextUtils.isEmpty(_uid)) {
                return;
            }
            final ZMSurfaceView _sv = views.get(_uid);
            if (_sv != null) {
                notifyViewAdd(new ViewAddEvent(_uid, _sv));
            }
            // The time difference is computed before the upload check, but it is only used when no
            // FIRST_VIDEO_OPEN_TIME has been uploaded yet for this uid.
            long timeDiff = getRemoteUserTimeDiff(_uid);
            // Once the duration for this uid has been uploaded, a later first frame (for example
            // after a rejoin) only announces the view again.
            if (hasUploadVideoDuration(_uid)) {
                return;
            }
            // REMOTE_VIDEO is reported whenever timeDiff passes canUploadEventValue, but it does
            // not set the uploaded flag, so it may be sent again on a later first frame.
            if (canUploadEventValue(timeDiff)) {
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, _uid, timeDiff, elapsed);
            }
            // The time since the user joined is combined with the local join duration. The flag is
            // set only when that total is uploadable, so an unusable total leaves the next first
            // frame free to try again.
            long timeWithJoin = getTimeWithJoinRoomDuration(timeDiff);
            if (canUploadEventValue(timeWithJoin)) {
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_VIDEO_OPEN_TIME, _uid, timeWithJoin);
                setUploadVideoDuration(_uid);
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            // Local audio follows the same 20000 limit as local video but has no view to announce.
            setLocalAudioSuccess();
            long duration = getJoinRoomTimeDiff();
            if (duration < 20000) {
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO, duration, elapsed);
            } else {
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(String _uid, int elapsed) {
            // Same timing and upload rules as onFirstRemoteVideoFrame, but without the empty-uid
            // guard and without a view notification.
            setRemoteUserAudioState(_uid, true);
            long timeDiff = getRemoteUserTimeDiff(_uid);
            if (hasUploadAudioDuration(_uid)) {
                return;
            }
            if (canUploadEventValue(timeDiff)) {
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO, _uid, timeDiff, elapsed);
            }
            long timeWithJoin = getTimeWithJoinRoomDuration(timeDiff);
            if (canUploadEventValue(timeWithJoin)) {
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_AUDIO_OPEN_TIME, _uid, timeWithJoin);
                setUploadAudioDuration(_uid);
            }
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            onStateChangeWithParam(ZMMediaCoreEvent.LOCAL_AUDIO_STATS
                    , new Pair[]{new Pair<>("state", String.valueOf(state)), new Pair<>("error", String.valueOf(error))});

            // The state is reported to the event log first and then forwarded unchanged to
            // engineCallback, when one is set.
            if (engineCallback != null) {
                engineCallback.onLocalAudioStateChanged(state, error);
            }
        }

        @Override
        public void onLocalVideoStateChanged(int state, int error) {
            onStateChangeWithParam(ZMMediaCoreEvent.LOCAL_VIDEO_STATS
                    , new Pair[]{new Pair<>("state", String.valueOf(state)), new Pair<>("error", String.valueOf(error))});
        }

        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
            // Flattens the engine statistics into string pairs: traffic totals, split bit rates,
            // packet loss and CPU usage, all reported in a single RTC_STATS event.
            onStateChangeWithParam(ZMMediaCoreEvent.RTC_STATS, true
                    , new Pair[]{new Pair<>("txBytes", String.valueOf(stats.txBytes))
                    , new Pair<>("rxBytes", String.valueOf(stats.rxBytes))

                    , new Pair<>("txAudioBytes", String.valueOf(stats.txAudioBytes))
                    , new Pair<>("txVideoBytes", String.valueOf(stats.txVideoBytes))

                    , new Pair<>("rxAudioBytes", String.valueOf(stats.rxAudioBytes))
                    , new Pair<>("rxVideoBytes", String.valueOf(stats.rxVideoBytes))

                    , new Pair<>("txKBitRate", String.valueOf(stats.txKBitRate))
                    , new Pair<>("rxKBitRate", String.valueOf(stats.rxKBitRate))

                    , new Pair<>("txAudioKBitRate", String.valueOf(stats.txAudioKBitRate))
                    , new Pair<>("rxAudioKBitRate", String.valueOf(stats.rxAudioKBitRate))

                    , new Pair<>("txVideoKBitRate", String.valueOf(stats.txVideoKBitRate))
                    , new Pair<>("rxVideoKBitRate", String.valueOf(stats.rxVideoKBitRate))

                    , new Pair<>("xPacketLossRate", String.valueOf(stats.txPacketLossRate))
                    , new Pair<>("rxPacketLossRate", String.valueOf(stats.rxPacketLossRate))

                    , new Pair<>("cpuTotalUsage", String.valueOf(stats.cpuTotalUsage))
                    , new Pair<>("cpuAppUsage", String.valueOf(stats.cpuAppUsage))
            });
        }

        @Override
        public void checkNetworkQuality(int txQuality) {
            // Every sample goes to both checks. A sample at or above badNetworkValue advances only
            // the bad counter and resets the normal one; a lower sample does the reverse once a
            // bad state is active.
            checkNetworkNormal(txQuality);
            checkNetworkBad(txQuality);
        }

        @Override
        public void checkCPUAndUsers(int userCount, double cpuApp) {
            // In live mode a watcher leaves itself out of the count, so a userCount of 3 stores 2.
            // checkLocalVideo skips its frame-rate checks while this value is below 2.
            if (isLiveBroadcast()) {
                /*直播模式下观众端不计入自身*/
                if (roleOfWatcher()) {
                    currentUsersInRoom = userCount - 1;
                } else {
                    currentUsersInRoom = userCount;
                }
            } else {
                currentUsersInRoom = userCount;
            }
            // The bad check runs first, so a sample that sets hasBadCPU is then seen by
            // checkCPUNormal as a high sample and clears the normal counter.
            checkCPUBad(cpuApp);
            checkCPUNormal(cpuApp);
        }

        @Override
        public void checkRemoteVideo(int uid, int rxFps) {
            // The int uid is turned into a string to match the keys of remoteUserAVState.
            // Frame-rate checks run only while checkRemoteVideoMute returns false for the uid, and
            // the bad check runs first because it creates the state entry that the normal check
            // needs.
            if (!checkRemoteVideoMute(String.valueOf(uid))) {
                checkRemoteVideoFrameRateBad(String.valueOf(uid), rxFps);
                checkRemoteVideoFrameRateNormal(String.valueOf(uid), rxFps);
            }
        }

        @Override
        public void checkRemoteVideoStateChanged(int uid, int state) {
            // The reported state is not used; the callback only re-runs the mute check for the
            // uid.
            checkRemoteVideoMute(String.valueOf(uid));
        }

        @Override
        public void checkLocalVideo(int rxFps) {
            // Local frame-rate checks are skipped while local video is closed, before the first
            // local frame, with fewer than two users in the room, or for a watcher; the counters
            // keep their values while skipped.
            if (localVideoClose) {
                return;
            }
            if (!isLocalVideoSuccess()) {
                return;
            }
            if (currentUsersInRoom < 2) {
                return;
            }
            if (roleOfWatcher()) {
                return;
            }
            checkLocalVideoFrameRateBad(rxFps);
            checkLocalVideoFrameRateNormal(rxFps);
        }

        // These three callbacks are accepted but report nothing.
        @Override
        public void onMicrophoneEnabled(final boolean enabled) {
        }

        @Override
        public void onUserEnableVideo(String uid, boolean enabled) {
        }

        @Override
        public void onUserEnableLocalVideo(String uid, boolean enabled) {
        }
    };
    /**
     * Written only by checkCPUAndUsers and read by checkLocalVideo; it stays 0 until the first
     * sample arrives.
     */
    private int currentUsersInRoom = 0;
    /**
     * Field initializers run in text order, so changeListener is already built when this handler
     * is created; declaring it below this line would pass null to EventHandler.
     */
    private EventHandler eventHandler = new EventHandler(changeListener);
    /*默认token*/
    private String token = "";

    //配置视频参数 分辨率, 帧率, 码率
    private final VideoEncoderConfiguration configuration120P = new
            VideoEncoderConfiguration(160, 120, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
    /**
     * The presets differ only in size, from 160x120 up to 640x480, and share frame rate, the
     * fourth argument and orientation; setVideoProfile picks one by its height string.
     */
    private final VideoEncoderConfiguration configuration180P = new
            VideoEncoderConfiguration(240, 180, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
    private final VideoEncoderConfiguration configuration240P = new
            VideoEncoderConfiguration(320, 240, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
    private final VideoEncoderConfiguration configuration360P = new
            VideoEncoderConfiguration(480, 360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
    private final VideoEncoderConfiguration configuration480P = new
            VideoEncoderConfiguration(640, 480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);

    /**
     * Uses "agora" as the channel name; subclasses can pass another name through the protected
     * constructor.
     */
    public ZMMediaProcessByAgora(Context context, HashMap<String, String> channelInfo) {
        this("agora", context, channelInfo);
    }

    protected ZMMediaProcessByAgora(String channelName, Context context, HashMap<String, String> channelInfo) {
        super(channelName, context, channelInfo);
    }

    /**
     * 当没有指定agora.roomId时,将agora.roomId设为lesson_uid
     */
    private void fixAgoraRoomId(HashMap<String, String> channelInfo) {
        // Reads the argument but writes this.channelInfo; setUp passes that same map. For example,
        // with no roomId and lesson_uid "L1", roomId becomes "L1". If lesson_uid is also missing,
        // roomId is stored as null.
        if (TextUtils.isEmpty(channelInfo.get("roomId"))) {
            this.channelInfo.put("roomId", channelInfo.get("lesson_uid"));
        }
    }

    private void checkBigClassroom(HashMap<String, String> channelInfo) {
        final String bc = channelInfo.get("big_classroom");
        Dog.i("checkBigClassroom result=" + bc);
        // Only the exact string "true" turns the flag on; "1", "TRUE" or a missing key leave it
        // false.
        if ("true".equals(bc)) {
            this.bigClassroom = true;
        }
    }

    private boolean isBigClassroom() {
        return bigClassroom;
    }

    private boolean isLiveBroadcast() {
        return liveBroadcast;
    }

    private void checkLiveBroadcast(HashMap<String, String> channelInfo) {
        final String liveBroadcaster = channelInfo.get("live_broadcaster");
        Dog.i(TAG, "checkLiveBroadcast result=" + liveBroadcaster);
        // Only the exact string "1" enables live mode; any other value, including "true", keeps
        // the communication path.
        if ("1".equals(liveBroadcaster)) {
            this.liveBroadcast = true;
        }
    }

    private void checkChangeUid(HashMap<String, String> channelInfo) {
        final String changeUidStr = channelInfo.get("change_uid");
        // Three cases: "1" and any unset or unknown value enable change-uid mode, and only "0"
        // disables it. For example "yes" and null both give true.
        if ("1".equals(changeUidStr)) {
            setChangeUidMode(true);
            Dog.i(TAG, "setChangeUidMode true=" + changeUidStr);
        } else if ("0".equals(changeUidStr)) {
            setChangeUidMode(false);
            Dog.i(TAG, "setChangeUidMode false=" + changeUidStr);
        } else {
            //未配置时默认开启更改uid模式
            setChangeUidMode(true);
            Dog.i(TAG, "setChangeUidMode default true=" + changeUidStr);
        }
    }

    /*检测token*/
    protected void checkToken() {
        final String result = channelInfo.get("key_of_token");
        // A non-empty token is logged as "***"; an empty or missing one is logged as is, and token
        // keeps its previous value.
        Dog.i("checkToken result=" + (TextUtils.isEmpty(result) ? result : "***"));
        if (!TextUtils.isEmpty(result)) {
            token = result;
        }
    }

    protected void checkAppId() {
        final String result = channelInfo.get("appid");
        // The raw value is logged; an empty value keeps the default app id.
        Dog.i("checkAppId result=" + result);
        if (!TextUtils.isEmpty(result)) {
            appid = result;
        }
    }

    private String getAppid() {
        return appid;
    }

    private String getToken() {
        return token;
    }

    @Override
    public void setUp(Context context) {
        // The app id must be resolved before RtcEngine.create, which needs it, while every other
        // channelInfo option is read after the engine exists.
        super.setUp(context);
        Dog.i(TAG, "init ZMMediaProcessByAgora=" + channelInfo);
        checkAudioVolumeIndication(channelInfo);
        checkAppId();
        final String appid = getAppid();
        try {
            rtcEngine = RtcEngine.create(context, appid, eventHandler);
            //关闭双流模式
            rtcEngine.enableDualStreamMode(false);
            //启用音量提示
            rtcEngine.enableAudioVolumeIndication(getAudioVolumeIndicationInterval(), 3);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "eventHandler error " + e.getMessage());
            // An exception after a successful create (from the dual stream or volume calls) is
            // only logged and setup continues; an exception that leaves rtcEngine null becomes an
            // IllegalStateException.
            if (rtcEngine == null) {
                throw new IllegalStateException("RtcEngine create failed", e);
            }
        }
        //兼容 channel.agora.roomId参数
        fixAgoraRoomId(channelInfo);
        //兼容 change_uid参数
        checkChangeUid(channelInfo);
        //兼容角色
        checkRole(channelInfo);
        //兼容 live_broadcaster 直播样式 配置
        checkLiveBroadcast(channelInfo);

        checkVideoProfile(channelInfo);
        checkToken();
        checkBigClassroom(channelInfo);
        checkJustLocalPreview(channelInfo);
        // The SDK log file goes to the app's external files directory when it is available; a
        // failure here is logged and does not stop setup.
        if (context.getExternalFilesDir(null) != null) {
            try {
                rtcEngine.setLogFile(context.getExternalFilesDir(null).toString() + "/agorasdk.log");
            } catch (Exception e) {
                e.printStackTrace();
                Dog.e(TAG, "setLogFile error " + e.getMessage());
            }
        }

        // A watcher gets its uid from ZMMediaHelper. For anyone else a missing or non-numeric
        // "uid" makes Integer.parseInt throw NumberFormatException out of setUp.
        if (roleOfWatcher()) {
            this.roomUserId = ZMMediaHelper.getWatcherUid();
        } else {
            this.roomUserId = Integer.parseInt(channelInfo.get("uid"));
        }
        /*在直播模式下设置直播频道及角色*/
        if (isLiveBroadcast()) {
            // Channel profile and client role are set here, before any join. The role call's
            // return code is appended to the reported text, for example "audience 0" or
            // "broadcaster 0".
            rtcEngine.setChannelProfile(1);
            if (roleOfWatcher()) {
                int code = rtcEngine.setClientRole(2);
                onStateChangeWithParam(ZMMediaCoreEvent.CLIENT_ROLE, "role", "audience " + code);
            } else {
                int code = rtcEngine.setClientRole(1);
                onStateChangeWithParam(ZMMediaCoreEvent.CLIENT_ROLE, "role", "broadcaster " + code);
            }
            // Extra engine parameters are passed as JSON strings and apply only in live mode.
            rtcEngine.setParameters("{\"che.video.fecMethod\":2}");
            rtcEngine.setParameters("{\"che.video.has_intra_request\":true}");
            onStateChangeWithParam(ZMMediaCoreEvent.CLIENT_TYPE, "type", "broadcast");
        } else {
            onStateChangeWithParam(ZMMediaCoreEvent.CLIENT_TYPE, "type", "communication");
        }
        // In a big classroom no encoder configuration is set here; in every other case a missing
        // video_profile falls back to the 180 preset.
        if (!isBigClassroom()) {
            final String videoProfile = channelInfo.get("video_profile");
            setVideoProfile(videoProfile, isLiveBroadcast());
        }
        rtcEngine.enableWebSdkInteroperability(true);
        initAudioProfile();
    }

    /**
     * The profile arguments differ between live and communication mode, and the pair is reported
     * as "1_2" or "0_2". The change-uid mode chosen in checkChangeUid is reported here as well.
     */
    private void initAudioProfile() {
        String profileStr;
        /*设置音频编码*/
        if (isLiveBroadcast()) {
            rtcEngine.setAudioProfile(1, 2);
            profileStr = "1_2";
        } else {
            rtcEngine.setAudioProfile(0, 2);
            profileStr = "0_2";
        }
        onStateChangeWithParam(ZMMediaCoreEvent.AUDIO_PROFILE, "value", profileStr);

        String value;
        if (isChangeUidMode()) {
            value = "uid change";
        } else {
            value = "uid not change";
        }
        onStateChangeWithParam(ZMMediaCoreEvent.CHANGE_UID, new Pair[]{new Pair<>("value", value)});
    }

    @Override
    public void joinRoom() {
        // Video is enabled only outside a big classroom. The preview-only path returns before
        // joinChannel, so no room is joined, and clearAgora later skips leaveChannel for the same
        // reason.
        if (!isBigClassroom()) {
            initAgoraSDK(context);
        }
        if (isJustLocalPreview()) {
            justLocalPreview();
            return;
        }
        final String token = getToken();
        Dog.i(TAG, "joinRoom roomId=" + channelInfo.get("roomId") + ",roomUserId=" + roomUserId + ",token=" + (TextUtils.isEmpty(token) ? token : "***"));
        trackJoinRoom("");
        // A non-zero result is logged and reported as ROOM_OCCURRED_ERROR, but the local renderer
        // is still set up.
        int code = rtcEngine.joinChannel(token, channelInfo.get("roomId"), "", roomUserId);
        if (code != 0) {
            Dog.i(TAG, "joinRoom error=" + code);
            onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "errorCode", String.valueOf(code));
        }
        initLocalVideo(context);
    }

    /**
     * Used instead of joining: audio is enabled, the camera preview started and the local renderer
     * registered, with no channel involved.
     */
    public void justLocalPreview() {
        Dog.i("justLocalPreview");
        rtcEngine.enableAudio();
        rtcEngine.startPreview();
        initLocalVideo(context);
    }

    @Override
    public String getRoomId() {
        return channelInfo.get("roomId");
    }

    @Override
    public String getRoomUserId() {
        // The int uid becomes a string, for example 1234 gives "1234", which is the form used as a
        // key in views.
        return roomUserId + "";
    }

    @Override
    public String getLessonUid() {
        return channelInfo.get("lesson_uid");
    }

    /**
     * Maps the height string to a preset; anything else, including null or "720", falls back to
     * the 180 preset and is reported as "180p", so a default can be told apart from an explicit
     * "180". The second parameter is not read.
     */
    private void setVideoProfile(String videoProfile, boolean isLiveBroadcast) {
        VideoEncoderConfiguration configuration = null;
        String value = "";
        if ("120".equals(videoProfile)) {
            configuration = configuration120P;
            value = "120";
        } else if ("180".equals(videoProfile)) {
            configuration = configuration180P;
            value = "180";
        } else if ("240".equals(videoProfile)) {
            configuration = configuration240P;
            value = "240";
        } else if ("360".equals(videoProfile)) {
            configuration = configuration360P;
            value = "360";
        } else if ("480".equals(videoProfile)) {
            configuration = configuration480P;
            value = "480";
        } else {
            configuration = configuration180P;
            value = "180p";
        }
        rtcEngine.setVideoEncoderConfiguration(configuration);
        onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, "value", value);
    }

    @Override
    public void changeVideoProfile(String videoProfile) {
        // The base class handles the new profile first, then the engine gets the matching encoder
        // configuration.
        super.changeVideoProfile(videoProfile);
        Dog.i(TAG, "changeVideoProfile " + videoProfile);
        setVideoProfile(videoProfile, isLiveBroadcast());
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        // The callback is given to both the base class and the event handler, so both can deliver
        // events.
        super.setCallback(callback);
        eventHandler.setCallback(callback);
    }

    /**
     * Video is enabled for every role. A watcher also switches off local capture, mutes both local
     * streams and unmutes all remote video, so it only receives.
     */
    private void initAgoraSDK(Context context) {
        rtcEngine.enableVideo();
        rtcEngine.setLocalRenderMode(1);
        if (roleOfWatcher()) {
            Dog.i(TAG, "is role fo watcher");
        }
        if (roleOfWatcher()) {
            rtcEngine.enableLocalVideo(false);
            rtcEngine.muteLocalAudioStream(true);
            rtcEngine.muteLocalVideoStream(true);
            rtcEngine.muteAllRemoteVideoStreams(false);
        }
    }

    /**
     * Only non-watchers get a local renderer. It is attached to the engine and stored in views
     * under a key derived from mobile, change-uid mode and uid, which can differ from
     * getRoomUserId. notifyViewsChange runs for watchers too.
     */
    private void initLocalVideo(Context context) {
        if (!roleOfWatcher()) {
            SurfaceView ssv = RtcEngine.CreateRendererView(context);
            ssv.setZOrderOnTop(true);
            ssv.setZOrderMediaOverlay(true);
            rtcEngine.setupLocalVideo(new VideoCanvas(ssv));
            final String mobile = channelInfo.get("mobile");
            final String uid = channelInfo.get("uid");
            String suid = ZMMediaHelper.getUidByPhoneNumberStr(mobile, isChangeUidMode(), uid);
            ZMSurfaceViewImpl surfaceView = new ZMSurfaceViewImpl(ssv, suid);
            Dog.i(TAG, "init local video,mobile=" + mobile + ",uid=" + suid);
            views.put(suid, surfaceView);
        }
        notifyViewsChange();
    }

    private void userJoin(final String suid) {
        // A uid that already has a view is not recreated. parseInt runs before the null checks, so
        // a non-numeric uid throws into onUserJoined's catch.
        if (!views.keySet().contains(suid)) {
            int uid = Integer.parseInt(suid);
            if (context == null || rtcEngine == null) {
                return;
            }
            SurfaceView ssv = RtcEngine.CreateRendererView(context);
            final int ret = rtcEngine.setupRemoteVideo(new VideoCanvas(ssv, 1, uid));
            ZMSurfaceViewImpl surfaceView = new ZMSurfaceViewImpl(ssv, suid);
            Dog.i(TAG, "remote SurfaceView uid=" + suid + ",successCode=" + ret + ",remoteView=" + ssv);
            views.put(suid, surfaceView);
        }
        notifyViewsChange();
    }

    /**
     * Builds the renderer set from ZMMediaUserStore instead of from the joining uid alone. When
     * the joining uid is "1", the teacher's view is bound to remote uid 1 rather than to the uid
     * derived from the teacher's mobile. Users with the watcher role, or whose mobile gives an
     * empty uid, get no view.
     */
    private void userListUpdate(final String uidUsingByTA) {
        ArrayList<String> uids = new ArrayList<>();
        final ArrayList<ZMMediaUser> users = ZMMediaUserStore.getInstance().getUsers();
        boolean forceAudio = "1".equals(uidUsingByTA);
        String teacherUid = "";
        for (ZMMediaUser user : users) {
            final String uid = ZMMediaHelper.getUidByPhoneNumberStr(user.getMobile());
            if (!TextUtils.isEmpty(uid) && !user.getRole().equals("watcher")) {
                uids.add(uid);
            }
            if (forceAudio && user.getRole().equals("teacher")) {
                teacherUid = uid;
            }
        }
        // A live view of the map's keys, so entries added in this loop are seen by later
        // iterations.
        Set<String> currentViews = views.keySet();
        for (String suid : uids) {
            if (!currentViews.contains(suid)) {
                int uid = Integer.parseInt(suid);
                if (context == null || rtcEngine == null) {
                    continue;
                }
                // A uid already in playingUser is never given a new renderer here, even if its
                // entry in views has been removed; only onLifecycleDestroy clears this set.
                if (playingUser.contains(suid)) {
                    continue;
                }
                SurfaceView ssv = RtcEngine.CreateRendererView(context);
                // Prepare the Remote Video View
                final int ret;
                if (forceAudio && suid.equals(teacherUid)) {
                    //老师的视图绑定到uid 1
                    ret = rtcEngine.setupRemoteVideo(new VideoCanvas(ssv, 1, 1));
                } else {
                    ret = rtcEngine.setupRemoteVideo(new VideoCanvas(ssv, 1, uid));
                }
                ZMSurfaceViewImpl surfaceView = new ZMSurfaceViewImpl(ssv, suid);
                Dog.i(TAG, "remote SurfaceView uid=" + suid + ",successCode=" + ret + ",remoteView=" + ssv);
                views.put(suid, surfaceView);
                //记录已经处于连接中的uid
                playingUser.add(suid);
            }
        }
        notifyViewsChange();
    }

    /**
     * Unmutes the published stream, reports the change under the local uid, then lets the base
     * class update its own local-video state.
     */
    @Override
    public void openLocalVideo() {
        rtcEngine.muteLocalVideoStream(false);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
        toOpenLocalVideo();
    }

    @Override
    public void openLocalAudio() {
        rtcEngine.muteLocalAudioStream(false);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalVideo() {
        // Mirror of openLocalVideo: mute first, report, then the base class handler.
        rtcEngine.muteLocalVideoStream(true);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
        toCloseLocalVideo();
    }

    @Override
    public void closeLocalAudio() {
        rtcEngine.muteLocalAudioStream(true);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), true);
    }

    /**
     * Unlike closeLocalVideo, these two pass straight to the engine and report no mute event.
     */
    @Override
    public void muteLocalVideoStream(boolean mute) {
        Dog.i(TAG, "muteLocalVideoStream=" + mute);
        this.rtcEngine.muteLocalVideoStream(mute);
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        Dog.i(TAG, "muteAllRemoteVideoStreams=" + mute);
        this.rtcEngine.muteAllRemoteVideoStreams(mute);
    }

    /**
     * A null array returns 0 without reaching the base class. Each id is parsed and unmuted on its
     * own, so for ["12","x"] uid 12 is unmuted, "x" is logged as an error, and the base result is
     * returned.
     */
    @Override
    public int openRemoteAudio(String[] userIds) {
        if (userIds == null)
            return 0;
        for (String u : userIds) {
            Dog.i(TAG, "openRemoteAudio user=" + u);
            try {
                int userId = Integer.parseInt(u);
                final int result = rtcEngine.muteRemoteAudioStream(userId, false);
                Dog.i(TAG, "openRemoteAudio result=" + result);
            } catch (Exception exception) {
                exception.printStackTrace();
                Dog.e(TAG, "openRemoteAudio error=" + exception.getMessage());
            }
        }
        return super.openRemoteAudio(userIds);
    }

    @Override
    public int openRemoteVideo(String[] userIds) {
        if (userIds == null)
            return 0;
        for (String u : userIds) {
            Dog.i(TAG, "openRemoteVideo user=" + u);
            try {
                int userId = Integer.parseInt(u);
                final int result = rtcEngine.muteRemoteVideoStream(userId, false);
                Dog.i(TAG, "openRemoteVideo result=" + result);
            } catch (Exception exception) {
                exception.printStackTrace();
                Dog.e(TAG, "openRemoteVideo error=" + exception.getMessage());
            }
        }
        return super.openRemoteVideo(userIds);
    }

    /**
     * Same per-id handling as openRemoteAudio, with the streams muted instead of unmuted.
     */
    @Override
    public int closeRemoteAudio(String[] userIds) {
        if (userIds == null)
            return 0;
        for (String u : userIds) {
            Dog.i(TAG, "closeRemoteAudio user=" + u);
            try {
                int userId = Integer.parseInt(u);
                final int result = rtcEngine.muteRemoteAudioStream(userId, true);
                Dog.i(TAG, "closeRemoteAudio result=" + result);
            } catch (Exception exception) {
                exception.printStackTrace();
                Dog.e(TAG, "closeRemoteAudio error=" + exception.getMessage());
            }
        }
        return super.closeRemoteAudio(userIds);
    }

    @Override
    public int closeRemoteVideo(String[] userIds) {
        if (userIds == null)
            return 0;
        for (String u : userIds) {
            Dog.i(TAG, "closeRemoteVideo user=" + u);
            try {
                int userId = Integer.parseInt(u);
                final int result = rtcEngine.muteRemoteVideoStream(userId, true);
                Dog.i(TAG, "closeRemoteVideo result=" + result);
            } catch (Exception exception) {
                exception.printStackTrace();
                Dog.e(TAG, "closeRemoteVideo error=" + exception.getMessage());
            }
        }
        return super.closeRemoteVideo(userIds);
    }

    @Override
    public void onLifecycleStart() {
        super.onLifecycleStart();
        Dog.i(TAG, "onLifecycleStart");
    }

    @Override
    public void onLifecycleStop() {
        super.onLifecycleStop();
        Dog.i(TAG, "onLifecycleStop");
    }

    /**
     * A watcher skips enableLocalVideo because initAgoraSDK already turned its capture off; the
     * preview is stopped for every role. resumeLocalCamera does not restart the preview.
     */
    @Override
    public void pauseLocalCamera() {
        Dog.i(TAG, "pauseLocalCamera");
        try {
            if (!roleOfWatcher()) {
                Dog.i(TAG, "enableLocalVideo false");
                rtcEngine.enableLocalVideo(false);
            }
            Dog.i(TAG, "stopPreview");
            rtcEngine.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "pauseLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void resumeLocalCamera() {
        Dog.i(TAG, "resumeLocalCamera");
        try {
            if (!roleOfWatcher()) {
                Dog.i(TAG, "enableLocalVideo true");
                rtcEngine.enableLocalVideo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "resumeLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void onLifecyclePause() {
        super.onLifecyclePause();
        Dog.i(TAG, "onLifecyclePause");
    }

    @Override
    public void onLifecycleResume() {
        super.onLifecycleResume();
        Dog.i(TAG, "onLifecycleResume");
    }

    /**
     * Teardown order matters: the handler loses its callback and is finished first, so engine
     * events stop reaching the listener; then the engine is released; then views and playingUser
     * are cleared and disposables dropped; the base class runs last. Each step has its own try, so
     * a failure does not skip the next one.
     */
    @Override
    public void onLifecycleDestroy() {
        Dog.i(TAG, "onLifecycleDestroy");
        try {
            if (eventHandler != null) {
                eventHandler.setCallback(null);
                eventHandler.onFinish();
                eventHandler = null;
            }
            if (changeListener != null) {
                changeListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logError(e, ERROR_POSITION_DESTROY_1);
        }

        clearAgora();
        try {
            if (views != null) {
                views.clear();
            }
            if (playingUser != null) {
                playingUser.clear();
            }
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            logError(e, ERROR_POSITION_DESTROY_3);
        }
        super.onLifecycleDestroy();
    }

    /**
     * leaveChannel is called only if a room was joined. LEAVE_ROOM is always reported, followed by
     * success or failure depending on the result code.
     */
    private void clearAgora() {
        try {
            if (rtcEngine != null) {
                if (!isJustLocalPreview()) {
                    final int result = rtcEngine.leaveChannel();
                    onStateChange(ZMMediaCoreEvent.LEAVE_ROOM, getJoinRoomTimeDiff());
                    if (result == 0) {
                        onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS, getJoinRoomTimeDiff());
                    } else {
                        onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_FAILED, getJoinRoomTimeDiff());
                    }
                }
                // The engine is destroyed on its own thread so the caller does not wait on it.
                // rtcEngine is cleared afterwards.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RtcEngine.destroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, "agora_kill").start();
                rtcEngine = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logError(e, ERROR_POSITION_DESTROY_2);
        }
    }

    @Override
    public void exitBigClassroom() {
        super.exitBigClassroom();
        // Leaving a big classroom runs the full teardown, so the engine is gone afterwards.
        onLifecycleDestroy();
    }

    /**
     * Bad/normal state flags and consecutive-sample counters for CPU and network. A bad flag is
     * set when enough bad samples arrive in a row and cleared only after enough good samples in a
     * row.
     */
    private boolean hasBadCPU;
    private boolean hasBadNetwork;
    private int cupTotalBadCount = 0;
    private int cupTotalNormalCount = 0;
    private int netWorkBadCount = 0;
    private int netWorkNormalCount = 0;

    /**
     * Counts consecutive samples at or above badCpuValue. With badCpuValue 70 and badCpuCount 3,
     * samples 80, 85, 90 fire BAD_CPU on the third and reset the count, so a steady high load
     * fires again every three samples; a single lower sample restarts the count.
     */
    private void checkCPUBad(double cpuApp) {
        if (cpuApp >= config.agora.badCpuValue) {
            cupTotalBadCount++;
            if (cupTotalBadCount == config.agora.badCpuCount) {
                hasBadCPU = true;
                onStateChangeWithParam(ZMMediaCoreEvent.BAD_CPU, "cpu", "" + cpuApp);
                cupTotalBadCount = 0;
            }
        } else {
            cupTotalBadCount = 0;
        }
    }

    /**
     * Counts only while hasBadCPU is set; any high sample, or no bad state, zeroes the counter.
     * After normalCpuCount low samples in a row, NORMAL_CPU is reported and the flag cleared.
     */
    private void checkCPUNormal(double cpuApp) {
        if (cpuApp < config.agora.badCpuValue && hasBadCPU) {
            cupTotalNormalCount++;
            if (cupTotalNormalCount == config.agora.normalCpuCount) {
                hasBadCPU = false;
                onStateChangeWithParam(ZMMediaCoreEvent.NORMAL_CPU, "cpu", "" + cpuApp);
                cupTotalNormalCount = 0;
            }
        } else {
            cupTotalNormalCount = 0;
        }
    }

    /**
     * Higher txQuality values count as worse. BAD_NETWORK fires on each badNetworkCount
     * consecutive samples at or above badNetworkValue, and any better sample resets the run.
     */
    private void checkNetworkBad(int txQuality) {
        if (txQuality >= config.agora.badNetworkValue) {
            netWorkBadCount++;
            if (netWorkBadCount == config.agora.badNetworkCount) {
                onStateChange(ZMMediaCoreEvent.BAD_NETWORK);
                hasBadNetwork = true;
                netWorkBadCount = 0;
            }
        } else {
            netWorkBadCount = 0;
        }
    }

    /**
     * Recovery needs normalNetworkCount consecutive samples below badNetworkValue while
     * hasBadNetwork is set; then NORMAL_NETWORK is reported once and the flag cleared.
     */
    private void checkNetworkNormal(int txQuality) {
        if (txQuality < config.agora.badNetworkValue && hasBadNetwork) {
            netWorkNormalCount++;
            if (netWorkNormalCount == config.agora.normalNetworkCount) {
                onStateChange(ZMMediaCoreEvent.NORMAL_NETWORK);
                hasBadNetwork = false;
                netWorkNormalCount = 0;
            }
        } else {
            netWorkNormalCount = 0;
        }
    }

    /**
     * Creates the per-uid state on first use. A frame rate below badRemoteVideoValue on
     * badRemoteVideoCount samples in a row reports BAD_REMOTE_VIDEO for that uid and restarts the
     * run.
     */
    private void checkRemoteVideoFrameRateBad(String uid, int rxFps) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            state = new ZMMediaRemoteUserAVState(uid);
            remoteUserAVState.put(uid, state);
        }
        if (rxFps < config.agora.badRemoteVideoValue) {
            state.badCount++;
            if (state.badCount == config.agora.badRemoteVideoCount) {
                onStateChangeWithUid(ZMMediaCoreEvent.BAD_REMOTE_VIDEO, uid);
                state.hasBadRemoteVideo = true;
                state.badCount = 0;
            }
        } else {
            state.badCount = 0;
        }
    }

    /**
     * Relies on the bad check having already created the state; checkRemoteVideo calls the two in
     * that order. The normal counter advances only while the uid is flagged bad.
     */
    private void checkRemoteVideoFrameRateNormal(String uid, int rxFps) {
        ZMMediaRemoteUserAVState state = remoteUserAVState.get(uid);
        if (state == null) {
            Dog.e("checkRemoteVideoFrameRateNormal sth wrong...");
            return;
        }
        if (rxFps >= config.agora.badRemoteVideoValue && state.hasBadRemoteVideo) {
            state.normalCount++;
            if (state.normalCount == config.agora.normalRemoteVideoCount) {
                onStateChangeWithUid(ZMMediaCoreEvent.NORMAL_REMOTE_VIDEO, uid);
                state.hasBadRemoteVideo = false;
                state.normalCount = 0;
            }
        } else {
            state.normalCount = 0;
        }
    }

    /**
     * Reports REMOTE_VIDEO_FROZEN only for a state value of 3; every other value does nothing.
     */
    private void checkRemoteVideoFrozen(int uid, int state) {
        if (state == 3) {
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FROZEN, String.valueOf(uid));
        }
    }

    /**
     * Reports REMOTE_VIDEO_PLAY only for a state value of 1.
     */
    private void checkRemoteVideoRestore(int uid, int state) {
        if (state == 1) {
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_PLAY, String.valueOf(uid));
        }
    }

    /**
     * The counter grows even while local video is closed or not yet started, but the event needs
     * the count to equal badLocalVideoCount at a moment those checks pass. A count that grows past
     * it while skipped fires nothing until a sample at or above the threshold resets it to zero.
     */
    private void checkLocalVideoFrameRateBad(int rxFps) {
        if (rxFps < config.agora.badLocalVideoValue) {
            localVideoFrameRateBadCount++;
            if (localVideoClose) {
                return;
            }
            if (!isLocalVideoSuccess()) {
                return;
            }
            if (localVideoFrameRateBadCount == config.agora.badLocalVideoCount) {
                onStateChange(ZMMediaCoreEvent.BAD_LOCAL_VIDEO);
                hasBadLocalVideo = true;
                localVideoFrameRateBadCount = 0;
            }
        } else {
            localVideoFrameRateBadCount = 0;
        }
    }

    /**
     * Same rule for recovery: the normal counter grows only while hasBadLocalVideo is set, and
     * NORMAL_LOCAL_VIDEO needs the count to equal normalLocalVideoCount while local video is open
     * and started.
     */
    private void checkLocalVideoFrameRateNormal(int rxFps) {
        if (rxFps >= config.agora.badLocalVideoValue && hasBadLocalVideo) {
            localVideoFrameRateNormalCount++;
            if (localVideoClose) {
                return;
            }
            if (!isLocalVideoSuccess()) {
                return;
            }
            if (localVideoFrameRateNormalCount == config.agora.normalLocalVideoCount) {
                onStateChange(ZMMediaCoreEvent.NORMAL_LOCAL_VIDEO);
                hasBadLocalVideo = false;
                localVideoFrameRateNormalCount = 0;
            }
        } else {
            localVideoFrameRateNormalCount = 0;
        }
    }

    /***音频Api***/

    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        // The mixing methods pass straight to the engine and return its result code unchanged;
        // none checks rtcEngine for null, so they must not be called before setUp or after
        // teardown.
        final int result = rtcEngine.startAudioMixing(filePath, loopback, replace, cycle);
        Dog.i(TAG, "startAudioMixing(" + filePath + "," + loopback + "," + replace + "," + cycle + "),result=" + result);
        return result;
    }

    @Override
    public int stopAudioMixing() {
        final int result = rtcEngine.stopAudioMixing();
        Dog.i(TAG, "stopAudioMixing=" + result);
        return result;
    }

    @Override
    public int pauseAudioMixing() {
        final int result = rtcEngine.pauseAudioMixing();
        Dog.i(TAG, "pauseAudioMixing=" + result);
        return result;
    }

    @Override
    public int resumeAudioMixing() {
        final int result = rtcEngine.resumeAudioMixing();
        Dog.i(TAG, "resumeAudioMixing=" + result);
        return result;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        final int result = rtcEngine.adjustAudioMixingVolume(volume);
        Dog.i(TAG, "adjustAudioMixingVolume=" + result);
        return result;
    }

    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) {
        final int result = rtcEngine.adjustAudioMixingPlayoutVolume(volume);
        Dog.i(TAG, "adjustAudioMixingPlayoutVolume=" + result);
        return result;
    }

    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        final int result = rtcEngine.adjustAudioMixingPublishVolume(volume);
        Dog.i(TAG, "adjustAudioMixingPublishVolume=" + result);
        return result;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        final int result = rtcEngine.getAudioMixingPlayoutVolume();
        Dog.i(TAG, "getAudioMixingPlayoutVolume=" + result);
        return result;
    }

    @Override
    public int getAudioMixingPublishVolume() {
        final int result = rtcEngine.getAudioMixingPublishVolume();
        Dog.i(TAG, "getAudioMixingPublishVolume=" + result);
        return result;
    }

    @Override
    public int getAudioMixingDuration() {
        final int result = rtcEngine.getAudioMixingDuration();
        Dog.i(TAG, "getAudioMixingDuration=" + result);
        return result;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        final int result = rtcEngine.getAudioMixingCurrentPosition();
        Dog.i(TAG, "getAudioMixingCurrentPosition=" + result);
        return result;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        final int result = rtcEngine.setAudioMixingPosition(pos);
        Dog.i(TAG, "setAudioMixingPosition(" + pos + "),result=" + result);
        return result;
    }

    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
        final int result = rtcEngine.setMixedAudioFrameParameters(sampleRate, samplesPerCall);
        Dog.i(TAG, "setMixedAudioFrameParameters(" + sampleRate + "," + samplesPerCall + "),result=" + result);
        return result;
    }

    @Override
    public double getEffectsVolume() {
        // Effect volume and per-effect calls go through the engine's AudioEffectManager and return
        // its values as they are.
        final double result = rtcEngine.getAudioEffectManager().getEffectsVolume();
        Dog.i(TAG, "getEffectsVolume=" + result);
        return result;
    }

    @Override
    public int setEffectsVolume(double volume) {
        final int result = rtcEngine.getAudioEffectManager().setEffectsVolume(volume);
        Dog.i(TAG, "setEffectsVolume=" + result);
        return result;
    }

    @Override
    public int setVolumeOfEffect(int soundId, double volume) {
        final int result = rtcEngine.getAudioEffectManager().setVolumeOfEffect(soundId, volume);
        Dog.i(TAG, "setVolumeOfEffect=" + result);
        return result;
    }

    /**
     * Returns -1 when the engine is gone or the call throws; otherwise the manager's result is
     * returned. The overload below adds the publish flag with the same handling.
     */
    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
        int result = -1;
        if (rtcEngine == null) {
            Dog.e(TAG, "playEffect but engine = null" + result);
            return result;
        }
        try {
            result = rtcEngine.getAudioEffectManager().playEffect(soundId, filePath, loopCount, pitch, pan, gain);
        } catch (Exception exception) {
            exception.printStackTrace();
            Dog.e(TAG, "playEffect error", exception);
        }
        Dog.i(TAG, "playEffect=" + result);
        return result;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        int result = -1;
        if (rtcEngine == null) {
            Dog.e(TAG, "playEffect2 but engine = null" + result);
            return result;
        }
        try {
            result = rtcEngine.getAudioEffectManager().playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish);
        } catch (Exception exception) {
            exception.printStackTrace();
            Dog.e(TAG, "playEffect2 error", exception);
        }
        Dog.i(TAG, "playEffect2=" + result);
        return result;
    }

    /**
     * stopEffect, stopAllEffects, pauseEffect and resumeEffect share the same guard: -1 with no
     * engine or on an exception.
     */
    @Override
    public int stopEffect(int soundId) {
        int result = -1;
        if (rtcEngine == null) {
            Dog.e(TAG, "stopEffect but rtcEngine = null");
            return result;
        }
        try {
            result = rtcEngine.getAudioEffectManager().stopEffect(soundId);
        } catch (Exception exception) {
            exception.printStackTrace();
            Dog.e(TAG, "stopEffect error", exception);
        }
        Dog.i(TAG, "stopEffect=" + result);
        return result;
    }

    @Override
    public int stopAllEffects() {
        int result = -1;
        if (rtcEngine == null) {
            Dog.e(TAG, "stopAllEffects but rtcEngine = null");
            return result;
        }
        try {
            result = rtcEngine.getAudioEffectManager().stopAllEffects();
        } catch (Exception exception) {
            exception.printStackTrace();
            Dog.e(TAG, "stopAllEffects error", exception);
        }
        Dog.i(TAG, "stopAllEffects=" + result);
        return result;
    }

    /**
     * Preloading and unloading have no null guard, unlike play and stop.
     */
    @Override
    public int preloadEffect(int soundId, String filePath) {
        final int result = rtcEngine.getAudioEffectManager().preloadEffect(soundId, filePath);
        Dog.i(TAG, "preloadEffect=" + result);
        return result;
    }

    @Override
    public int unloadEffect(int soundId) {
        final int result = rtcEngine.getAudioEffectManager().unloadEffect(soundId);
        Dog.i(TAG, "unloadEffect=" + result);
        return result;
    }

    @Override
    public int pauseEffect(int soundId) {
        int result = -1;
        if (rtcEngine == null) {
            return result;
        }
        try {
            result = rtcEngine.getAudioEffectManager().pauseEffect(soundId);
        } catch (Exception exception) {
            exception.printStackTrace();
            Dog.e(TAG, "pauseEffect error", exception);
        }
        Dog.i(TAG, "pauseEffect=" + result);
        return result;
    }

    /**
     * pauseAllEffects and resumeAllEffects call the manager directly, with no null guard or
     * exception handling.
     */
    @Override
    public int pauseAllEffects() {
        final int result = rtcEngine.getAudioEffectManager().pauseAllEffects();
        Dog.i(TAG, "pauseAllEffects=" + result);
        return result;
    }

    @Override
    public int resumeEffect(int soundId) {
        int pos = -1;
        if (rtcEngine == null) {
            Dog.i(TAG, "resumeEffect but rtcEngine = null" + pos);
            return pos;
        }
        try {
            pos = rtcEngine.getAudioEffectManager().resumeEffect(soundId);
        } catch (Exception exception) {
            exception.printStackTrace();
            Dog.e(TAG, "resumeEffect error", exception);
        }
        Dog.i(TAG, "resumeEffect=" + pos);
        return pos;
    }

    @Override
    public int resumeAllEffects() {
        final int pos = rtcEngine.getAudioEffectManager().resumeAllEffects();
        Dog.i(TAG, "resumeAllEffects=" + pos);
        return pos;
    }

    /**
     * Switches local audio with enableLocalAudio instead of muting the published stream as
     * closeLocalAudio does, and reports no mute event; resumeLocalAudio reverses it.
     */
    @Override
    public int pauseLocalAudio() {
        final int pos = rtcEngine.enableLocalAudio(false);
        Dog.i(TAG, "pauseLocalAudio=" + pos);
        return pos;
    }

    @Override
    public int resumeLocalAudio() {
        final int pos = rtcEngine.enableLocalAudio(true);
        Dog.i(TAG, "resumeLocalAudio=" + pos);
        return pos;
    }

}
