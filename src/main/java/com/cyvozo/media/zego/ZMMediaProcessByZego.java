/*
 * Adapts the shared media-processor interface to the Zego live-room SDK, driving one room session
 * for a single local user. The constructor derives the room id, role and user id from the channel
 * info; setUp initialises the SDK, registers every SDK callback and creates four media players;
 * joinRoom logs in, and the login callback then publishes the local stream (for non-watchers) and
 * plays the streams already in the room. Remote users are tracked in one list of ZmStreamInfo
 * records guarded by streamsSync. SDK callbacks find those records by stream id to apply pending
 * mutes, attach views and count poor frame rate or network reports. Timers report a join timeout
 * and first local or remote audio/video frames that do not arrive within the configured number of
 * seconds.
 */
package com.cyvozo.media.zego;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import com.zego.zegoavkit2.feedback.ZegoFeedback;
import com.zego.zegoavkit2.feedback.ZegoFeedbackInfo;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMAppIdSig;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.ZmTimerTask;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class ZMMediaProcessByZego extends DefaultZMMediaProcessor {
    /**
     * Fallback app id, parsed to a long in initZegoSDK when findAppIdSig finds no entry for this
     * bu and business type.
     */
    private final String defaultAppId = "0000000000";

    /**
     * Created at most once in startPublishStream; it ticks every second and cancels itself once
     * both local check windows have passed.
     */
    private Timer checkLocalAVTimer = null;    //检查本地是否发出声音或视频

    /**
     * One-shot timer armed by joinRoom; it clears itself when it fires, so a later joinRoom can
     * arm a new one.
     */
    private Timer checkJoinRoomTimer = null;    //检查加入房间是否超时

    private Timer checkDisconnectTimer = null;

    /**
     * Player 1 (index 0) serves only the audio-mixing methods; players 2 to 4 form the pool that
     * playEffect picks from by soundId.
     */
    private ZMZegoPlayer zmZegoPlayer1 = null;
    private ZMZegoPlayer zmZegoPlayer2 = null;
    private ZMZegoPlayer zmZegoPlayer3 = null;
    private ZMZegoPlayer zmZegoPlayer4 = null;

    /**
     * Set once abPushVideoCount reaches the configured bad count; only while it is set can a run
     * of normal reports emit NORMAL_LOCAL_VIDEO.
     */
    private boolean isBadPush = false;

    /**
     * Written by the login completion callback and read on the join-timeout timer thread.
     */
    private boolean isJoinRoomSuc = false;

    /**
     * Result of initSDK; changeVideoProfile refuses to apply a new resolution while it is false.
     */
    private boolean isInitSDKSucc = false;

    /**
     * Read by onPlayQualityUpdate to skip frozen, bad-video and bad-network counting; set by
     * onLifecyclePause and cleared by onLifecycleStart.
     */
    private boolean isLifecyclePause = false; //切换到后台时，不处理远端视频状态异常

    private int playoutVolume = 0; //音频文件本地播放音量，范围是0~100
    private int pushVolume = 0;    //音频文件推流音量，范围是0~100
    private int mixVolume = 0;     //音频文件本地和推流音量，范围是0到100
    /**
     * One value shared by the three effect players; setEffectsVolume and setVolumeOfEffect both
     * overwrite it.
     */
    private int effectVolume = 0;  //音效音量  0~100

    private int abPushVideoCount = 0;  //推流视频帧率异常的连续次数
    private int norPushVideoCount = 0; //推流视频帧率正常的连续次数

    /**
     * Comes from the matched ZMAppIdSig or from defaultAppId, and is reported with the JOIN_ROOM
     * event.
     */
    private long appId = 0;

    /**
     * Base of getDiffTime, so every elapsed time reported by this class counts from the loginRoom
     * call.
     */
    private long startJoinRoomTime = 0; //开始加入房间时间

    /**
     * Added to each remote stream's own delay to give the first-audio and first-video open times.
     */
    private long connectingElapse = 0;// 加入房间成功花费时间   音视频打开相对于此时的延迟

    /**
     * Starts at 0, so the first uploadLogFile call always passes the 5000 ms throttle.
     */
    private long lastUploadLogTime = 0; // 最近一次上传日志的时间 戳

    /**
     * Local video stream open and close
     */
    private long openLocalVideoTime = 0L;
    /**
     * Written under openCloseLocalVideoTimeSync by open/closeLocalVideo and read by
     * onCaptureVideoFirstFrame, which subtracts open minus close from the reported delay when both
     * are set.
     */
    private long closeLocalVideoTime = 0L;

    /**
     * Local audio stream open and close
     */
    private long openLocalAudioTime = 0L;
    /**
     * Same use for audio: e.g. join at 0, close at 3000, reopen at 5000, first frame at 5600 gives
     * 5600 - (5000 - 3000) = 3600 ms reported.
     */
    private long closeLocalAudioTime = 0L;
    /**
     * The local first video frame capture status
     */
    private boolean isFirstVideoCaptured = false;
    /**
     * The status of the local first audio frame capture
     */
    private boolean isFirstAudioCaptured = false;

    private final String TAG = "ZMMediaProcessByZego"; //for Dog

    /**
     * times counts ticks of the local check timer; width and height are the current capture and
     * encode size, starting at 240x180, which matches profile "180".
     */
    private int times = 0, width = 240, height = 180;
    /**
     * userName is the fixed display name given to setUser; localStreamId is set in
     * startPublishStream and lets onStreamUpdated tell the local stream apart from remote ones.
     */
    private String bu = null, roomId = null, userId = null, userName = "zm", localStreamId = null;
    /**
     * Snapshot target path, rebuilt in place by saveStreamPic and read by the snapshot completion
     * callback.
     */
    private StringBuilder picName = new StringBuilder();
    private Object picSync = new Object();
    /**
     * Guards streams and the lookups over it; the ZmStreamInfo fields themselves are also written
     * outside this lock by several callbacks.
     */
    private Object streamsSync = new Object();
    /**
     * Serialises calls on the mixing player; playEffectSync serialises choosing a free effect
     * player so that two playEffect calls cannot claim the same one.
     */
    private Object playerSync = new Object();
    private Object playEffectSync = new Object();
    private Object openCloseLocalVideoTimeSync = new Object();
    private Object openCloseLocalAudioTimeSync = new Object();
    /**
     * Threshold source for every timer and counter here: join timeout, local and remote check
     * windows, bad and normal frame-rate counts.
     */
    private ZMMediaStatusConfig.ZegoConfig zmConfig = null;
    /**
     * One object reused for every report: publish quality fills the Tx rates and play quality
     * fills the Rx rates, so each report also carries the other side's last values.
     */
    private ZMMediaRtcStats rtcStats = new ZMMediaRtcStats();
    /**
     * One record per remote user id. A record can exist without a stream, holding mutes requested
     * before the user publishes.
     */
    private ArrayList<ZmStreamInfo> streams = new ArrayList<ZmStreamInfo>();
    private Application app = null;
    private Context appContext = null;
    private ZegoAvConfig config = null;
    private int vlayer = -1;

    /**
     * Filled from remote play quality in onPlayQualityUpdate; localMediaAudioQuality is filled
     * from publish quality.
     */
    private ZMMediaAudioQuality pushMediaAudioQuality = new ZMMediaAudioQuality();
    private ZMMediaAudioQuality localMediaAudioQuality = new ZMMediaAudioQuality();

    private ZMAppIdSig appIdSig = null;
    private String businessType = null;
    /**
     * Shared objects that are overwritten and handed to the callback on each report;
     * networkQuality keeps its last txQuality while play reports set rxQuality and uid.
     */
    private ZMMediaNetworkQuality networkQuality = new ZMMediaNetworkQuality();
    private ZMMediaLocalVideoStats zmMediaLocalVideoStats = new ZMMediaLocalVideoStats();
    private ZMMediaAudioVolumeInfo zmMediaAudioVolumeInfo = new ZMMediaAudioVolumeInfo();
    private ZMMediaRemoteVideoStats zmMediaRemoteVideoStats = new ZMMediaRemoteVideoStats();

    /**
     * Reads the channel settings only; the SDK is not touched until setUp. The context is cast to
     * Application, so any other Context type makes this constructor throw ClassCastException.
     */
    public ZMMediaProcessByZego(Context context, HashMap<String, String> cfg) {
        super("zego", context, cfg);

        Dog.i(TAG, "init ZMMediaProcessByZego=" + cfg);

        zmConfig = ZMMediaConfigStore.getInstance().getConfig().zego;
        Dog.i(TAG, "-->Config center: " + zmConfig.toLogString());

        appContext = context;
        app = (Application) appContext;

        bu = channelInfo.get("bu");
        businessType = channelInfo.get("business_type");
        // fixRoomId must run before roomId is read, because it may fill roomId from lesson_uid;
        // checkRole likewise must precede roleOfWatcher.
        fixRoomId(channelInfo);
        checkRole(channelInfo);
        roomId = channelInfo.get("roomId");
        String mobile = channelInfo.get("mobile");

        if (roleOfWatcher()) {
            // Watchers have no phone number, so they get a six-digit id derived from the current
            // time.
            userId = Integer.toString(getWatcherUid());
        } else {
            userId = ZMMediaHelper.getUidByPhoneNumberStr(mobile);
            // A short id is only logged; construction goes on with it.
            if (userId.length() < 9) {
                Dog.i(TAG, "-->error userId: " + userId + "  mobile: " + mobile);
            }
        }
    }

    /**
     * Order matters: setupZegoSDK initialises the SDK and setupCallback registers on the same
     * instance before any player is created. Players receive the callback held by the base class
     * at this point.
     */
    @Override
    public void setUp(Context context) {
        super.setUp(context);

        setupZegoSDK();
        setupCallback();

        zmZegoPlayer1 = new ZMZegoPlayer(0);
        zmZegoPlayer2 = new ZMZegoPlayer(1);
        zmZegoPlayer3 = new ZMZegoPlayer(2);
        zmZegoPlayer4 = new ZMZegoPlayer(3);
        zmZegoPlayer1.setCallback(callback);
        zmZegoPlayer2.setCallback(callback);
        zmZegoPlayer3.setCallback(callback);
        zmZegoPlayer4.setCallback(callback);
    }

    /**
     * Reports the join parameters, arms a join-timeout check and starts the asynchronous login;
     * the outcome arrives in ZegoLgoinCompleteCallback. Non-watchers start the local preview as
     * soon as loginRoom accepts the request, without waiting for login to finish.
     */
    @Override
    public void joinRoom() {
        Pair<String, String> pair1 = new Pair("roomId", roomId);
        Pair<String, String> pair2 = new Pair("appId", Long.toString(appId));
        Pair<String, String> pair3 = new Pair<>("zegoSdkVer", ZegoLiveRoom.version());
        //调用zego JoinRoom 所需信息
        onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM, pair1, pair2, pair3);
        // Armed only when no check is pending, so repeated joinRoom calls do not stack timers.
        // With joinRoomTime = 10 it fires once after 10000 ms and reports JOIN_ROOM_FAILED unless
        // the login callback has set isJoinRoomSuc by then.
        if (checkJoinRoomTimer == null) {
            checkJoinRoomTimer = new Timer();
            checkJoinRoomTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isJoinRoomSuc) {
                        Pair<String, String> params1 = new Pair<>("roomId", roomId);
                        Pair<String, String> params2 = new Pair<>("overtime:", Integer.toString(zmConfig.joinRoomTime));
                        onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, params1,params2);
                    }
                    checkJoinRoomTimer.cancel();
                    checkJoinRoomTimer = null;
                }
            }, zmConfig.joinRoomTime * 1000);
        }

        Dog.i("-->roomId: " + roomId, "  userId: " + userId);

        // Set before loginRoom so getDiffTime, and hence connectingElapse, includes the whole
        // login round trip.
        startJoinRoomTime = System.currentTimeMillis();

        // A false return means the request was not started, so failure is reported here at once;
        // the join-timeout timer still runs and reports again when it fires.
        if (ZegoAppHelper.getLiveRoom().loginRoom(roomId, userId, 2, new ZegoLgoinCompleteCallback())) {
            if (!roleOfWatcher()) {
                startPreview();
            }
        } else {
            isJoinRoomSuc = false;
            Pair<String, String> params1 = new Pair<>("roomId", roomId);
            Pair<String, String> params2 = new Pair<>("Call loginRoom failed", "ZEGO");
            onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, params1,params2);
        }
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getRoomUserId() {
        return userId;
    }

    /**
     * Returns roomId, which fixRoomId may have filled from lesson_uid.
     */
    @Override
    public String getLessonUid() {
        return roomId;
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        Dog.i(TAG, "setCallback");
        super.setCallback(callback);
    }

    /**
     * The timestamp is stored before the camera is enabled so onCaptureVideoFirstFrame can
     * discount the time the camera was closed.
     */
    @Override
    public void openLocalVideo() {
        Dog.i(TAG, "openLocalVideo()");
        synchronized (openCloseLocalVideoTimeSync) {
            openLocalVideoTime = System.currentTimeMillis();
        }
        ZegoAppHelper.getLiveRoom().enableCamera(true);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, userId, false);
    }

    @Override
    public void openLocalAudio() {
        Dog.i(TAG, "openLocalAudio()");
        synchronized (openCloseLocalAudioTimeSync) {
            openLocalAudioTime = System.currentTimeMillis();
        }
        ZegoAppHelper.getLiveRoom().enableMic(true);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, userId, false);
    }

    @Override
    public void closeLocalVideo() {
        Dog.i(TAG, "closeLocalVideo()");
        synchronized (openCloseLocalVideoTimeSync) {
            closeLocalVideoTime = System.currentTimeMillis();
        }
        ZegoAppHelper.getLiveRoom().enableCamera(false);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, userId, true);
    }

    @Override
    public void closeLocalAudio() {
        Dog.i(TAG, "closeLocalAudio()");
        synchronized (openCloseLocalAudioTimeSync) {
            closeLocalAudioTime = System.currentTimeMillis();
        }
        ZegoAppHelper.getLiveRoom().enableMic(false);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, userId, true);
    }

    /**
     * Toggles the camera like open/closeLocalVideo but records no timestamps, so it does not
     * affect the first-frame delay computation.
     */
    @Override
    public void muteLocalVideoStream(boolean mute) {
        Dog.i(TAG, "muteLocalVideoStream() " + (mute ? "true" : "false"));
        ZegoAppHelper.getLiveRoom().enableCamera(!mute);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, userId, mute);
    }

    /**
     * Only records that already hold a stream are changed; records without one get no pending
     * mute, unlike closeRemoteVideo, which stores one for doPlayStream to apply.
     */
    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        Dog.i(TAG, "muteAllRemoteVideoStreams() " + (mute ? "true" : "false"));
        synchronized (streamsSync) {
            for (ZmStreamInfo info : streams) {
                if (info.stream != null) {
                    ZegoAppHelper.getLiveRoom().activateVideoPlayStream(info.stream.streamID, !mute);
                    info.isRemoteVideoStreamClosed = mute;
                    onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, info.Uid, mute);
                }
            }
        }
    }

    /**
     * A null array returns -1 without calling the base class. Only the open-audio path also calls
     * super.openRemoteAudio before applying the change.
     */
    @Override
    public int openRemoteAudio(String[] uids) {
        Dog.i(TAG, "openRemoteAudio()");
        if (uids == null) {
            return -1;
        }

        super.openRemoteAudio(uids);
        return activeRemoteAudios(true, uids);
    }

    @Override
    public int openRemoteVideo(String[] uids) {
        Dog.i(TAG, "openRemoteVideo()");
        if (uids == null) {
            return -1;
        }
        return activeRemoteVideos(true, uids);
    }

    @Override
    public int closeRemoteAudio(String[] uids) {
        Dog.i(TAG, "closeRemoteAudio(): " + uids);
        if (uids == null) {
            return -1;
        }
        return activeRemoteAudios(false, uids);
    }

    @Override
    public int closeRemoteVideo(String[] uids) {
        Dog.i(TAG, "closeRemoteVideo()");
        if (uids == null) {
            return -1;
        }
        return activeRemoteVideos(false, uids);
    }

    /**
     * Does nothing and returns 0 before setUp has created the players. Only player 1 is used, so a
     * new mixing file replaces the current one; replace and cycle do not reach the player, which
     * is given a fixed 1.
     */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        Dog.i(TAG, "startAudioMixing() " + filePath);
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            zmZegoPlayer1.startPlay(filePath, loopback, 1);
        }
        return super.startAudioMixing(filePath, loopback, replace, cycle);
    }

    @Override
    public int stopAudioMixing() {
        Dog.i(TAG, "stopAudioMixing()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            zmZegoPlayer1.stopPlay();
        }
        return super.stopAudioMixing();
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        Dog.i(TAG, "setAudioMixingPosition()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            zmZegoPlayer1.getZegoMediaPlayer().seekTo(pos);
        }
        return super.setAudioMixingPosition(pos);
    }

    @Override
    public int pauseAudioMixing() {
        Dog.i(TAG, "pauseAudioMixing()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            zmZegoPlayer1.getZegoMediaPlayer().pause();
        }
        return super.pauseAudioMixing();
    }

    @Override
    public int resumeAudioMixing() {
        Dog.i(TAG, "resumeAudioMixing()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            zmZegoPlayer1.getZegoMediaPlayer().resume();
        }
        return super.resumeAudioMixing();
    }

    /**
     * 调整音频文件的本地和推流音量 0～100
     */
    @Override
    public int adjustAudioMixingVolume(int volume) {
        Dog.i(TAG, "adjustAudioMixingVolume()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            mixVolume = volume;
            zmZegoPlayer1.getZegoMediaPlayer().setVolume(volume);
        }
        return 0;
    }

    /**
     * 调整音频文件本地音量 0～100
     */
    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) {
        Dog.i(TAG, "adjustAudioMixingPlayoutVolume()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            playoutVolume = volume;
            zmZegoPlayer1.getZegoMediaPlayer().setVolume(volume);
        }
        return 0;
    }

    /**
     * 调整音频文件推流音量 0～100
     */
    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        Dog.i(TAG, "adjustAudioMixingPublishVolume()");
        if (zmZegoPlayer1 == null) return 0;
        synchronized (playerSync) {
            pushVolume = volume;
            Dog.i(TAG, "Can not set pushVolume()");
        }
        return 0;
    }

    @Override
    public int getAudioMixingPlayoutVolume() {
        Dog.i(TAG, "getAudioMixingPlayoutVolume()");
        return playoutVolume;
    }

    @Override
    public int getAudioMixingPublishVolume() {
        Dog.i(TAG, "getAudioMixingPublishVolume()");
        return pushVolume;
    }

    /**
     * The player's long duration is narrowed with intValue, which keeps only the low 32 bits of
     * very large values.
     */
    @Override
    public int getAudioMixingDuration() {
        Dog.i(TAG, "getAudioMixingDuration()");
        if (zmZegoPlayer1 == null) return 0;
        return new Long(zmZegoPlayer1.getZegoMediaPlayer().getDuration()).intValue();
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        Dog.i(TAG, "getAudioMixingCurrentPosition()");
        if (zmZegoPlayer1 == null) return 0;
        return new Long(zmZegoPlayer1.getZegoMediaPlayer().getCurrentDuration()).intValue();
    }

    /**
     * Not supported by this processor; always reports -1.
     */
    @Override
    public int setMixedAudioFrameParameters(int samplerate, int samplesPerCall) {
        Dog.i(TAG, "setMixedAudioFrameParameters()");
        return -1;
    }

    @Override
    public double getEffectsVolume() {
        Dog.i(TAG, "getEffectsVolume()");
        if (!isEffectPlayOk()) return 0;
        return effectVolume;
    }

    /**
     * Truncates toward zero: 55.9 becomes 55, then the same volume goes to all three effect
     * players.
     */
    @Override
    public int setEffectsVolume(double volume) {
        Dog.i(TAG, "setEffectsVolume()");
        if (!isEffectPlayOk()) return 0;
        effectVolume = new Double(volume).intValue();
        zmZegoPlayer2.getZegoMediaPlayer().setVolume(effectVolume);
        zmZegoPlayer3.getZegoMediaPlayer().setVolume(effectVolume);
        zmZegoPlayer4.getZegoMediaPlayer().setVolume(effectVolume);

        return 0;
    }

    /**
     * 不区分soundId，统一设置所有音效播放器的音量
     */
    @Override
    public int setVolumeOfEffect(int soundId, double volume) {
        Dog.i(TAG, "setVolumeOfEffect()");
        if (!isEffectPlayOk()) return 0;
        effectVolume = new Double(volume).intValue();
        zmZegoPlayer2.getZegoMediaPlayer().setVolume(effectVolume);
        zmZegoPlayer3.getZegoMediaPlayer().setVolume(effectVolume);
        zmZegoPlayer4.getZegoMediaPlayer().setVolume(effectVolume);

        return 0;
    }

    /**
     * soundId是为每次play做标示，stop或pause需要soundId来做操作
     */
    @Override
    public int playEffect(int soundId, String filePath,
                          int loopCount, double pitch, double pan, double gain) {
        //pitch，pan和gain未使用
        Dog.i(TAG, "playEffect()");
        if (!isEffectPlayOk()) return 0;
        synchronized (playEffectSync) {
            ZMZegoPlayer player = getFreeZMZegoPlayer();
            if (player != null) {
                player.startPlay(filePath, true, loopCount);
                player.setSoundId(soundId);
            } else return -1;
        }
        return 0;
    }

    /**
     * soundId是为每次play做标示，stop或pause需要soundId来做操作
     */
    @Override
    public int playEffect(int soundId, String filePath,
                          int loopCount, double pitch, double pan, double gain, boolean publish) {
        //pitch，pan和gain未使用
        Dog.i(TAG, "playEffect()");
        if (!isEffectPlayOk()) return 0;
        synchronized (playEffectSync) {
            ZMZegoPlayer player = getFreeZMZegoPlayer();
            if (player != null) {
                player.startPlay(filePath, publish, loopCount);
                player.setSoundId(soundId);
            } else {
                Dog.i(TAG, "There is no available player to play: " + filePath);
                return -1;
            }
        }

        return 0;
    }

    /**
     * An unknown soundId leaves every player untouched and still returns 0.
     */
    @Override
    public int stopEffect(int soundId) {
        Dog.i(TAG, "stopEffect()");
        if (!isEffectPlayOk()) return 0;
        ZMZegoPlayer player = getZMZegoPlayer(soundId);
        if (player != null) {
            player.stopPlay();
        }
        return 0;
    }

    /**
     * Stops the three effect players in turn without looking at soundIds; the mixing player is
     * left alone.
     */
    @Override
    public int stopAllEffects() {
        Dog.i(TAG, "stopAllEffects()");
        if (!isEffectPlayOk()) return 0;
        zmZegoPlayer2.stopPlay();
        zmZegoPlayer3.stopPlay();
        zmZegoPlayer4.stopPlay();
        return 0;
    }

    /**
     * zego ,没有preloadEffect
     */
    @Override
    public int preloadEffect(int soundId, String filePath) {
        Dog.i("There is no preloadEffect");
        return -1;
    }

    @Override
    public int unloadEffect(int soundId) {
        Dog.i("There is no unloadEffect");
        return -1;
    }

    @Override
    public int pauseEffect(int soundId) {
        Dog.i(TAG, "pauseEffect()");
        if (!isEffectPlayOk()) return 0;
        ZMZegoPlayer player = getZMZegoPlayer(soundId);
        if (player != null) {
            player.getZegoMediaPlayer().pause();
        }
        return 0;
    }

    @Override
    public int pauseAllEffects() {
        Dog.i(TAG, "pauseAllEffects()");
        if (!isEffectPlayOk()) return 0;
        zmZegoPlayer2.getZegoMediaPlayer().pause();
        zmZegoPlayer3.getZegoMediaPlayer().pause();
        zmZegoPlayer4.getZegoMediaPlayer().pause();
        return 0;
    }

    @Override
    public int resumeEffect(int soundId) {
        Dog.i(TAG, "resumeEffect()");
        if (!isEffectPlayOk()) return 0;
        ZMZegoPlayer player = getZMZegoPlayer(soundId);
        if (player != null) {
            player.getZegoMediaPlayer().resume();
        }
        return 0;
    }

    @Override
    public int resumeAllEffects() {
        Dog.i(TAG, "resumeAllEffects()");
        if (!isEffectPlayOk()) return 0;
        zmZegoPlayer2.getZegoMediaPlayer().resume();
        zmZegoPlayer3.getZegoMediaPlayer().resume();
        zmZegoPlayer4.getZegoMediaPlayer().resume();
        return 0;
    }

    @Override
    public void onLifecycleStart() {
        Dog.i(TAG, "onLifecycleStart()");
        super.onLifecycleStart();
        isLifecyclePause = false;
    }

    @Override
    public void onLifecycleStop() {
        Dog.i(TAG, "onLifecycleStop()");
        super.onLifecycleStop();
    }

    /**
     * Remote frame-rate and network checks are suspended from here until onLifecycleStart clears
     * the flag; onLifecycleResume does not clear it.
     */
    @Override
    public void onLifecyclePause() {
        Dog.i(TAG, "onLifecyclePause");
        super.onLifecyclePause();
        isLifecyclePause = true;
    }

    @Override
    public void onLifecycleResume() {
        Dog.i(TAG, "onLifecycleResume");
        super.onLifecycleResume();
    }

    /**
     * Routes through closeLocalVideo so the close timestamp and mute state are recorded as for an
     * explicit close.
     */
    @Override
    public void pauseLocalCamera() {
        Dog.i(TAG, "pauseLocalCamera");
        closeLocalVideo();
    }

    @Override
    public void resumeLocalCamera() {
        Dog.i(TAG, "resumeLocalCamera");
        openLocalVideo();
    }

    /**
     * Reports leave, logs out, drops views, uninitialises the SDK and disposes. Any exception is
     * caught and logged so super.onLifecycleDestroy still runs.
     */
    @Override
    public void onLifecycleDestroy() {
        Dog.i(TAG, "onLifecycleDestroy");

        try {
            Dog.i(TAG, "leaveChannel");
            onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM, userId, getDiffTime());

            if (ZegoAppHelper.getLiveRoom().logoutRoom()) {
                onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS, userId, getDiffTime());
            } else {
                onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM_FAILED, userId, getDiffTime());
            }

            if (views != null) {
                views.clear();
            }

            ZegoAppHelper.getLiveRoom().unInitSDK();
            dispose();

            Dog.i(TAG, "engine.exitRoom()");
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "onLifecycleDestroy error " + e.getMessage());
        }

        super.onLifecycleDestroy();
    }

    /**
     * At most one upload per 5000 ms: calls at t and t + 3000 send once and report FAIL for the
     * second; a call at t + 6000 sends again. A suppressed call does not move lastUploadLogTime.
     */
    @Override
    public void uploadLogFile() {
        long currentTimeStamp = System.currentTimeMillis(); // 当前时间 戳

        if (currentTimeStamp - lastUploadLogTime > 5000) { // 超过5s执行正常发送
            lastUploadLogTime = currentTimeStamp; // 更新发送时间

            ZegoFeedbackInfo info = new ZegoFeedbackInfo();
            info.content = null;
            info.streamID = null;
            info.roomID = roomId;
            info.timeStamp = System.currentTimeMillis();
            ZegoFeedback.feedback(0, info,true);

            Pair<String, String> pair1 = new Pair<>("roomId", roomId);
            Pair<String, String> pair2 = new Pair<>("Desc", "Send zegoSdk log to zego server success");
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_SEND_LOG, pair1, pair2);
        } else {
            Pair<String, String> pair1 = new Pair<>("roomId", roomId);
            Pair<String, String> pair2 = new Pair<>("Desc", "FAIL: Send zegoSdk log too frequence, ignore");
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_SEND_LOG, pair1, pair2);
        }
    }

    /**
     * Calls the base class first, then, only when the SDK is initialised and the profile is known,
     * applies a new ZegoAvConfig(0) with the profile's size to both encode and capture. Each
     * outcome is reported as a VIDEO_PROFILE event.
     */
    @Override
    public void changeVideoProfile(String profile) {
        super.changeVideoProfile(profile);
        if (isInitSDKSucc) {
            if (getWidthAndHeight(profile)) {
                config = new ZegoAvConfig(0);
                config.setVideoEncodeResolution(width, height);
                config.setVideoCaptureResolution(width, height);
                ZegoAppHelper.getLiveRoom().setAVConfig(config);
                Dog.i(TAG, "changeVideoProfile " + profile);
                Pair<String, String> pair1 = new Pair<>("roomId", roomId);
                Pair<String, String> pair2 = new Pair<>("profile: ", profile);
                onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, pair1, pair2);
            } else {
                Dog.e(TAG, "changeVideoProfile " + "Unsupport" + profile + " error");
                Pair<String, String> pair1 = new Pair<>("roomId", roomId);
                Pair<String, String> pair2 = new Pair<>("unsupport profile error: ", profile);
                onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, pair1, pair2);
            }
        } else {
            Dog.e(TAG, "changeVideoProfile " + "UnInit sdk" + profile + " error");
            Pair<String, String> pair1 = new Pair<>("roomId", roomId);
            Pair<String, String> pair2 = new Pair<>("unInit sdk error: ", profile);
            onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, pair1, pair2);
        }
    }

    /**
     * False before setUp creates the players; every effect method then returns 0 without acting.
     */
    private boolean isEffectPlayOk() {
        if (zmZegoPlayer2 == null || zmZegoPlayer3 == null || zmZegoPlayer4 == null) {
            Dog.e("ZMZegoPlay", "why player is null");
            return false;
        }
        return true;
    }

    /**
     * Caller holds playEffectSync, so the isUsed check and the startPlay that follows cannot be
     * split by another playEffect.
     */
    private ZMZegoPlayer getFreeZMZegoPlayer() {
        if (!zmZegoPlayer2.isUsed()) return zmZegoPlayer2;
        if (!zmZegoPlayer3.isUsed()) return zmZegoPlayer3;
        if (!zmZegoPlayer4.isUsed()) return zmZegoPlayer4;
        return null;
    }

    /**
     * Checks players in order 2, 3, 4, so if two carry the same soundId the earlier one is
     * returned.
     */
    private ZMZegoPlayer getZMZegoPlayer(int soundId) {
        if (zmZegoPlayer2.getSoundId() == soundId) return zmZegoPlayer2;
        if (zmZegoPlayer3.getSoundId() == soundId) return zmZegoPlayer3;
        if (zmZegoPlayer4.getSoundId() == soundId) return zmZegoPlayer4;

        Dog.i(TAG, "stopEffect can't soundId: " + soundId);
        return null;
    }

    /**
     * Maps a profile name to a 4:3 size, e.g. "360" gives 480x360. Unknown names return false and
     * leave width and height as they were.
     */
    private boolean getWidthAndHeight(String profile) {
        if ("120".equals(profile)) {
            width = 160;
            height = 120;
            return true;
        } else if ("180".equals(profile)) {
            width = 240;
            height = 180;
            return true;
        } else if ("240".equals(profile)) {
            width = 320;
            height = 240;
            return true;
        } else if ("360".equals(profile)) {
            width = 480;
            height = 360;
            return true;
        } else if ("480".equals(profile)) {
            width = 640;
            height = 480;
            return true;
        } else {
            Dog.e("Unsupport format: " + profile);
            return false;
        }
    }

    /**
     * 根据当前时间生成观察者uid
     */
    private int getWatcherUid() {
        // Takes the six digits before the last one of the millisecond string: for a string ending
        // ...0123456, substring(len-7, len-1) gives "012345".
        String str = System.currentTimeMillis() + "";
        int len = str.length();
        String uidStr = str.substring(len - 1 - 6, len - 1);
        // A leading zero becomes 1 ("012345" becomes "112345"), so the result is always a
        // six-digit number from 100000 to 999999.
        if (uidStr.startsWith("0")) {
            uidStr = uidStr.replaceFirst("0", "1");
        }

        return Integer.parseInt(uidStr);
    }

    /**
     * For each non-null uid, a record with a stream is switched at once and reported; a record
     * without one keeps the request in isRemoteVideoNeedToBeMuted for doPlayStream. An unknown uid
     * gets a new record holding that request. Opening clears a pending mute. Always returns 0.
     */
    private int activeRemoteVideos(boolean active, String[] uids) {
        ZmStreamInfo info = null;
        boolean bFind = false;
        for (int i = 0; i < uids.length; i++) {
            if (uids[i] == null) continue;
            bFind = false;
            synchronized (streamsSync) {
                for (Iterator<ZmStreamInfo> it = streams.iterator(); it.hasNext(); ) {
                    info = it.next();
                    if (info.Uid.equals(uids[i])) {
                        bFind = true;
                        if (info.stream != null) {
                            ZegoAppHelper.getLiveRoom().activateVideoPlayStream(info.stream.streamID, active);
                            info.isRemoteVideoStreamClosed = !active;
                            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, info.Uid, !active);
                        } else {
                            info.isRemoteVideoNeedToBeMuted = !active;
                        }
                        break;
                    }
                }

                if (!bFind) {
                    info = new ZmStreamInfo();
                    info.Uid = uids[i];
                    info.isFrozen = false;
                    info.isRemoteVideoNeedToBeMuted = !active;
                    streams.add(info);
                }
            }
        }

        return 0;
    }

    /**
     * Audio counterpart of activeRemoteVideos; the only audio state kept is the pending flag,
     * which doPlayStream applies when the stream starts. Always returns 0.
     */
    private int activeRemoteAudios(boolean active, String[] uids) {
        ZmStreamInfo info = null;
        boolean bFind = false;
        for (int i = 0; i < uids.length; i++) {
            if (uids[i] == null) continue;
            bFind = false;
            synchronized (streamsSync) {
                for (Iterator<ZmStreamInfo> it = streams.iterator(); it.hasNext(); ) {
                    info = it.next();
                    if (info.Uid.equals(uids[i])) {
                        bFind = true;
                        if (info.stream != null) {
                            ZegoAppHelper.getLiveRoom().activateAudioPlayStream(info.stream.streamID, active);
                            onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, info.Uid, !active);
                        } else {
                            info.isRemoteAudioNeedToBeMuted = !active;
                        }
                        break;
                    }
                }

                if (!bFind) {
                    info = new ZmStreamInfo();
                    info.Uid = uids[i];
                    info.isFrozen = false;
                    info.isRemoteAudioNeedToBeMuted = !active;
                    streams.add(info);
                }
            }
        }

        return 0;
    }

    /**
     * Registers the new SurfaceView in views under the given user id, replacing any earlier view
     * for that id, and tells listeners the view set changed.
     */
    private SurfaceView createAndSendVideoView(String purpose, Context context, String mobile) {
        SurfaceView surfaceView = new SurfaceView(context);

        Dog.i(TAG, purpose + "  createLocalView,mobile= " + mobile + "   surfaceView: " + surfaceView);

        ZMSurfaceViewImpl zmSurfaceView = new ZMSurfaceViewImpl(surfaceView, mobile);

        views.put(mobile, zmSurfaceView);
        notifyViewsChange();

        return surfaceView;
    }

    /**
     * Turns on mic, camera and speaker, binds a new preview view keyed by the local userId, starts
     * the preview and then announces that view to listeners.
     */
    private void startPreview() {
        ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();

        liveRoom.enableMic(true);
        liveRoom.enableCamera(true);
        liveRoom.enableSpeaker(true);
        liveRoom.setAppOrientation(Surface.ROTATION_90);
        liveRoom.setAppOrientation(Surface.ROTATION_90);

        liveRoom.setPreviewView(createAndSendVideoView("Local preview ", appContext, userId));
        liveRoom.setPreviewViewMode(2);
        liveRoom.startPreview();

        ZMSurfaceView zmSurfaceView = views.get(userId);
        if (zmSurfaceView != null)
            notifyViewAdd(new ViewAddEvent(userId, zmSurfaceView));
    }

    /**
     * Reads roomId from the given map but writes the fallback into channelInfo; the constructor
     * passes channelInfo, so both are the same map there.
     */
    private void fixRoomId(HashMap<String, String> cfg) {
        // 没有roomId时使用lesson_uid
        String roomId = cfg.get("roomId");
        if (TextUtils.isEmpty(roomId)) {
            channelInfo.put("roomId", cfg.get("lesson_uid"));
        }
    }

    /**
     * The SDK context and audio device mode are set on the static ZegoLiveRoom before the instance
     * is fetched and initialised; the initialised instance is then stored back through
     * ZegoAppHelper.
     */
    private void setupZegoSDK() {
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            public Application getAppContext() {
                return app;
            }
        });

        ZegoLiveRoom.setAudioDeviceMode(4);
        ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();
        initZegoSDK(liveRoom);

        ZegoAppHelper.saveLiveRoom(liveRoom);
    }

    /**
     * 获取AppIdSig，获取不到时每秒重试一次，最多重试retryCount次
     */
    private ZMAppIdSig findAppIdSig(String bu, String businessId, int retryCount) {
        // Blocks the calling thread: getAppIdSig is tried once, then after each null result it
        // sleeps 1 s and retries. With retryCount 10 that is up to 11 attempts and about 11 s
        // before giving up.
        if (bu == null || bu.isEmpty() || businessId == null || businessId.isEmpty()) {
            Dog.e("bu and businessType can't be null");
            return null;
        }
        int count = 0;
        ZMAppIdSig[] zmAppIdSigs = null;
        while (true) {
            zmAppIdSigs = getAppIdSig();
            if (zmAppIdSigs != null) break;
            SystemClock.sleep(1000);
            if (count++ >= retryCount) break;
        }
        if (zmAppIdSigs != null) {
            // Only an entry whose bu and businessType both match exactly is used; otherwise null,
            // which makes initZegoSDK use the default app id.
            for (ZMAppIdSig appIdSig : zmAppIdSigs) {
                if (bu.equals(appIdSig.bu) && businessId.equals(appIdSig.businessType)) {
                    return appIdSig;
                }
            }
        }
        return null;
    }

    /**
     * setUser must precede login and initSDK. Without a matching ZMAppIdSig the default id and a
     * built-in key string are used; otherwise the matched id and signature. Either choice is
     * reported as ZEGO_APP_SIGN. The AV config is only applied when initSDK succeeds.
     */
    private void initZegoSDK(ZegoLiveRoom liveRoom) {
        //Set the user information to be used later when logging in the room
        ZegoLiveRoom.setUser(userId, userName);

        ZegoLiveRoom.requireHardwareEncoder(true);
        ZegoLiveRoom.requireHardwareDecoder(true);
        byte[] signKey = null;
        appIdSig = findAppIdSig(bu, businessType, 10);
        if (appIdSig == null) {
            // Long.valueOf throws NumberFormatException for a non-numeric id, which would end
            // setUp.
            this.appId = Long.valueOf(defaultAppId).longValue();
            signKey = ZegoAppHelper.parseSignKeyFromString("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
            Pair<String, String> params1 = new Pair<>("bu", bu);
            Pair<String, String> params2 = new Pair<>("businessType", businessType);
            Pair<String, String> params3 = new Pair<>("appId", defaultAppId);
            Pair<String, String> params4 = new Pair<>("appSig", "0x00,0x00,...,0x00,0x00");
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_APP_SIGN, params1, params2, params3, params4);
        } else {
            synchronized (ZMAppIdSig.class) {
                this.appId = Long.valueOf(appIdSig.appId).longValue();
                signKey = ZegoAppHelper.parseSignKeyFromString(appIdSig.appSig);
            }
            Pair<String, String> params1 = new Pair<>("bu", bu);
            Pair<String, String> params2 = new Pair<>("businessType", businessType);
            Pair<String, String> params3 = new Pair<>("appId", appIdSig.appId);
            // 只记录签名的首尾各10个字符
            int appIdSigLength = appIdSig.appSig.length();
            int tenLength = 10;
            // For a 40-char signature this logs chars 0-9, "..." and chars 30-39. A signature of
            // 10 chars or fewer is logged whole, followed by "...", because the tail substring is
            // empty.
            int offset = appIdSigLength > tenLength ? tenLength : appIdSigLength;
            int subLength = appIdSigLength > tenLength ? appIdSigLength - tenLength : appIdSigLength;
            String appSig = appIdSig.appSig.substring(0, offset) + "..." + appIdSig.appSig.substring(subLength, appIdSigLength);
            Pair<String, String> params4 = new Pair<>("appSig", appSig);
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_APP_SIGN, params1, params2, params3, params4);
        }
        ZegoAppHelper.getLiveRoom();
        ZegoLiveRoom.setTestEnv(false);

        // Later options are set on the instance even when this returns false; only the AV config
        // below depends on the result.
        isInitSDKSucc = liveRoom.initSDK(this.appId, signKey);

        liveRoom.setLatencyMode(4);

        liveRoom.enableTrafficControl(3, true);
        liveRoom.setRoomConfig(true, true);

        liveRoom.enableAECWhenHeadsetDetected(true);

        if (isInitSDKSucc) {
            config = new ZegoAvConfig(0);
            config.setVideoEncodeResolution(width, height);
            config.setVideoCaptureResolution(width, height);
            liveRoom.setAVConfig(config);
        }
    }

    /**
     * Publishes under an id built from userId and the current time and stores it in localStreamId
     * for onStreamUpdated. On success it starts the local check timer; on failure it reports the
     * error and tells the callback.
     */
    private void startPublishStream() {
        localStreamId = "Android_" + userId + "_" + String.format("%s", TimeUtil.getNowTimeStr());
        String extraInfo = String.format("%s is comming", userId);
        ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();

        liveRoom.enableTrafficControl(3, true);

        liveRoom.setVideoCodecId(0, 0);
        boolean ok = liveRoom.startPublishing(localStreamId, extraInfo, 0);

        if (!ok) {
            Dog.e("Publish error failed");
            onStateChangeWithUid(ZMMediaCoreEvent.START_PUSH_STREAM_FAILED, userId);
            if (callback != null) {
                callback.onPushStreamFailed("Publish error failed");
            }
        } else if (checkLocalAVTimer == null) {
            checkLocalAVTimer = new Timer();
            // Ticks every 1000 ms from now. With localAudioTime = 5 and localVideoTime = 8, a
            // missing audio frame is reported on tick 5 and a missing video frame on tick 8, and
            // the timer stops at tick 8. The == checks report each failure once.
            checkLocalAVTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    times++;
                    if (!isFirstAudioCaptured && times == zmConfig.localAudioTime) {
                        onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_AUDIO_FAILED, userId);
                    }

                    if (!isFirstVideoCaptured && times == zmConfig.localVideoTime) {
                        onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_VIDEO_FAILED, userId);
                    }

                    //音视频检测时间都已过，停止检测
                    if (times >= zmConfig.localAudioTime && times >= zmConfig.localVideoTime) {
                        checkLocalAVTimer.cancel();
                        checkLocalAVTimer = null;
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Registers publisher, player, room, IM and device callbacks on the shared instance, then
     * starts sound-level monitoring.
     */
    private void setupCallback() {
        ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();
        liveRoom.onCaptureVideoFirstFrame();
        liveRoom.setZegoLivePublisherCallback(new ZegoLivePublisherCallback());
        liveRoom.setZegoLivePlayerCallback(new ZegoLivePlayerCallback());
        liveRoom.setZegoRoomCallback(new ZegoRoomCallback());
        liveRoom.setZegoIMCallback(new ZegoIMCallback());
        liveRoom.setZegoDeviceEventCallback(new ZegoDeviceEventCallback());
        setSoundCallback();
    }

    private void setSoundCallback() {
        // One sound-level report per 1000 ms, delivered to ZegoSoundLevelCallback.
        ZegoSoundLevelMonitor.getInstance().setCycle(1000);
        ZegoSoundLevelMonitor.getInstance().setCallback(new ZegoSoundLevelCallback());
        ZegoSoundLevelMonitor.getInstance().start();
    }

    /**
     * Handles the stream list from login: each stream is attached to its user's record, found or
     * newly created, with joinTime reset to now, and then played. A null list plays nothing.
     */
    private void startPlayStreams(ZegoStreamInfo[] zegoStreams) {
        ZmStreamInfo info = null;
        for (int i = 0; zegoStreams != null && i < zegoStreams.length; i++) {
            synchronized (streamsSync) {
                info = findStreamInfoByUid(zegoStreams[i].userID);
                if (info == null) {
                    info = new ZmStreamInfo();
                    info.Uid = zegoStreams[i].userID;
                    streams.add(info);
                }
            }
            info.stream = zegoStreams[i];
            info.joinTime = System.currentTimeMillis();
            info.isFrozen = false;
            doPlayStream(info.stream);
        }
    }

    /**
     * Expects the caller to have already attached this stream to a record; otherwise it logs and
     * returns. Creates the view, starts playing, applies and clears any pending mutes, and starts
     * one remote check timer per record.
     */
    private void doPlayStream(ZegoStreamInfo zegoStream) {
        final String streamID = zegoStream.streamID;

        ZmStreamInfo info = findStreamInfo(streamID);
        if (info == null) {
            Dog.e("findStreamInfo error: " + streamID);
            return;
        } else {
            ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();

            info.displayView = createAndSendVideoView("Play  ", appContext, zegoStream.userID);
            Dog.i(TAG, "Play " + info.Uid + "  " + info.stream.streamID);
            liveRoom.startPlayingStream(streamID, info.displayView);
            liveRoom.setViewMode(1, streamID);
            Pair<String, String> params1 = new Pair<>("play useId", info.Uid);
            Pair<String, String> params2 = new Pair<>("isNeedMuteAudio", String.valueOf(info.isRemoteAudioNeedToBeMuted));
            Pair<String, String> params3 = new Pair<>("isNeedMuteVideo", String.valueOf(info.isRemoteVideoNeedToBeMuted));
            Pair<String, String> params4 = new Pair<>("streamId", info.stream.streamID);
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_PLAY_USER, params1, params2, params3, params4);
            // A pending mute also switches off first-frame notification, so a stream muted on
            // arrival does not trigger REMOTE_AUDIO_FAILED from the check timer.
            if (info.isRemoteAudioNeedToBeMuted) {
                info.isRemoteAudioNeedToBeMuted = false;
                info.isNeedNotifyFirstAudioRemote = false;
                ZegoAppHelper.getLiveRoom().activateAudioPlayStream(info.stream.streamID, false);
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, info.Uid, true);
            }

            // Marking the video stream closed keeps the frozen and bad-video checks in
            // onPlayQualityUpdate from firing for a stream the app chose to mute.
            if (info.isRemoteVideoNeedToBeMuted) {
                info.isRemoteVideoNeedToBeMuted = false;
                info.isNeedNotifyFirstVideoRemote = false;
                info.isRemoteVideoStreamClosed = true;
                ZegoAppHelper.getLiveRoom().activateVideoPlayStream(info.stream.streamID, false);
                onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, info.Uid, true);
            }

            if (info.checkRemoteAVTimer == null) {
                info.checkRemoteAVTimer = new Timer();
                ZmTimerTask task = new ZmTimerTask() {
                    // Looks the record up by stream id on every tick; once removeStreamInfo has
                    // detached the stream, the lookup fails and the tick just returns.
                    @Override
                    public void run() {
                        times++;
                        final String uid = getUid();
                        final String streamId = getStreamId();
                        final ZmStreamInfo info = findStreamInfo(streamId);
                        if (info == null) {
                            Dog.e("findStreamInfo error: " + streamId);
                            return;
                        }

                        //无声或黑屏时报错
                        if (info.isNeedNotifyFirstAudioRemote && times == zmConfig.remoteAudioTime) {
                            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO_FAILED, uid);
                        }

                        if (info.isNeedNotifyFirstVideoRemote && times == zmConfig.remoteVideoTime) {
                            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FAILED, uid);
                        }

                        //音视频检测时间都已过，停止检测
                        if (info.checkRemoteAVTimer != null
                                && times >= zmConfig.remoteAudioTime
                                && times >= zmConfig.remoteVideoTime) {
                            info.checkRemoteAVTimer.cancel();
                            info.checkRemoteAVTimer = null;
                        }
                    }
                };
                task.setUid(findUid(streamID));
                task.setStreamId(streamID);
                info.checkRemoteAVTimer.schedule(task, 0, 1000);
            }
        }
    }

    /**
     * A null stream id is ignored. The view is removed by user id, and the removal event carries
     * no view object.
     */
    private void doStopPlayStream(ZegoStreamInfo zegoStream) {
        final String streamID = zegoStream.streamID;
        if (streamID == null) {
            return;
        }
        ZegoAppHelper.getLiveRoom().stopPlayingStream(streamID);
        views.remove(zegoStream.userID);
        Dog.i(TAG, "remove view: " + zegoStream.userID);
        notifyViewsChange();
        notifyViewRemove(new ViewRemoveEvent(zegoStream.userID, null));
    }

    /**
     * 从调用login room到现在的时间：ms
     */
    private long getDiffTime() {
        return System.currentTimeMillis() - startJoinRoomTime;
    }

    /**
     * Returns the userID carried by the attached Zego stream, not the record's Uid; records
     * without a stream are skipped.
     */
    private String findUid(String streamId) {
        synchronized (streamsSync) {
            for (ZmStreamInfo info : streams) {
                if (info.stream != null && info.stream.streamID.equals(streamId)) {
                    return info.stream.userID;
                }
            }
        }
        return null;
    }

    /**
     * A null uid matches nothing, because Uid.equals(null) is false.
     */
    private ZmStreamInfo findStreamInfoByUid(String uid) {
        synchronized (streamsSync) {
            for (ZmStreamInfo info : streams) {
                if (info.Uid.equals(uid)) {
                    return info;
                }
            }
        }
        return null;
    }

    private ZmStreamInfo findStreamInfo(String streamId) {
        synchronized (streamsSync) {
            for (ZmStreamInfo info : streams) {
                if (info.stream != null && info.stream.streamID.equals(streamId))
                    return info;
            }
        }
        return null;
    }

    /**
     * 重置该流对应的流信息，用户本身仍保留在streams中
     */
    private void removeStreamInfo(String streamId) {
        synchronized (streamsSync) {
            for (int i = 0; i < streams.size(); i++) {
                ZmStreamInfo info = streams.get(i);
                if (info != null && info.stream != null && info.stream.streamID.equals(streamId)) {
                    if (info.checkRemoteAVTimer != null) {
                        info.checkRemoteAVTimer.cancel();
                        info.checkRemoteAVTimer = null;
                    }
                    info.stream = null;
                    info.isFrozen = false;
                    info.abnormalRemoteCount = 0;
                    info.badRemoteNetCount = 0;
                    info.isRemoteCameraClosed = false;
                    info.isRemoteVideoStreamClosed = false;
                    info.isNeedNotifyFirstAudioRemote = true;
                    info.isNeedNotifyFirstVideoRemote = true;
                    info.isRemoteAudioNeedToBeMuted = false;
                    info.isRemoteVideoNeedToBeMuted = false;
                    info.displayView = null;
                    break;
                }
            }
        }
    }

    /**
     * Drops the first record whose Uid matches, ending any tracking for that user.
     */
    private void removeUser(String uid) {
        synchronized (streamsSync) {
            for (int i = 0; i < streams.size(); i++) {
                ZmStreamInfo info = streams.get(i);
                // The user's entry is removed whether or not it still holds a stream.
                if (info != null && info.Uid.equals(uid)) {
                    streams.remove(info);
                    break;
                }
            }
        }
    }

    /**
     * 设置或取消远端画面黑屏
     */
    private void blackScreen(String streamID, boolean isBlack) {
        String uid = findUid(streamID);
        ZmStreamInfo info = findStreamInfo(streamID);
        if (info == null) {
            Dog.e("findStreamInfo error: " + streamID);
            return;
        }
        if (info.displayView == null) {
            Dog.e(uid + "'s surface view is null, can't set it to be black\n");
            return;
        }
        if (isBlack) { // 设置黑屏：解绑播放视图并隐藏
            ZegoAppHelper.getLiveRoom().updatePlayView(streamID, null);
            info.displayView.setVisibility(View.INVISIBLE);
        } else {
            ZegoAppHelper.getLiveRoom().updatePlayView(streamID, info.displayView);
            info.displayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a record and fires REMOTE_JOIN and onUserJoined only the first time a uid is seen; both
     * user updates and stream additions call it, so duplicates are ignored.
     */
    private void tryAddUser(String uid) {
        ZmStreamInfo info = null;
        boolean bFind = false;
        synchronized (streamsSync) {
            for (Iterator<ZmStreamInfo> it = streams.iterator(); it.hasNext(); ) {
                info = it.next();
                if (info.Uid.equals(uid)) {
                    bFind = true;
                    break;
                }
            }
            if (!bFind) {
                info = new ZmStreamInfo();
                info.Uid = uid;
                info.joinTime = System.currentTimeMillis();
                info.isFrozen = false;
                streams.add(info);
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_JOIN, info.Uid, getDiffTime());

                if (callback != null) {
                    callback.onUserJoined(info.Uid);
                } else {
                    Dog.e("There is no callback to call onUserJoined()");
                }
            }
        }
    }

    private void saveStreamPic(String streamID, String uid) {
        synchronized (picSync) {
            picName.delete(0, picName.length());
            picName.append("/sdcard/AAA_");
            picName.append(roomId);
            picName.append("_");
            picName.append(uid);
            picName.append("_");
            picName.append(streamID);
            picName.append(".jpg");
        }

        ZegoAppHelper.getLiveRoom().takeSnapshotOfStream(streamID, new ZegoSnapshotCompletionCallback());
    }

    /**
     * Collapses SDK quality codes into four levels: 0 gives 0, 1 or 2 gives 1, 3 gives 2, and any
     * other value such as 4 gives 3.
     */
    private int translateNetQuality(int quality) {
        int value = 0x00;

        switch (quality) {
            case 0:
                value = 0;
                break;
            case 1:
            case 2:
                value = 1;
                break;
            case 3:
                value = 2;
                break;
            default:
                value = 3;
                break;
        }

        return value;
    }

    /**
     * On error it reports JOIN_ROOM_FAILED and passes code, message and module to
     * onRoomJoinedError. On success it records connectingElapse, sets isJoinRoomSuc, publishes for
     * non-watchers and then plays the streams already in the room, in that order.
     */
    private class ZegoLgoinCompleteCallback implements IZegoLoginCompletionCallback {
        @Override
        public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
            if (errorCode != 0) {
                isJoinRoomSuc = false;
                Dog.i("登录房间出错");
                Pair<String, String> params1 = new Pair<>("roomId", roomId);
                Pair<String, String> params2 = new Pair<>("errorCode:", Integer.toString(errorCode));
                onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, params1,params2);
                if (callback != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("code", "" + errorCode);
                    hashMap.put("msg", "Failed to login room");
                    hashMap.put("module", "Zego");
                    callback.onRoomJoinedError(hashMap);
                }
            } else {
                connectingElapse = getDiffTime();
                onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS,connectingElapse);

                isJoinRoomSuc = true;

                if (callback != null) {
                    callback.onRoomJoined();
                }

                if (!roleOfWatcher()) {
                    startPublishStream();
                }

                startPlayStreams(streamList);
            }
        }
    }

    /**
     * Turns publish state and quality reports into events, callback stats and the bad or normal
     * local video state.
     */
    private class ZegoLivePublisherCallback implements IZegoLivePublisherCallback {

        @Override
        public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info) {
            if (stateCode != 0) {
                Pair<String, String> params1 = new Pair<>("roomId", roomId);
                Pair<String, String> params2 = new Pair<>("errorCode", Integer.toString(stateCode));
                onStateChangeWithParam(ZMMediaCoreEvent.START_PUSH_STREAM_FAILED, params1, params2);
                if (callback != null)
                    callback.onError(ZMMediaConst.ZM_ERR_ZEGO_PUSH_STREAM_FAILED, "Push stream error: " + Integer.toString(stateCode));
            } else {
                onStateChange(ZMMediaCoreEvent.START_PUSH_STREAM_SUCCESS);
                if (callback != null) {
                    callback.onPushStreamSuccess(0L);
                }
            }
        }

        /**
         * Fills the shared tx network, rtc, local video and local audio objects, then runs the
         * bad-frame-rate counter. With badLocalVideoCount = 3, BAD_LOCAL_VIDEO fires on the 3rd
         * bad report and on every bad report after it. NORMAL_LOCAL_VIDEO fires once, when the
         * normal run reaches exactly normalLocalVideoCount while isBadPush is set.
         */
        @Override
        public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            networkQuality.uid = userId;
            networkQuality.txQuality = translateNetQuality(quality.quality);
            if (callback != null) {
                callback.onNetworkQuality(networkQuality);
            }

            // The Double conversion truncates: 31.7 + 250.6 kbps gives a total of 282.
            rtcStats.setTxKBitRate(new Double(quality.akbps + quality.vkbps).intValue());
            rtcStats.setTxVideoKBitRate(new Double(quality.vkbps).intValue());
            rtcStats.setTxAudioKBitRate(new Double(quality.akbps).intValue());

            if (callback != null) {
                callback.onRtcStats(rtcStats);
            }

            zmMediaLocalVideoStats.sentBitrate = rtcStats.getTxVideoKBitRate();
            zmMediaLocalVideoStats.sentFrameRate = new Double(quality.vnetFps).intValue();
            zmMediaLocalVideoStats.uid = userId;
            if (callback != null) {
                callback.onLocalVideoStats(zmMediaLocalVideoStats);
            }

            localMediaAudioQuality.uid = userId;
            localMediaAudioQuality.quality = translateNetQuality(quality.quality);
            // Transport and jitter delay are not available from publish quality and are sent as 0.
            localMediaAudioQuality.networkTransportDelay = 0;
            localMediaAudioQuality.jitterBufferDelay = 0;
            localMediaAudioQuality.audioLossRate = quality.pktLostRate;
            if (callback != null) {
                callback.onAudioQuality(localMediaAudioQuality);
            }

            if (quality.vnetFps < zmConfig.badLocalVideoValue) {
                abPushVideoCount++;
                if (abPushVideoCount >= zmConfig.badLocalVideoCount) {
                    isBadPush = true;
                    onStateChangeWithUid(ZMMediaCoreEvent.BAD_LOCAL_VIDEO, userId);
                }

                norPushVideoCount = 0;
            } else {
                norPushVideoCount++;
                if (isBadPush && norPushVideoCount == zmConfig.normalLocalVideoCount) {
                    isBadPush = false;
                    onStateChangeWithUid(ZMMediaCoreEvent.NORMAL_LOCAL_VIDEO, userId);
                }

                abPushVideoCount = 0;
            }
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int videoWidth, int videoHeight) {
            // 上报的是当前配置的采集分辨率
            Pair<String, String> params = new Pair<>("Capture video size:", width + " x " + height);
            onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_SIZE_CHANGED, params);
        }

        /**
         * Only the first frame is reported; the delay counts from the login call minus the time
         * the camera was closed before its last reopen. The callback gets 0, not the delay.
         */
        @Override
        public void onCaptureVideoFirstFrame() {
            if (!isFirstVideoCaptured) {
                long diffTime = 0L;
                synchronized (openCloseLocalVideoTimeSync) {
                    if (openLocalVideoTime > 0 && closeLocalVideoTime > 0) {
                        diffTime = openLocalVideoTime - closeLocalVideoTime;
                    }
                }
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO, getDiffTime() - diffTime);

                if (callback != null) {
                    callback.onFirstLocalVideoFrame(0);
                }
            }

            isFirstVideoCaptured = true;
        }

        /**
         * Same as the video case, but onFirstLocalAudioFrame receives getDiffTime() with no
         * close-time adjustment.
         */
        @Override
        public void onCaptureAudioFirstFrame() {
            if (!isFirstAudioCaptured) {
                long diffTime = 0L;
                synchronized (openCloseLocalAudioTimeSync) {
                    if (openLocalAudioTime > 0 && closeLocalAudioTime > 0) {
                        diffTime = openLocalAudioTime - closeLocalAudioTime;
                    }
                }
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO, getDiffTime() - diffTime);

                if (callback != null) {
                    callback.onFirstLocalAudioFrame((int) getDiffTime());
                }
            }

            isFirstAudioCaptured = true;
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
        }

        @Override
        public void onMixStreamConfigUpdate(int stateCode, String mixStreamID, HashMap<String, Object> streamInfo) {
        }

        @Override
        public AuxData onAuxCallback(int dataLen) {
            return null;
        }
    }

    /**
     * Handles play failures with retries and turns play quality into stats, frozen, bad-video and
     * bad-network events for each remote stream.
     */
    private class ZegoLivePlayerCallback implements IZegoLivePlayerCallback2 {

        @Override
        public void onPlayStateUpdate(int stateCode, String streamID) {
            if (stateCode != 0) {
                ZmStreamInfo info = findStreamInfo(streamID);
                if (info != null && info.tryPlayTimes < 2 && info.displayView != null) {
                    info.tryPlayTimes++;
                    ZegoAppHelper.getLiveRoom().startPlayingStream(streamID, info.displayView);
                    ZegoAppHelper.getLiveRoom().setViewMode(1, streamID);
                } else {
                    String uid = null;
                    if (info != null && info.stream != null && info.stream.userID != null)
                        uid = info.stream.userID;
                    else
                        uid = streamID;
                    Pair<String, String> params1 = new Pair<>("remote: ", uid);
                    Pair<String, String> params2 = new Pair<>("errorCode:", Integer.toString(stateCode));
                    onStateChangeWithParam(ZMMediaCoreEvent.PLAY_REMOTE_STREAM_FAILED, params1, params2);
                    if (callback != null) {
                        callback.onError(ZMMediaConst.ZM_ERR_ZEGO_PLAY_STREAM_FAILED, "Play " + uid + " failed: " + stateCode);
                    }
                }
            }
        }

        /**
         * Fills the shared rx objects, then runs three checks that are skipped while paused or
         * while the remote camera or video stream is closed.
         */
        @Override
        public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
            String uid = findUid(streamID);
            ZmStreamInfo info = findStreamInfo(streamID);
            if (info == null || uid == null) {
                Dog.i("find ZmStreamInfo fail");
                return;
            }

            rtcStats.setRxKBitRate(new Double(quality.vkbps + quality.akbps).intValue());
            rtcStats.setRxAudioKBitRate(new Double(quality.akbps).intValue());
            rtcStats.setRxVideoKBitRate(new Double(quality.vkbps).intValue());

            zmMediaRemoteVideoStats.receivedBitrate = rtcStats.getRxKBitRate();
            zmMediaRemoteVideoStats.receivedFrameRate = new Double(quality.vnetFps).intValue();
            zmMediaRemoteVideoStats.uid = uid;
            if (callback != null) {
                callback.onRemoteVideoStats(zmMediaRemoteVideoStats);
            }

            networkQuality.uid = uid;
            networkQuality.rxQuality = translateNetQuality(quality.quality);
            if (callback != null) {
                callback.onNetworkQuality(networkQuality);
            }

            pushMediaAudioQuality.audioLossRate = quality.pktLostRate;
            pushMediaAudioQuality.jitterBufferDelay = 0;
            pushMediaAudioQuality.networkTransportDelay = quality.delay;
            pushMediaAudioQuality.quality = translateNetQuality(quality.quality);
            pushMediaAudioQuality.uid = uid;
            if (callback != null) {
                callback.onAudioQuality(pushMediaAudioQuality);
            }

            // Frozen uses a gap: below 2 fps marks it once, and only above 10 fps clears it, so 2
            // to 10 fps keeps the current state and avoids repeated toggling.
            if (quality.vrndFps < 2
                    && !isLifecyclePause && !info.isFrozen && !info.isRemoteVideoStreamClosed && !info.isRemoteCameraClosed) {
                Pair<String, String> params1 = new Pair<>("uid", uid);
                Pair<String, String> params2 = new Pair<>("streamID", streamID);
                onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_FROZEN, params1, params2);
                info.isFrozen = true;
            } else if (quality.vrndFps > 10 && info.isFrozen) {
                info.isFrozen = false;
                Pair<String, String> params1 = new Pair<>("uid", uid);
                Pair<String, String> params2 = new Pair<>("streamID", streamID);
                onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_PLAY, params1, params2);
            }

            // With badRemoteVideoCount = 3, BAD_REMOTE_VIDEO fires on the 3rd, 6th, 9th bad report
            // in a row. On recovery, NORMAL_REMOTE_VIDEO fires only if the run had reached
            // normalRemoteVideoCount.
            if (quality.vrndFps < zmConfig.badRemoteVideoValue
                    && !isLifecyclePause && !info.isRemoteCameraClosed && !info.isRemoteVideoStreamClosed) {
                info.abnormalRemoteCount++;
                if (info.abnormalRemoteCount >= zmConfig.badRemoteVideoCount
                        && info.abnormalRemoteCount % zmConfig.badRemoteVideoCount == 0) {
                    Pair<String, String> params1 = new Pair<>("streamID", streamID);
                    Pair<String, String> params2 = new Pair<>("uid", uid);
                    onStateChangeWithParam(ZMMediaCoreEvent.BAD_REMOTE_VIDEO, params1, params2);
                }

            } else {
                if (info.abnormalRemoteCount >= zmConfig.normalRemoteVideoCount) {
                    Pair<String, String> params1 = new Pair<>("streamID", streamID);
                    Pair<String, String> params2 = new Pair<>("uid", uid);
                    onStateChangeWithParam(ZMMediaCoreEvent.NORMAL_REMOTE_VIDEO, params1, params2);
                }
                info.abnormalRemoteCount = 0;
            }

            // Raw quality 3 or worse counts as bad network; events fire on the 5th, 10th, ... bad
            // report, and recovery after a run of at least 5 reports normal.
            if (quality.quality >= 3
                    && !isLifecyclePause && !info.isRemoteCameraClosed && !info.isRemoteVideoStreamClosed) {

                info.badRemoteNetCount++;
                if (info.badRemoteNetCount >= 5 && info.badRemoteNetCount % 5 == 0) {
                    Pair<String, String> params1 = new Pair<>("streamID", streamID);
                    Pair<String, String> params2 = new Pair<>("uid", uid);
                    onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_BAD_PLAY_NET, params1, params2);
                }
            } else {
                if (info.badRemoteNetCount >= 5) {
                    Pair<String, String> params1 = new Pair<>("streamID", streamID);
                    Pair<String, String> params2 = new Pair<>("uid", uid);
                    onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_NORMAL_PLAY_NET, params1, params2);
                }
                info.badRemoteNetCount = 0;
            }
        }

        @Override
        public void onVideoSizeChangedTo(String streamID, int videoWidth, int videoHeight) {
            Pair<String, String> params1 = new Pair<>("Play streamID", streamID);
            Pair<String, String> params2 = new Pair<>("size:", videoWidth + " x " + videoHeight);
            onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_SIZE_CHANGED, params1, params2);
        }

        @Override
        public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
        }

        @Override
        public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
        }

        /**
         * Status 1 marks the remote camera closed, which pauses the frozen and bad checks for that
         * stream; 0 resumes them. Both are reported as MUTE_REMOTE_VIDEO with the reason code.
         */
        @Override
        public void onRemoteCameraStatusUpdate(String streamID, int status, int errorCode) {
            ZmStreamInfo info = findStreamInfo(streamID);
            String uid = findUid(streamID);
            if (1 == status) {
                if (info != null) {
                    info.isRemoteCameraClosed = true;
                }
                Pair<String, String> params1 = new Pair<>("remoteUid", uid);
                Pair<String, String> params2 = new Pair<>("status", Boolean.toString(true));
                Pair<String, String> params3 = new Pair<>("reason", Integer.toString(errorCode));
                onStateChangeWithParam(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, params1, params2, params3);
            } else if (0 == status) {
                if (info != null) {
                    info.isRemoteCameraClosed = false;
                }
                Pair<String, String> params1 = new Pair<>("remoteUid", uid);
                Pair<String, String> params2 = new Pair<>("status", Boolean.toString(false));
                Pair<String, String> params3 = new Pair<>("reason", Integer.toString(errorCode));
                onStateChangeWithParam(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO, params1, params2, params3);
            } else {
                Dog.e("Zego sdk onRemoteCameraStatusUpdate error\n");
            }
        }

        /**
         * Only reports the remote mic status; no record state changes.
         */
        @Override
        public void onRemoteMicStatusUpdate(String streamID, int status, int errorCode) {
            String uid = findUid(streamID);
            if (1 == status) {
                Pair<String, String> params1 = new Pair<>("remoteUid", uid);
                Pair<String, String> params2 = new Pair<>("status", Boolean.toString(true));
                Pair<String, String> params3 = new Pair<>("reason", Integer.toString(errorCode));
                onStateChangeWithParam(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO, params1, params2, params3);
            } else if (0 == status) {
                Pair<String, String> params1 = new Pair<>("remoteUid", uid);
                Pair<String, String> params2 = new Pair<>("status", Boolean.toString(false));
                Pair<String, String> params3 = new Pair<>("reason", Integer.toString(errorCode));
                onStateChangeWithParam(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO, params1, params2, params3);
            } else {
                Dog.e("Zego sdk onRemoteMicStatusUpdate error\n");
            }
        }

        /**
         * Reported once per attached stream, since removeStreamInfo re-arms the flag. E.g. login
         * took 800 ms and the frame came 1200 ms after the stream was attached: REMOTE_AUDIO
         * reports 1200 and FIRST_AUDIO_OPEN_TIME reports 2000.
         */
        @Override
        public void onRecvRemoteAudioFirstFrame(String streamID) {
            String uid = findUid(streamID);
            ZmStreamInfo info = findStreamInfo(streamID);
            if (info == null) {
                Dog.e("findStreamInfo error: " + streamID);
                return;
            }

            if (info.isNeedNotifyFirstAudioRemote) {
                info.isNeedNotifyFirstAudioRemote = false;
                long joinDiff = System.currentTimeMillis() - info.joinTime;
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO, uid, joinDiff);
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_AUDIO_OPEN_TIME, uid, connectingElapse + joinDiff);

                if (callback != null) {
                    callback.onFirstRemoteAudioFrame(uid, 0);
                }
            }
        }

        @Override
        public void onRecvRemoteVideoFirstFrame(String streamID) {
        }

        /**
         * Same timing as first audio, and remote views are announced to listeners only here, on
         * the first rendered frame, rather than when doPlayStream creates them.
         */
        @Override
        public void onRenderRemoteVideoFirstFrame(String streamID) {
            String uid = findUid(streamID);
            ZmStreamInfo info = findStreamInfo(streamID);
            if (info == null) {
                Dog.e("findStreamInfo error: " + streamID);
                return;
            }
            if (info.isNeedNotifyFirstVideoRemote) {
                info.isNeedNotifyFirstVideoRemote = false;
                long joinDiff = System.currentTimeMillis() - info.joinTime;
                onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, uid, joinDiff);
                onStateChangeWithUid(ZMMediaCoreEvent.FIRST_VIDEO_OPEN_TIME, uid, connectingElapse + joinDiff);

                if (callback != null) {
                    callback.onFirstRemoteVideoFrame(uid, 0);
                }

                ZMSurfaceView zmSurfaceView = views.get(uid);
                if (zmSurfaceView != null)
                    notifyViewAdd(new ViewAddEvent(uid, zmSurfaceView));
            }
        }
    }


    /**
     * Reports connection changes and keeps stream records in step with streams added to or removed
     * from the room.
     */
    private class ZegoRoomCallback implements IZegoRoomCallback {
        @Override
        public void onDisconnect(int stateCode, String roomID) {
            Pair<String, String> params1 = new Pair<>("roomId", roomID);
            Pair<String, String> params2 = new Pair<>("errorCode:", Integer.toString(stateCode));
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_DISCONNECT, params1,params2);
            if (callback != null) {
                callback.onError(ZMMediaConst.ZM_ERR_ZEGO_DISCONNECTED, "It has disconnected to server");
            }
        }

        @Override
        public void onReconnect(int errorCode, String roomID) {
            onStateChangeWithUid(ZMMediaCoreEvent.REJOIN_CHANNEL_SUCCESS, userId, getDiffTime());
        }

        @Override
        public void onTempBroken(int errorCode, String roomID) {
            onStateChangeWithUid(ZMMediaCoreEvent.CONNECTION_LOST, userId, getDiffTime());
        }

        /**
         * Type 2001 adds users and plays their streams. A watcher plays every stream; any other
         * role plays a stream only once localStreamId is set and differs from it, so no stream is
         * played before publishing starts. Type 2002 stops playback and resets the record, leaving
         * the user in place until a leave update.
         */
        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
            // 2001: 新增流，2002: 删除流
            if (type == 2001) {
                for (int i = 0; i < streamList.length; i++) {
                    Dog.i(TAG, "userId: " + streamList[i].userID + "streamId: " + streamList[i].streamID);
                    tryAddUser(streamList[i].userID);
                    if (roleOfWatcher() || (localStreamId != null && !localStreamId.equals(streamList[i].streamID))) {
                        ZmStreamInfo info = findStreamInfoByUid(streamList[i].userID);
                        if (info != null) {
                            info.stream = streamList[i];
                        } else {
                            Dog.e("Can't find user when play stream");
                        }
                        doPlayStream(streamList[i]);
                    }
                }
            } else if (type == 2002) {
                for (int i = 0; streamList != null && i < streamList.length; i++) {
                    ZegoStreamInfo info = streamList[i];
                    doStopPlayStream(info);
                    removeStreamInfo(info.streamID);
                }
            } else {
                Dog.e("Unknow onStreamUpdated() type");
            }
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] allStream, String roomID) {

        }

        @Override
        public void onRecvCustomCommand(String userId, String userName, String content, String roomID) {

        }

        @Override
        public void onKickOut(int reason, String roomId, String customReason) {
            Pair<String, String> params1 = new Pair<>("roomId", roomId);
            Pair<String, String> params2 = new Pair<>("reason:", Integer.toString(reason));
            Pair<String, String> params3 = new Pair<>("customReason:", customReason);
            onStateChangeWithParam(ZMMediaCoreEvent.LEAVE_ROOM_KICKED,params1, params2, params3);
        }
    }

    /**
     * Keeps the user list in step with room membership; leaving users have their record dropped
     * before REMOTE_LEAVE and onUserExit.
     */
    private class ZegoIMCallback implements IZegoIMCallback {
        @Override
        public void onUserUpdate(ZegoUserState[] updateUserList, int updateType) {
            // updateFlag: 1 用户加入，2 用户离开
            for (ZegoUserState state : updateUserList) {
                if (1 == state.updateFlag) {
                    tryAddUser(state.userID);
                } else if (2 == state.updateFlag) {
                    removeUser(state.userID);
                    onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_LEAVE, state.userID, getDiffTime());
                    if (callback != null) {
                        callback.onUserExit(state.userID);
                    } else {
                        Dog.e("There is no callback to call onUserExit()");
                    }
                } else {
                    Dog.e("Unknow the type of the updateUser");
                }
            }
        }

        @Override
        public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {

        }

        @Override
        public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {

        }

        @Override
        public void onUpdateOnlineCount(String roomId, int count) {

        }
    }

    /**
     * Matches each level to a playing stream and reports it against that stream's user;
     * totalVolume is fixed at 100 and the float level is truncated. One shared info object is
     * reused for every call.
     */
    private class ZegoSoundLevelCallback implements IZegoSoundLevelCallback {
        @Override
        public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevels) {
            if (callback != null) {
                synchronized (streamsSync) {
                    for (ZegoSoundLevelInfo info : soundLevels) {
                        for (ZmStreamInfo streamInfo : streams) {
                            if (streamInfo.stream != null && streamInfo.stream.streamID.equals(info.streamID)) {
                                zmMediaAudioVolumeInfo.uid = streamInfo.stream.userID;
                                zmMediaAudioVolumeInfo.totalVolume = 100;
                                zmMediaAudioVolumeInfo.volume = new Float(info.soundLevel).intValue();
                                callback.onAudioVolumeIndication(zmMediaAudioVolumeInfo);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo info) {

        }
    }

    /**
     * Only reports device errors as events; playback and publishing are not changed.
     */
    private class ZegoDeviceEventCallback implements IZegoDeviceEventCallback {

        @Override
        public void onDeviceError(String deviceName, int errorCode) {
            Pair<String, String> params1 = new Pair<>("roomId", roomId);
            Pair<String, String> params2 = new Pair<>("deviceName", deviceName);
            Pair<String, String> params3 = new Pair<>("errorCode", Integer.toString(errorCode));
            onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_DEVICE_ERR, params1,params2,params3);
        }

    }

    private class ZegoSnapshotCompletionCallback implements IZegoSnapshotCompletionCallback {
        @Override
        public void onZegoSnapshotCompletion(Bitmap image) {
            String path = null;

            synchronized (picName) {
                path = picName.toString();
            }

            int pos = path.indexOf('/');
            String filePath = path.substring(0, pos);
            String fileName = path.substring(pos + 1, path.length());
            File file = new File(filePath, fileName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                if (path.endsWith(".png")) {
                    image.compress(Bitmap.CompressFormat.PNG, 90, out);
                } else if (path.endsWith(".jpg")) {
                    image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Per-remote-user state: the attached stream and view, one-shot first-frame flags, mutes
     * waiting for the stream, closed flags that suspend the quality checks, counters for those
     * checks and the replay count.
     */
    private class ZmStreamInfo {
        public String Uid = null;
        public long joinTime = 0L;
        /**
         * Incremented by onPlayStateUpdate on each replay; two replays are allowed before a
         * failure is reported.
         */
        public int tryPlayTimes = 0;
        /**
         * Null until the user's stream arrives; most lookups skip records whose stream is null.
         */
        public ZegoStreamInfo stream = null;
        public boolean isFrozen = false;
        public int abnormalRemoteCount = 0;
        public int badRemoteNetCount = 0;
        public boolean isRemoteCameraClosed = false;
        public boolean isRemoteVideoStreamClosed = false;
        public boolean isNeedNotifyFirstAudioRemote = true;
        public boolean isNeedNotifyFirstVideoRemote = true;
        /**
         * Mutes requested before the stream exists; doPlayStream applies them and clears both
         * flags.
         */
        public boolean isRemoteAudioNeedToBeMuted = false;
        public boolean isRemoteVideoNeedToBeMuted = false;

        /**
         * Per-record one-second check timer, cancelled when both windows have passed or when
         * removeStreamInfo detaches the stream.
         */
        public Timer checkRemoteAVTimer = null;
        public SurfaceView displayView = null;
    }
}
