/*
 * Connects the base media processor to TRTC rooms. setUp loads config and channel info, picks the
 * room and user ids, starts an HTTP request for a user signature and registers an inner listener
 * on the shared TRTCCloud instance. joinRoom sets up encoding, starts local capture for
 * non-watchers and enters the room once a signature exists. The listener turns SDK callbacks into
 * StreamInfo entries, video surfaces and state events, and grades stream health against thresholds
 * from config. The streams list and the inherited views map are shared with Timer threads and
 * listener callbacks, and every access goes through userViewsSync. setUp must run first because it
 * creates trtcCloud and loads config; onLifecycleDestroy exits the room and releases the shared
 * instance.
 */
package com.cyvozo.media.tencent_v2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.ZmTimerTask;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;
import com.cyvozo.media.net.OkHttp3Helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every TRTC call goes through trtcCloud, which is null before setUp and again after
 * onLifecycleDestroy, so media calls are only valid between those two points.
 */
public class ZMMediaProcessByTencentV2 extends DefaultZMMediaProcessor {

    // Constants
    private static final String TAG = "zm_media_tracker";

    // Fields
    private int times = 0;
    /**
     * Stays -1 until getAppid reads the value from the config loader; it is passed unchanged into
     * TRTCParams.
     */
    private int sdkAppId = -1;
    /**
     * Counts consecutive statistics rounds with a low local frame rate; the normal branch resets
     * it, and norPushCount below is reset by the bad branch.
     */
    private int abPushCount = 0;
    private int norPushCount = 0;
    /**
     * Milliseconds from the enterRoom call to a successful onEnterRoom; first-frame reports add it
     * to each stream's own elapsed time.
     */
    private long connectingElapse = 0;
    /**
     * Epoch milliseconds taken just before trtcCloud.enterRoom; getDiffTime measures from this
     * point.
     */
    private long startJoinRoomTime = 0;
    private String roomId = null;
    private String userId = null;
    /**
     * Volatile because the OkHttp callback thread writes it while waitUserSig polls it from the
     * joining thread.
     */
    private volatile String userSig = null;
    private String userSig01 = null;
    private String userSig02 = null;
    private String userSig03 = null;
    private Context context = null;
    private boolean watcher = false;
    /**
     * Set when BAD_LOCAL_VIDEO is reported, so that NORMAL_LOCAL_VIDEO is sent only after a bad
     * period.
     */
    private boolean isBadPush = false;
    private boolean bigClassroom = false;
    private boolean liveBroadcast = false;
    /**
     * Read by the join timeout task; set by onEnterRoom and cleared on error -3301.
     */
    private boolean isJoinRoomSuc = false;
    private boolean isDisconnected = false;
    /**
     * While true, check_REMOTE_VIDEO_FROZEN does not report frozen remote video.
     */
    private boolean isLifecyclePause = false;
    /**
     * The first-sent-frame callbacks set these two flags; the local capture timer reports a
     * failure for each flag that is still false when its threshold is reached.
     */
    private boolean isFirstVideoCaptured = false;
    private boolean isFirstAudioCaptured = false;
    /**
     * Each timer field stays null until its check starts and is set back to null when the task
     * cancels itself, which lets the next start create a fresh timer.
     */
    private Timer checkJoinRoomTimer = null;
    private Timer checkDisconnectTimer = null;
    private Timer checkLocalAVTimer = null;
    /**
     * Created by startLocalVideo and therefore null for watchers; openLocalVideo and
     * resumeLocalCamera check it before use.
     */
    private TXCloudVideoView localView = null;
    /**
     * Lock for both the streams list and the inherited views map, which listener callbacks, timer
     * tasks and caller methods all touch.
     */
    private Object userViewsSync = new Object();
    private TRTCCloud  trtcCloud = null;
    private TRTCCloudListenerImpl trtcListener = null;
    private TRTCCloudDef.TRTCParams trtcParams = null;
    private TRTCGetUserIDAndUserSig mUserInfoLoader = null;
    private ZMMediaStatusConfig.Tencentv2Config config = null;
    /**
     * One entry per user seen in the room, including the local user added by startLocalVideo;
     * lookups return the first entry whose userId is equal.
     */
    private ArrayList<StreamInfo> streams = new ArrayList<StreamInfo>();
    private ZMMediaAudioQuality pushMediaAudioQuality = new ZMMediaAudioQuality();
    private ZMMediaAudioQuality localMediaAudioQuality = new ZMMediaAudioQuality();
    private ZMMediaNetworkQuality pushNetworkQuality = new ZMMediaNetworkQuality();
    /**
     * A single instance reused for every network report, so the callback receives the same object,
     * changed in place, on each call.
     */
    private ZMMediaNetworkQuality networkQuality = new ZMMediaNetworkQuality();
    /**
     * Reused in the same way for every remote statistics report.
     */
    private ZMMediaRemoteVideoStats zmMediaRemoteVideoStats = new ZMMediaRemoteVideoStats();

    /**
     * Uses "tencent2" as the channel name; the protected constructor lets a subclass pass a
     * different one.
     */
    public ZMMediaProcessByTencentV2(Context context, HashMap<String, String> channelInfo) {
        this("tencent2", context, channelInfo);
    }

    protected ZMMediaProcessByTencentV2(String channelName, Context context, HashMap<String, String> channelInfo) {
        super(channelName, context, channelInfo);

        // Kept so later calls can create SurfaceViews and the config loader.
        this.context = context;
    }

    @Override
    public void setUp(Context context) {
        super.setUp(context);

        // Loaded before anything else, since the signature request reads sigServerUrl and
        // sigServerPwd and the timers and statistics read their thresholds from it.
        config = ZMMediaConfigStore.getInstance().getConfig().tencentv2;
        Dog.i("--->Config center: " + config.toLogString());

        // The three channel checks run before any key is read, so roomId falls back to lesson_uid
        // when empty and the role and scene flags are settled.
        fixRoomId(this.channelInfo);
        checkRole(this.channelInfo);
        checkLiveBroadcast(this.channelInfo);

        roomId = this.channelInfo.get("roomId");

        String mobile = this.channelInfo.get("mobile");

        // Watchers get a numeric id taken from the clock; all other roles get an id derived from
        // the mobile number.
        if (roleOfWatcher()) {
            userId = Integer.toString(getWatcherUid());
        } else {
            userId = ZMMediaHelper.getUidByPhoneNumberStr(mobile);

            // A short id is only logged; setup carries on with it.
            if (userId.length() < 9) {
                Dog.i(TAG, "-->error userId: " + userId + "  mobile: " + mobile);
            }
        }

        userSig03 = "eJxlz09PgzAYx-E7r6LhqtGnVIJ4mwMjipVpwcxLg1CwmgGjdX8wvncnZlmTXZ7L55v88nxbCCGbxc9neVG0X43metsJG10hG*zTA3adLHmuOenLIxSbTvaC55UW-YjYdV0HwGxkKRotK7kvdgoEO76RqPKTjzv-xQWAAx5gYiayHvEhnE*jWaDTlzqmjHavYfXUu436CAm5uV1lmdLXSb1eBqoh5ZRetrPofUJPaOo-Tpbedh6o*A2zZLOI4DwbUlnckyFlTNzlyQBynRmTWi7E-ikf7w54hq5Er2TbjIED2MUO*fsMbOvH*gWUzV1Q";
        userSig02 = "eJxlj8FugkAURfd8BWHdNI9B1DZxQZEmKEZqpSCbCYWHTKQMDiNVmv57U2xTkt7tObk390NRVVXbes*3SZryUyWpvNSoqfeqBtrNH6xrltFEUkNk-yCeayaQJrlE0UPdNE0CMHRYhpVkOfsxQnylUsiUAhlITXag-dK1ZQRAYAK6MVTYvocrJ7DdJ7vreOHOy0z66zveem0RuZewEifo3o3FcRzNjV2OhVXCxnL38aEcnV-ixwdnye3CWmKY7ppjsV5hFdgejyNn4fvRtnXCYDaYlOwNf2*NTTKdwmRAWxQN41UvENBNnRjwHU35VL4AUu9gdw__";
        userSig01 = "eJxlj11PgzAYhe-5FYTbGfu2pYN5tzhUCLoYp5OrBtsyG7466D7U*N8XUSOJ5-Z5ck7Oh*O6rrdKH85zIdpdY7l9M8pzL1wPvLM-aIyWPLecdvIfVEejO8XzwqpugJgxRgDGjpaqsbrQP8ZavXDbWcEBj6RelnxY*m7xAQgEgOlY0ZsB3kbZZXy-QHSHlylhkWkXGW3CiqCbmh7enwM528*ftmV2ta6S5STtD-HrPPGFP3ksjjG*M3kNKEFoG0ikp7Fg1QaDCKNZRcoqCa5Hk1bX6vfWlJEwhGBE96rrddsMAgHMMKHwFc-5dE6fAVzi";

        // getAppid may replace userSig01 with the first signature from config, but enterRoom sends
        // the field userSig, which the request below fills.
        getAppid();
        // Starts the asynchronous signature request early so the result is usually ready by
        // joinRoom; enterRoom asks again only if it is still missing.
        getTencentUserSignHost(userId);

        // Create TRTCCloud instance
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcListener = new TRTCCloudListenerImpl();
        // The listener is registered here, before joinRoom, so onEnterRoom and the other room
        // callbacks reach this object.
        trtcCloud.setListener(trtcListener);
    }

    @Override
    public void joinRoom() {
        // Can block the calling thread for up to about 5 seconds while waiting for the signature.
        enterRoom();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getRoomUserId() {
        return userId;
    }

    @Override
    public String getLessonUid() {
        // Returns the room id, which fixRoomId fills from lesson_uid when roomId is missing.
        return roomId;
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        Dog.i(TAG, "setCallback");
        super.setCallback(callback);
    }

    @Override
    public void openLocalVideo() {
        // localView exists only after startLocalVideo, so for watchers this call only logs an
        // error.
        if (localView != null) {
            trtcCloud.startLocalPreview(true, localView);
            // Each open or close also reports the new mute state under the local user id.
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
        } else {
            Dog.e("LocalView is null, so it can not open");
        }
    }

    @Override
    public void openLocalAudio() {
        trtcCloud.startLocalAudio();
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalVideo() {
        trtcCloud.stopLocalPreview();
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
    }

    @Override
    public void closeLocalAudio() {
        trtcCloud.stopLocalAudio();
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), true);
    }

    /**
     * The audio mixing calls map onto TRTC background music calls, and these wrappers return 0 in
     * every case.
     */
    @Override
    public int stopAudioMixing() {
        trtcCloud.stopBGM();
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        trtcCloud.resumeBGM();
        return 0;
    }

    @Override
    public int startAudioMixing(String filepath, boolean loopback, boolean replace, int cycle) {
        trtcCloud.playBGM(filepath, null);
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        trtcCloud.pauseBGM();
        return 0;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        trtcCloud.setBGMPosition(pos);
        return 0;
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        // The state event is sent before the SDK call, so it is reported even if that call fails.
        Pair<String, String> p01 = new Pair<>("boolean", String.valueOf(mute));
        onStateChangeWithParam(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, p01);
        trtcCloud.muteLocalVideo(mute);
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        Pair<String, String> p01 = new Pair<>("boolean", String.valueOf(mute));
        Pair<String, String> p02 = new Pair<>("msg", "all remote streams");
        onStateChangeWithParam(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, p01, p02);

        // Muting stops every remote view with one call; unmuting restarts each remote stream's
        // stored view and skips the local user's entry, which sits in the same list.
        if (mute) {
            trtcCloud.stopAllRemoteView();
        } else {
            synchronized (userViewsSync) {
                for (StreamInfo si : streams) {
                    if (!userId.equals(si.userId)) {
                        trtcCloud.startRemoteView(si.userId, si.txCloudVideoView);
                    }
                }
            }
        }
    }

    @Override
    public int openRemoteAudio(String[] audios) {

        // A null array returns -1 without calling the base class; an empty array goes straight to
        // the base class.
        if (audios == null) {
            return -1;
        }

        for (String uid : audios) {
            // Only users that already have a StreamInfo are unmuted; the rest are logged, and the
            // base class still receives the whole array.
            String id = findUserInList(uid);
            if (id != null) {
                trtcCloud.muteRemoteAudio(uid, false);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }

        return super.openRemoteAudio(audios);
    }

    @Override
    public int openRemoteVideo(String[] videos) {

        if (videos == null) {
            return -1;
        }

        for (String uid : videos) {
            // A view exists only after playUserStream runs for that user, so asking before the
            // user's video becomes available only logs.
            TXCloudVideoView txCloudVideoView = findDisViewInList(uid);
            if (txCloudVideoView != null) {
                trtcCloud.startRemoteView(uid, txCloudVideoView);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }

        return super.openRemoteVideo(videos);
    }

    @Override
    public int closeRemoteAudio(String[] audios) {

        if (audios == null) {
            return -1;
        }

        for (String uid : audios) {
            String id = findUserInList(uid);
            if (id != null) {
                trtcCloud.muteRemoteAudio(uid, true);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }

        return super.closeRemoteAudio(audios);
    }

    @Override
    public int closeRemoteVideo(String[] videos) {

        if (videos == null) {
            return -1;
        }

        for (String uid : videos) {
            // Only checks that the user is known, not that a view was started, before stopping the
            // remote view.
            String id = findUserInList(uid);
            if (id != null) {
                trtcCloud.stopRemoteView(uid);
            } else {
                Dog.e("Can not find user: " + uid);
            }
        }

        return super.closeRemoteVideo(videos);
    }

    @Override
    public void onLifecycleStart() {
        super.onLifecycleStart();
        // Clearing the pause flag lets frozen-video detection resume.
        isLifecyclePause = false;
    }

    @Override
    public void onLifecycleStop() {
        super.onLifecycleStop();
        // The camera is stopped on stop, and onLifecycleResume later restarts it through
        // resumeLocalCamera.
        pauseLocalCamera();
    }

    @Override
    public void pauseLocalCamera() {
        Dog.i(TAG, "pauseLocalCamera");

        try {

            // Watchers never started a local preview, so there is nothing to stop.
            if (!roleOfWatcher()) {
                Dog.i(TAG, "enableLocalVideo false");
                trtcCloud.stopLocalPreview();
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
            }

        } catch (Exception e) {
            e.printStackTrace();

            Dog.e(TAG, "pauseLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void resumeLocalCamera() {
        Dog.i(TAG, "resumeLocalCamera");

        // A null localView means startLocalVideo never ran (watcher role or not joined yet), so
        // there is no view to restart.
        if (localView == null) {
            Dog.e(TAG, "resumeLocalCamera error: localView is null");
            return;
        }

        try {
            if (!roleOfWatcher()) {
                Dog.i(TAG, "enableLocalVideo true");
                trtcCloud.startLocalPreview(true, localView);
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
            }

            Dog.i(TAG, "startPreview");

        } catch (Exception e) {
            e.printStackTrace();

            Dog.e(TAG, "resumeLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void onLifecyclePause() {
        super.onLifecyclePause();
        // Only sets the flag here; the camera itself is stopped in onLifecycleStop.
        isLifecyclePause = true;
        Dog.i(TAG, "onLifecyclePause");
    }

    @Override
    public void onLifecycleResume() {
        super.onLifecycleResume();
        Dog.i(TAG, "onLifecycleResume");
        resumeLocalCamera();
    }

    @Override
    public void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        Dog.i(TAG, "onLifecycleDestroy");

        if (trtcCloud != null) {
            // LEAVE_ROOM_SUCCESS is sent right after exitRoom returns rather than when onExitRoom
            // arrives; the listener is then removed so no later SDK callback reaches this object.
            onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM, this.userId, getDiffTime());
            trtcCloud.exitRoom();
            onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS, this.userId, getDiffTime());
            trtcCloud.setListener(null);
        }

        // The shared instance is destroyed even when trtcCloud was already null.
        TRTCCloud.destroySharedInstance();
        trtcCloud = null;
    }

    // Private methods
    private int getWatcherUid() {
        // Takes the six digits that come just before the last digit of the millisecond clock. For
        // example, "1234560123456" gives substring(6, 12) = "012345"; the leading 0 becomes 1, so
        // the id is 112345.
        String nowMillis = System.currentTimeMillis() + "";
        int length = nowMillis.length();
        String uidDigits = nowMillis.substring(length - 1 - 6, length - 1);
        if (uidDigits.startsWith("0")) {
            uidDigits = uidDigits.replaceFirst("0", "1");
        }

        return Integer.parseInt(uidDigits);
    }

    /**
     * setUp passes this.channelInfo, so the parameter and the field are the same map and the
     * fallback is written in place.
     */
    private void fixRoomId(HashMap<String, String> channelInfo) {
        String roomId = channelInfo.get("roomId");

        if (TextUtils.isEmpty(roomId)) {
            this.channelInfo.put("roomId", channelInfo.get("lesson_uid"));
        }
    }

    /**
     * When the config gives an app id of 0 or less, no user id or signature is read and sdkAppId
     * keeps that value.
     */
    private void getAppid() {
        mUserInfoLoader = new TRTCGetUserIDAndUserSig(context);
        sdkAppId = mUserInfoLoader.getSdkAppIdFromConfig();
        if (sdkAppId > 0) {
            mUserInfoLoader.getUserIdFromConfig();
            ArrayList<String> sigs = mUserInfoLoader.getUserSigFromConfig();
            if (sigs != null && sigs.size() > 0) {
                userSig01 = sigs.get(0);
            } else {
                Dog.e("Try to get userSig error");
            }
        }
    }

    /**
     * Returns the view of the first matching entry, or null when the user is unknown or their
     * video has not been played yet.
     */
    private TXCloudVideoView findDisViewInList(String uid) {
        synchronized (userViewsSync) {
            for (StreamInfo si : streams) {
                if (uid.equals(si.userId)) {
                    return si.txCloudVideoView;
                }
            }
        }

        return null;
    }

    /**
     * Returns the uid itself and serves only as a test of whether the user is in the list.
     */
    private String findUserInList(String uid) {
        synchronized (userViewsSync) {
            for (StreamInfo si : streams) {
                if (uid.equals(si.userId)) {
                    return si.userId;
                }
            }
        }

        return null;
    }

    /**
     * Drops the stream entry first, which also cancels its check timer. It then removes the view
     * under the lock, publishes the updated map and finally fires the remove event.
     */
    private void removeUser(String uid) {
        removeStreamInfo(uid);
        synchronized (userViewsSync) {
            views.remove(uid);
        }

        if (callback != null) {
            callback.onChangeOfSurfaceList(views);
        }

        notifyViewRemove(new ViewRemoveEvent(uid, null));
    }

    /**
     * One SurfaceView gets two wrappers: TXCloudVideoView for the SDK and ZMSurfaceViewImpl for
     * the views map. put replaces any earlier view stored under the same uid, and the callback
     * receives the whole map.
     */
    private TXCloudVideoView createAndSendVideoView(Context ctx, String uid, StreamInfo si) {
        SurfaceView sf = new SurfaceView(ctx);
        TXCloudVideoView txView = new TXCloudVideoView(sf);
        ZMSurfaceView v = new ZMSurfaceViewImpl(sf, uid);

        synchronized (userViewsSync) {
            views.put(uid, v);
            si.surfaceView = sf;
            si.txCloudVideoView = txView;
        }

        if (callback != null) {
            callback.onChangeOfSurfaceList(views);
        }

        return txView;
    }

    /**
     * Adds the local user to streams so lookups by userId also succeed for the local stream.
     */
    private void startLocalVideo() {
        StreamInfo selfStream;

        synchronized (userViewsSync) {
            selfStream = new StreamInfo(userId);
            selfStream.isStreamPlayed = true;
            selfStream.joinTime = System.currentTimeMillis();
            addStreamInfoToList(selfStream);
        }

        trtcCloud.enableCustomVideoCapture(false);
        // FIT is set here, but enterRoom calls setVideoFillMode(true) afterwards, which switches
        // the local view to FILL.
        trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        localView = createAndSendVideoView(context, userId, selfStream);
        trtcCloud.startLocalPreview(true, localView);

        // Reads the view that createAndSendVideoView just stored, so the local add event fires at
        // once instead of waiting for a first frame as remote users do.
        ZMSurfaceView sfv = views.get(userId);
        if (sfv != null) {
            notifyViewAdd(new ViewAddEvent(userId, sfv));
        }

        // Ticks every second starting at once. With localAudioTime 5 and localVideoTime 8, tick 5
        // checks audio, tick 8 checks video, and the timer then cancels itself.
        if (checkLocalAVTimer == null) {
            checkLocalAVTimer = new Timer();
            checkLocalAVTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    times++;

                    // Equality is used so that each failure is reported at most once.
                    if (!isFirstAudioCaptured && times == config.localAudioTime) {
                        onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_AUDIO_FAILED, userId);
                    }

                    if (!isFirstVideoCaptured && times == config.localVideoTime) {
                        onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_VIDEO_FAILED, userId);
                    }

                    if (times >= config.localAudioTime && times >= config.localVideoTime) {
                        checkLocalAVTimer.cancel();
                        checkLocalAVTimer = null;
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * true selects FILL and false selects FIT.
     */
    private void setVideoFillMode(boolean fit) {
        if (fit) {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    private void setVideoRotation(boolean normal) {
        if (normal) {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    private void enableAudioHandFree(boolean enable) {
        if (enable) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    private void enableGSensor(boolean enable) {
        if (enable) {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        } else {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    /**
     * 200 sets the volume report interval in milliseconds; 0 turns the reports off.
     */
    private void enableAudioVolumeEvaluation(boolean enable) {
        if (enable) {
            trtcCloud.enableAudioVolumeEvaluation(200);
        } else {
            trtcCloud.enableAudioVolumeEvaluation(0);
        }
    }

    private void enableVideoEncMirror(boolean enable) {
        trtcCloud.setVideoEncoderMirror(enable);
    }

    private void setLocalViewMirrorMode(int mode) {
        trtcCloud.setLocalViewMirror(mode);
    }

    private boolean isLiveBroadcast() {
        return liveBroadcast;
    }

    /**
     * Only the exact value "1" turns on the live scene; any other value, or a missing key, leaves
     * the video call scene.
     */
    private void checkLiveBroadcast(HashMap<String, String> channelInfo) {
        String value = channelInfo.get("live_broadcaster");

        Dog.i(TAG, "checkLiveBroadcast result=" + value);

        if ("1".equals(value)) {
            liveBroadcast = true;
        }
    }

    private void checkBigClassroom(HashMap<String, String> channelInfo) {
        String value = channelInfo.get("big_classroom");

        Dog.i("checkBigClassroom result=" + value);

        if ("true".equals(value)) {
            bigClassroom = true;
        }
    }

    /**
     * The main encoder runs at 15 fps and 250 kbps in landscape, with server-controlled QoS that
     * favours clarity. Small-stream encoding is switched off by the false argument, while remote
     * playback asks for the small stream type.
     */
    private void setTRTCCloudParam(){
        TRTCCloudDef.TRTCVideoEncParam trtcVideoEncParam=new TRTCCloudDef.TRTCVideoEncParam();
        trtcVideoEncParam.videoResolution = 52;
        trtcVideoEncParam.videoFps =15;
        trtcVideoEncParam.videoBitrate = 250;
        trtcVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        trtcCloud.setVideoEncoderParam(trtcVideoEncParam);

        TRTCCloudDef.TRTCNetworkQosParam trtcNetworkQosParam=new TRTCCloudDef.TRTCNetworkQosParam();
        trtcNetworkQosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        trtcNetworkQosParam.preference =TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        trtcCloud.setNetworkQosParam(trtcNetworkQosParam);

        TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam=new TRTCCloudDef.TRTCVideoEncParam();
        smallVideoEncParam.videoResolution=52;
        smallVideoEncParam.videoFps=15;
        smallVideoEncParam.videoBitrate=250;
        smallVideoEncParam.videoResolutionMode=TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        trtcCloud.enableEncSmallVideoStream(false,smallVideoEncParam);
        trtcCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }

    /**
     * Encoder settings come first, then local capture for non-watchers, then the audio and view
     * options. Room entry happens only once a signature is available.
     */
    private void enterRoom() {

        setTRTCCloudParam();

        if (!roleOfWatcher()) {
            startLocalVideo();
        }

        trtcCloud.setBeautyStyle(TRTCCloudDef.TRTC_BEAUTY_STYLE_SMOOTH, 5, 5, 5);
        trtcCloud.startLocalAudio();
        setVideoFillMode(true);
        enableAudioHandFree(true);
        enableGSensor(false);
        enableAudioVolumeEvaluation(true);
        enableVideoEncMirror(true);
        setLocalViewMirrorMode(1);

        // Tests the field. The local variable below shadows it but holds the same value, because
        // waitUserSig returns the field itself.
        if (userSig == null) {
            getTencentUserSignHost(userId);

            // Waits up to 5 seconds; on timeout it reports SIGN_ROOM_FAILED and the room is never
            // entered.
            String userSig = waitUserSig(5);
            if (userSig == null) {
                onStateChangeWithUid(ZMMediaCoreEvent.SIGN_ROOM_FAILED, userId);
                return;
            }
        }

        onStateChangeWithUid(ZMMediaCoreEvent.SIGN_ROOM_SUCCESS, userId);

        // Built with the field userSig, which is non-null by this point.
        trtcParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, -1, "", "");
        Dog.i("-->userId: " + userId);
        JSONObject businessInfoJson = new JSONObject();
        // businessInfo carries the room id as strGroupId plus a parameters object; a JSONException
        // is only logged, so businessInfo may then hold fewer keys.
        try {
            businessInfoJson.put("strGroupId", getRoomId());
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("pure_audio_push_mod", 1);
            businessInfoJson.put("Str_uc_params", jsonParams);

        } catch (JSONException e) {
            Dog.i(e.toString());
        }

        Dog.i("--->userId: " + userId + " roomId: " + getRoomId());
        trtcParams.businessInfo = businessInfoJson.toString();

        // The live scene is used when live_broadcaster was "1"; otherwise the video call scene.
        int roomScene = isLiveBroadcast() ? TRTCCloudDef.TRTC_APP_SCENE_LIVE : TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;

        Pair<String, String> p01 = new Pair<>("roomId", this.roomId);
        Pair<String, String> p02 = new Pair<>("txSdkVersion", TRTCCloud.getSDKVersion());
        onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM, p01, p02);

        // A one-shot timer that fires after config.joinRoomTime seconds (10 gives 10000 ms). If
        // onEnterRoom has not marked success by then, it reports JOIN_ROOM_FAILED, then cancels
        // itself.
        if (checkJoinRoomTimer == null) {
            checkJoinRoomTimer = new Timer();
            checkJoinRoomTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isJoinRoomSuc) {
                        onStateChangeWithUid(ZMMediaCoreEvent.JOIN_ROOM_FAILED, userId);
                    }
                    checkJoinRoomTimer.cancel();
                    checkJoinRoomTimer = null;
                }
            }, config.joinRoomTime * 1000);
        }

        // Taken right before entering, so getDiffTime values in listener callbacks count from this
        // call.
        startJoinRoomTime = System.currentTimeMillis();
        trtcCloud.enterRoom(trtcParams, roomScene);
    }

    /**
     * Posts the uid as mobile and the password from config, using a client built per call with the
     * channel's sessionId; the result arrives asynchronously.
     */
    private void getTencentUserSignHost(String uid) {
        OkHttp3Helper keepLiveOkHttpHelper = new OkHttp3Helper();
        OkHttpClient keepLiveHttpClient = keepLiveOkHttpHelper.buildClient(channelInfo.get("sessionId"));

        String cert = this.config.sigServerPwd;
        String serviceUrl = this.config.sigServerUrl;

        FormBody formBody = new FormBody.Builder()
                .add("mobile", uid)
                .add("password", cert).build();

        Dog.i(TAG, "getTencentVideoSignHost uid=" + uid + ",serviceUrl=" + serviceUrl);
        Request request = new Request.Builder()
                .url(serviceUrl)
                .post(formBody)
                .build();

        keepLiveHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Dog.i(TAG, "getTencentUserSignHost onFailure");
                if (callback != null) {
                    callback.onSignError("获取signStr失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any failure to read the body is caught by the outer catch and reported
                    // through onSignError.
                    String responseText = response.body().string();

                    BaseBean<SignData> res;
                    try {
                        // A parse failure is reported and the method returns, so userSig stays
                        // null and a waiting enterRoom times out.
                        res = new Gson().fromJson(responseText,
                                new TypeToken<BaseBean<SignData>>() {}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Dog.e(TAG, "getTencentVideoSignHost onResponse onSignError " + e.getMessage());
                        if (callback != null) {
                            callback.onSignError("获取sigstr错误,解析出错");
                        }
                        return;
                    }
                    // Only code 1 counts as success; it stores the signature that waitUserSig is
                    // polling for.
                    if (res.getCode() == 1) {
                        userSig = res.getData().sigstr;
                        Dog.i(TAG, "getTencentVideoSignHost success");
                        if (callback != null) {
                            callback.onSignSuccess(userSig);
                        }
                    } else {
                        // Any other code reports SIGN_ROOM_FAILED with the server's message array.
                        onStateChangeWithParam(ZMMediaCoreEvent.SIGN_ROOM_FAILED, "", Arrays.toString(res.msg));
                        if (callback != null) {
                            callback.onSignError("获取sigstr错误,code!=1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Dog.e(TAG, "getTencentVideoSignHost onResponse error " + e.getMessage());
                    if (callback != null) {
                        callback.onSignError("获取sigstr错误 " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Checks every 100 ms, seconds × 10 times; seconds = 5 gives 50 checks, about 5 seconds, and
     * null when the signature never arrives. The calling thread is blocked the whole time.
     */
    private String waitUserSig(int seconds) {
        for (int i = 0; i < seconds * 10; ++i) {
            if (userSig != null) {
                return userSig;
            }

            SystemClock.sleep(100);
        }

        return null;
    }

    private StreamInfo findStreamInfo(String uid) {
        synchronized (userViewsSync) {
            for (StreamInfo si : streams) {
                if (uid.equals(si.userId)) {
                    return si;
                }
            }
        }

        return null;
    }

    private void addStreamInfoToList(StreamInfo si) {
        synchronized (userViewsSync) {
            streams.add(si);
        }
    }

    /**
     * The entry's timer is cancelled before the entry leaves the list, so no later tick runs for a
     * removed user.
     */
    private void removeStreamInfo(String uid) {
        StreamInfo foundSi = findStreamInfo(uid);
        if (foundSi != null) {
            synchronized (userViewsSync) {
                if (foundSi.checkRemoteAVTimer != null) {
                    foundSi.checkRemoteAVTimer.cancel();
                    foundSi.checkRemoteAVTimer = null;
                }
                streams.remove(foundSi);
            }
        }
    }

    private long getDiffTime() {
        return System.currentTimeMillis() - startJoinRoomTime;
    }

    /**
     * Reports a freeze when the frame rate drops below 2, but only for a stream that once exceeded
     * 10 fps and is not paused, already frozen or muted. A rate above 10 clears the freeze and
     * reports PLAY. Rates from 2 to 10 change nothing; for example 12 → 1 → 5 → 11 reports FROZEN
     * at 1 and PLAY at 11.
     */
    private void check_REMOTE_VIDEO_FROZEN(
            TRTCStatistics.TRTCRemoteStatistics remote, StreamInfo si) {
        if (remote.frameRate < 2 && !isLifecyclePause && !si.isFrozen
                && si.isPlayed && !si.isRemoteVideoMuted) {

            Pair<String, String> p01 = new Pair<>("uid", si.userId);
            onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_FROZEN, p01);
            si.isFrozen = true;
        } else if (remote.frameRate > 10) {
            si.isPlayed = true;
            if (si.isFrozen) {
                si.isFrozen = false;
                Pair<String, String> p01 = new Pair<>("uid", si.userId);
                onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_PLAY, p01);
            }
        }
    }

    private void playUserStream(StreamInfo si) {
        if (si == null) {
            Dog.e("si can't be null");
            return;
        }

        // Set before the view is created so onUserVideoAvailable does not play the same entry
        // twice.
        si.isStreamPlayed = true;

        TXCloudVideoView txView =
                createAndSendVideoView(context, si.userId, si);
        // Remote views use FILL, while the local view mode is set separately.
        trtcCloud.setRemoteViewFillMode(si.userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        trtcCloud.startRemoteView(si.userId, txView);

        Pair<String, String> p01 = new Pair<>("uid", si.userId);
        Pair<String, String> p02 = new Pair<>("view", txView.toString());
        onStateChangeWithParam(ZMMediaCoreEvent.TENCENT_PLAY_USER, p01, p02);

        // One timer per stream, ticking each second. The task looks the entry up again by uid on
        // every tick, so it does nothing once the user has left. As with the local check, each
        // failure is reported only at its exact tick, and the timer cancels itself after both
        // thresholds.
        if (si.checkRemoteAVTimer == null) {
            si.checkRemoteAVTimer = new Timer();

            ZmTimerTask zmTimerTask = new ZmTimerTask() {
                private int ticks = 0;

                @Override
                public void run() {
                    ticks++;

                    String uid = getUid();
                    StreamInfo si = findStreamInfo(uid);

                    if (si != null) {
                        if (si.isNeedNotifyFirstAudio && ticks == config.remoteAudioTime) {
                            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO_FAILED, uid);
                        }

                        if (si.isNeedNotifyFirstVideo && ticks == config.remoteVideoTime) {
                            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FAILED, uid);
                        }

                        if (si.checkRemoteAVTimer != null &&
                                ticks >= config.remoteAudioTime &&
                                ticks >= config.remoteVideoTime) {
                            si.checkRemoteAVTimer.cancel();
                            si.checkRemoteAVTimer = null;
                        }
                    }
                }
            };
            zmTimerTask.setUid(si.userId);
            si.checkRemoteAVTimer.schedule(zmTimerTask, 0, 1000);
        }
    }

    /**
     * Excellent maps to 0, Good to 1, and Poor through Down to 2; every other value keeps the
     * default 3.
     */
    private int translateNetQuality(int quality) {
        int txQuality = 3;

        switch (quality) {
            case TRTCCloudDef.TRTC_QUALITY_Excellent:
                txQuality = 0;
                break;

            case TRTCCloudDef.TRTC_QUALITY_Good:
                txQuality = 1;
                break;

            case TRTCCloudDef.TRTC_QUALITY_Poor:
            case TRTCCloudDef.TRTC_QUALITY_Bad:
            case TRTCCloudDef.TRTC_QUALITY_Vbad:
            case TRTCCloudDef.TRTC_QUALITY_Down:
                txQuality = 2;
                break;
        }

        return txQuality;
    }

    /**
     * Keeps room, stream and statistics state in step with SDK events, and reports them through
     * callback and state events.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {
        @Override
        public void onEnterRoom(long elapsed) {
            Dog.i( "Entering room is success");

            // A negative elapsed value is not handled here; failures reach onError and the join
            // timeout instead.
            if (elapsed >= 0) {
                // Joining the room is successful
                isJoinRoomSuc = true;
                if (callback != null) {
                    callback.onRoomJoined();
                }
                // Saved for later first-frame reports, which add it to each stream's own elapsed
                // time.
                connectingElapse = getDiffTime();

                onStateChangeWithUid(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS, userId, connectingElapse);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            Dog.i("Exit room");
            String msg = "";
            // 0 means the user left, 1 means kicked out, and any other reason is reported as the
            // room being dismissed.
            if (reason == 0) {
                msg = "Initiative exit";
            } else if (1 == reason) {
                msg = "kicked out";
            } else {
                msg = "room is dismissed";
            }

            Pair<String, String> p01 = new Pair<>("uid", userId);
            Pair<String, String> p02 = new Pair<>("roomId", roomId);
            Pair<String, String> p03 = new Pair<>("reason", String.valueOf(reason));
            Pair<String, String> p04 = new Pair<>("msg", msg);

            onStateChangeWithParam(ZMMediaCoreEvent.TENCENT_EXIT_ROOM, p01, p02, p03, p04);
        }

        @Override
        public void onError(int errCode, final String errMsg, Bundle extraInfo) {
            Dog.i("sdk callback onError: " + errMsg);
            // Code -3301 is treated as a failure to enter the room and clears the success flag;
            // every error code, this one included, is then passed on to callback.onError.
            if (errCode == -3301) {
                // Room Error
                Dog.i("Enter room error");
                isJoinRoomSuc = false;

                Pair<String, String> p01 = new Pair<>("roomId", roomId);
                Pair<String, String> p02 = new Pair<>("errorCode:", Integer.toString(errCode));

                onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, p01, p02);

                if (callback != null) {
                    HashMap<String, String> result = new HashMap<>();
                    result.put("code", errCode + "");
                    result.put("msg", "Failed to login room");
                    result.put("module", "Zego");

                    callback.onRoomJoinedError(result);
                }
            } else {
                onStateChangeWithUid(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR,
                        errCode + " : " + errMsg);
            }

            if (callback != null) {
                callback.onError(ZMMediaConst.ZM_ERR_TENCENT2_UNRECOVERABLE, errCode + " : " + errMsg);
            }
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Dog.i( "sdk callback onWarning");
        }

        @Override
        public void onUserEnter(String uid) {
            Dog.i("onUserEnter: " + uid);

            if (callback != null) {
                callback.onUserJoined(uid);
            } else {
                Dog.e("There is no callback to call onUserJoined()");
            }

            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_JOIN, uid, getDiffTime());

            // Each onUserEnter adds a new entry even for a uid already in the list; lookups then
            // resolve to the first one.
            synchronized (userViewsSync) {
                StreamInfo remoteStream = new StreamInfo(uid);
                remoteStream.joinTime = System.currentTimeMillis();
                addStreamInfoToList(remoteStream);
            }
        }

        @Override
        public void onUserExit(String uid, int reason) {
            Dog.i("onUserExit");
            if (callback != null) {
                callback.onUserExit(uid);
            } else {
                Dog.e("There is no callback to call onUserExit()");
            }

            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_LEAVE, uid, getDiffTime());

            // trtcCloud may already be null after onLifecycleDestroy.
            if (trtcCloud != null) {
                trtcCloud.stopRemoteView(uid);
            }

            removeUser(uid);
        }

        @Override
        public void onUserVideoAvailable(String uid, boolean available) {
            Dog.i("onUserVideoAvailable");
            StreamInfo si = findStreamInfo(uid);

            if (si == null) {
                Dog.e("findStreamInfo() can't find: " + uid);
                return;
            }

            // Keeps the muted flag current so frozen-video detection skips streams the user has
            // turned off.
            si.isRemoteVideoMuted = !available;
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, uid, !available);

            // Creates the view at most once per entry; later availability changes only update the
            // mute state.
            if (available) {
                if (!si.isStreamPlayed) {
                    playUserStream(si);
                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(String uid, boolean available) {
            Dog.i("onUserSubStreamAvailable");
        }

        @Override
        public void onUserAudioAvailable(String uid, boolean available) {
            Dog.i("onUserAudioAvailable");
            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO, uid, !available);
        }

        @Override
        public void onFirstVideoFrame(String uid, int streamType, int width, int height) {
            super.onFirstVideoFrame(uid, streamType, width, height);

            if (uid == null) {
                return;
            }

            Dog.i("remote onFirstVideoFrame: " + uid);

            StreamInfo foundStream = findStreamInfo(uid);
            if (foundStream != null) {
                // Clearing the flag stops the stream's check timer from reporting a remote video
                // failure.
                foundStream.isNeedNotifyFirstVideo = false;
                long elapsed = System.currentTimeMillis() - foundStream.joinTime;

                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, uid, elapsed);
                // Reports the time to first frame counted from the join start. For example, a join
                // that took 800 ms plus 1200 ms from the user's entry gives 2000 ms.
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_VIDEO_OPEN_TIME, uid,
                        connectingElapse + elapsed);

                // Remote views are announced only once their first frame arrives, not when they
                // are created.
                ZMSurfaceView sfv = views.get(uid);
                if (sfv != null) {
                    notifyViewAdd(new ViewAddEvent(uid, sfv));
                }
            }
        }

        @Override
        public void onFirstAudioFrame(String uid) {
            super.onFirstAudioFrame(uid);
            StreamInfo foundStream = findStreamInfo(uid);
            if (foundStream != null) {
                foundStream.isNeedNotifyFirstAudio = false;
                long elapsed = System.currentTimeMillis() - foundStream.joinTime;
                // Notify recv the first audio frame
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO, uid, elapsed);
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_AUDIO_OPEN_TIME, uid,
                        connectingElapse + elapsed);
            }
        }

        @Override
        public void onStartPublishCDNStream(int errCode, String errMsg) {
            Dog.i("onStartPublishCDNStream");
        }

        @Override
        public void onStopPublishCDNStream(int errCode, String errMsg) {
            Dog.i("onStopPublishCDNStream");
        }

        @Override
        public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
            Dog.i("onStopPublishCDNStream: " + userId);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volume, int totalVolume) {
            Dog.i("onUserVoiceVolume");
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {

            // Each remote entry runs the freeze check, publishes bitrate and frame rate, and then
            // updates its low-frame-rate counter.
            for (TRTCStatistics.TRTCRemoteStatistics r : statistics.remoteArray) {
                StreamInfo foundStream = findStreamInfo(r.userId);

                if (foundStream != null) {
                    check_REMOTE_VIDEO_FROZEN(r, foundStream);
                    zmMediaRemoteVideoStats.receivedBitrate = r.audioBitrate + r.videoBitrate;
                    zmMediaRemoteVideoStats.receivedFrameRate = r.frameRate;
                    zmMediaRemoteVideoStats.uid = r.userId;

                    if (callback != null) {
                        callback.onRemoteVideoStats(zmMediaRemoteVideoStats);
                    }

                    // With badRemoteVideoValue 5 and badRemoteVideoCount 3, BAD_REMOTE_VIDEO is
                    // reported on the third straight round below 5 fps and on every later low
                    // round. A good round reports NORMAL only when the count had reached
                    // normalRemoteVideoCount, and then resets the count.
                    if (r.frameRate < config.badRemoteVideoValue) {
                        foundStream.abnormalRemoteCount++;

                        if (foundStream.abnormalRemoteCount >= config.badRemoteVideoCount) {
                            Pair<String, String> p01 = new Pair<>("uid", foundStream.userId);
                            onStateChangeWithParam(ZMMediaCoreEvent.BAD_REMOTE_VIDEO, p01);
                        }
                    } else {
                        //  恢复通知
                        if (foundStream.abnormalRemoteCount >= config.normalRemoteVideoCount) {
                            Pair<String, String> p01 = new Pair<>("uid", foundStream.userId);
                            onStateChangeWithParam(ZMMediaCoreEvent.NORMAL_REMOTE_VIDEO, p01);
                        }

                        foundStream.abnormalRemoteCount = 0;
                    }
                } else {
                    Dog.e("Can not find " + r.userId + "'s stream info");
                }
            }


            // Local rounds use the same idea, but NORMAL_LOCAL_VIDEO needs a prior bad report and
            // fires only when the good-round count equals the threshold exactly.
            for (TRTCStatistics.TRTCLocalStatistics l : statistics.localArray) {

                if (l.frameRate < config.badLocalVideoValue) {
                    abPushCount++;
                    if (abPushCount >= config.badLocalVideoCount) {
                        isBadPush = true;
                        onStateChangeWithUid(ZMMediaCoreEvent.BAD_LOCAL_VIDEO, userId);
                    }
                    norPushCount = 0;
                } else {
                    norPushCount++;
                    if (isBadPush && norPushCount == config.normalLocalVideoCount) {
                        isBadPush = false;
                        onStateChangeWithUid(ZMMediaCoreEvent.NORMAL_LOCAL_VIDEO, userId);
                    }
                    abPushCount = 0;
                }
            }
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            Dog.i("onConnectOtherRoom");
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            Dog.i("onDisConnectOtherRoom");
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality,
                                     ArrayList<TRTCCloudDef.TRTCQuality> trtcQualities) {

            // With remote users, report each known remote user's quality;
            // otherwise report only the local uplink quality for this user
            if (trtcQualities.size() > 0) {
                for (TRTCCloudDef.TRTCQuality q : trtcQualities) {
                    StreamInfo foundStream = findStreamInfo(q.userId);
                    if (foundStream != null) {
                        networkQuality.uid = q.userId;
                        // txQuality always comes from the local quality; rxQuality comes from each
                        // remote user. Users without a stream entry are skipped.
                        networkQuality.txQuality = translateNetQuality(trtcQuality.quality);
                        networkQuality.rxQuality = translateNetQuality(q.quality);

                        if (callback != null) {
                            callback.onNetworkQuality(networkQuality);
                        }

                    }
                }
            } else {
                networkQuality.uid = userId;
                networkQuality.txQuality = translateNetQuality(trtcQuality.quality);
                // -1 is passed so that rxQuality falls to the default value 3.
                networkQuality.rxQuality = translateNetQuality(-1);

                if (callback != null) {
                    callback.onNetworkQuality(networkQuality);
                }
            }
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            // Setting the flag stops the local check timer from reporting a video failure.
            isFirstVideoCaptured = true;
            if (callback != null) {
                callback.onFirstLocalVideoFrame(0);
            }

            onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_VIDEO, userId, getDiffTime());
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            isFirstAudioCaptured = true;
            if (callback != null) {
                callback.onFirstLocalAudioFrame((int) (getDiffTime()));
            }

            onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_AUDIO, userId, getDiffTime());
        }

        @Override
        public void onCameraDidReady() {

        }

        @Override
        public void onMicDidReady() {

        }

        @Override
        public void onConnectionRecovery() {
            // These flags and events track connection loss and recovery.
            isDisconnected = false;
            onStateChangeWithUid(ZMMediaCoreEvent.REJOIN_CHANNEL_SUCCESS, userId, getDiffTime());
        }

        @Override
        public void onConnectionLost() {
            isDisconnected = true;
            onStateChangeWithUid(ZMMediaCoreEvent.CONNECTION_LOST, userId, getDiffTime());
        }
    }

    /**
     * Per-user record stored in streams and read under userViewsSync by lookups, timers and
     * statistics.
     */
    private class StreamInfo {
        /**
         * Epoch milliseconds when the entry was made; first-frame reports measure from it.
         */
        public long joinTime = 0;
        public String userId = null;
        public boolean isFrozen = false;
        /**
         * Becomes true once a frame rate above 10 is seen; frozen reports require it.
         */
        public boolean isPlayed = false;
        /**
         * True once a view was created for this user; the local entry starts true.
         */
        public boolean isStreamPlayed = false;
        public boolean isRemoteVideoMuted = false;
        /**
         * Consecutive statistics rounds below config.badRemoteVideoValue; a good round resets it
         * to 0.
         */
        public int abnormalRemoteCount = 0;
        /**
         * Cleared by the first audio or video frame, which stops the stream's timer from reporting
         * that failure.
         */
        public boolean isNeedNotifyFirstAudio = true;
        public boolean isNeedNotifyFirstVideo = true;
        /**
         * Per-stream check timer, cancelled and cleared by its own task or by removeStreamInfo.
         */
        public Timer checkRemoteAVTimer = null;
        public TXCloudVideoView txCloudVideoView = null;
        public SurfaceView surfaceView = null;

        public StreamInfo(String uid) {
            this.userId = uid;
        }
    }
}
