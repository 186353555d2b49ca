/*
 * Receives engine events from the Agora SDK, turns integer uids into strings and passes each event
 * to up to two receivers: the StateChangeListener given to the constructor and the ZMMediaCallback
 * set later through setCallback. Statistics events copy their values into single reusable status
 * objects or per-uid cached ones before handing them on. Repeats of error 1017 are throttled using
 * a stored timestamp. Either receiver may be null at any time, and every use is checked. After
 * onFinish only the callback keeps getting events.
 */
package com.cyvozo.media.agora;

import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;

public class EventHandler extends IRtcEngineEventHandler {

    private static final String TAG = "agoraHandler";

    private static final String NONE_STRING = "";
    private static final int NONE_CHANNEL_ID = 0;

    //避免错误码1017的onError频繁回调的最小间隔（毫秒）
    private static final int MAX_1017_DIFF = 5000;

    /**
     * Internal receiver that mirrors most engine events with string uids. The check* methods get
     * raw numbers (an int uid, frame rates, scaled CPU usage) so the listener can run its own
     * checks.
     */
    interface StateChangeListener {

        void onFirstLocalVideoFrame(int elapsedTime);

        void onFirstRemoteVideoFrame(String uid, int elapsedTime);

        void onFirstRemoteVideoDecoded(String uid);

        void onFirstLocalAudioFrame(int elapsedTime);

        void onFirstRemoteAudioFrame(String uid, int elapsedTime);

        void onJoinChannelSuccess(String uid, int elapsedTime);

        void onRejoinChannelSuccess(String uid, int elapsedTime);

        void onUserOffline(String uid);

        void onUserJoined(String uid, int elapsedTime);

        void onUserMuteVideo(String uid, boolean muted);

        void onUserMuteAudio(String uid, boolean muted);

        void onUserEnableVideo(String uid, boolean enabled);

        void onUserEnableLocalVideo(String uid, boolean enabled);

        void onWarning(String warning);

        void onError(int err);

        void onConnectionLost();

        void onMicrophoneEnabled(boolean enabled);

        void onRtcStats(RtcStats stats);

        void checkNetworkQuality(int rxQuality);

        void checkCPUAndUsers(int users, double cpuUsage);

        void checkRemoteVideo(int uid, int receivedFrameRate);

        void checkLocalVideo(int sentFrameRate);

        void checkRemoteVideoStateChanged(int uid, int state);

        void onLocalVideoStateChanged(int localVideoState, int error);

        void onLocalAudioStateChanged(int state, int error);

        void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed);

        void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed);

    }

    /**
     * One instance is refilled on every onRtcStats and handed to the callback each time, so a
     * receiver that keeps the reference will see it overwritten by later reports. The other single
     * status objects below are reused the same way.
     */
    private ZMMediaRtcStats rtcStats = new ZMMediaRtcStats();
    private ZMMediaAudioQuality remoteAudioStats = new ZMMediaAudioQuality();
    /**
     * Maps uid to the quality object handed to the callback. An entry is added the first time a
     * uid reports, and nothing in this class removes entries.
     */
    private HashMap<Integer, ZMMediaNetworkQuality> userNetworkQuality = new HashMap<Integer, ZMMediaNetworkQuality>();

    /**
     * Time in milliseconds when error 1017 was last passed to the listener. A value of 0 means it
     * has not been passed yet.
     */
    private long onErrorOf1017StartTime = 0;

    /**
     * Per-uid volume objects, reused across indications, built the same way as userNetworkQuality.
     */
    private HashMap<Integer, ZMMediaAudioVolumeInfo> audioVolumeInfo = new HashMap<Integer, ZMMediaAudioVolumeInfo>();

    private ZMMediaRemoteVideoStats remoteVideoStats = new ZMMediaRemoteVideoStats();
    private ZMMediaLocalVideoStats localVideoStats = new ZMMediaLocalVideoStats();

    /**
     * May still be null when events arrive. Events that come before setCallback reach only the
     * listener.
     */
    private ZMMediaCallback callback;

    void setCallback(ZMMediaCallback callback) {

        this.callback = callback;

    }

    private StateChangeListener listener;

    EventHandler(StateChangeListener listener) {

        this.listener = listener;

    }

    /**
     * Detaches the listener so later engine events reach only the callback. The callback reference
     * is left as it is.
     */
    void onFinish() {

        listener = null;

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

        //此时uid为远端加入的用户id
        try {

            if (listener != null) {

                Dog.i(TAG, "listener.onUserJoined() uid=" + uid);

                listener.onUserJoined(uid + "", elapsed);

            }

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("onUserJoined listener error " + e.getMessage());

        }

        try {

            if (callback != null) {

                Dog.i(TAG, "onUserJoined callback.onUserJoined=" + uid);

                callback.onUserJoined(uid + "");

            }

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("onUserJoined callback error " + e.getMessage());

        }


    }

    @Override
    public void onRtcStats(RtcStats stats) {

        try {

            // The listener is reached only inside this branch, so when no callback is set the
            // listener gets neither the CPU/user check nor the raw stats.
            if (callback != null && rtcStats != null) {

                rtcStats.setCpuAppUsage(stats.cpuAppUsage);
                rtcStats.setCpuTotalUsage(stats.cpuTotalUsage);
                rtcStats.setRxAudioKBitRate(stats.rxAudioKBitRate);
                rtcStats.setRxBytes(stats.rxBytes);
                rtcStats.setRxKBitRate(stats.rxKBitRate);
                rtcStats.setRxVideoKBitRate(stats.rxVideoKBitRate);
                rtcStats.setTotalDuration(stats.totalDuration);
                rtcStats.setTxAudioKBitRate(stats.txAudioKBitRate);
                rtcStats.setTxBytes(stats.txBytes);
                rtcStats.setTxKBitRate(stats.txKBitRate);
                rtcStats.setTxVideoKBitRate(stats.txVideoKBitRate);
                rtcStats.setUsers(stats.users);

                callback.onRtcStats(rtcStats);

                if (listener != null) {

                    // CPU usage is multiplied by 100 before the check, so 0.42 becomes 42.0, while
                    // onRtcStats gets the unscaled engine object.
                    listener.checkCPUAndUsers(stats.users, stats.cpuTotalUsage * 100.0);
                    listener.onRtcStats(stats);

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("onRtcStats error " + e.getMessage());

        }

    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {

        if (listener != null) {

            listener.onLocalAudioStateChanged(state, error);

        }

        if (callback != null) {

            callback.onLocalAudioStateChanged(state, error);

        }

    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {

        if (listener != null) {

            listener.onLocalVideoStateChanged(localVideoState, error);

        }

        if (callback != null) {

            callback.onLocalVideoStateChanged(localVideoState, error);

        }

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

        // String.valueOf turns uid 1234 into "1234", the uid format that both receivers use.
        String user = String.valueOf(uid);

        if (listener != null) {

            listener.onRemoteVideoStateChanged(user, state, reason, elapsed);

        }

        if (callback != null) {

            callback.onRemoteVideoStateChanged(user, state, reason, elapsed);

        }

    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

        String user = String.valueOf(uid);

        if (listener != null) {

            listener.onRemoteAudioStateChanged(user, state, reason, elapsed);

        }

        if (callback != null) {

            callback.onRemoteAudioStateChanged(user, state, reason, elapsed);

        }

    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {

        if (callback == null || stats == null || remoteAudioStats == null) {

            return;

        }

        // The uid is stored as a string and only five fields are copied. Other fields of the
        // engine stats are dropped.
        remoteAudioStats.uid = stats.uid + "";
        remoteAudioStats.quality = stats.quality;
        remoteAudioStats.networkTransportDelay = stats.networkTransportDelay;
        remoteAudioStats.jitterBufferDelay = stats.jitterBufferDelay;
        remoteAudioStats.audioLossRate = stats.audioLossRate;

        callback.onAudioQuality(remoteAudioStats);

    }

    /**
     * @param uid       本地或者远端用户的uid；如果是0，代表本地用户。
     * @param txQuality 网络上行质量，为8时不处理
     * @param rxQuality 网络下行质量，为8时不处理
     * @see com.cyvozo.media.base.status.ZMMediaNetworkQuality
     */

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {


        // A report is dropped whole when either direction equals 8. No cache entry is made and
        // neither receiver is called.
        if (8 == txQuality || 8 == rxQuality) {

            return;

        }

        try {

            // The cache entry is created even when no callback is set, so the map grows with every
            // reporting uid.
            ZMMediaNetworkQuality quality = userNetworkQuality.get(uid);

            if (null == quality) {

                quality = new ZMMediaNetworkQuality();

                userNetworkQuality.put(uid, quality);

            }

            if (callback != null) {

                quality.uid = uid + "";
                quality.txQuality = txQuality;
                quality.rxQuality = rxQuality;

                callback.onNetworkQuality(quality);

                //0是本地用户
                if (uid == 0 && listener != null) {

                    // Only the downlink value for the local user reaches the listener, and only
                    // when a callback is also set.
                    listener.checkNetworkQuality(rxQuality);

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("NetworkQuality error " + e.getMessage());

        }

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

        // The callback is told only that the room was joined. The listener also gets the local uid
        // as a string and the elapsed time.
        if (callback != null) {

            callback.onRoomJoined();

        }

        if (listener != null) {

            listener.onJoinChannelSuccess(String.valueOf(uid), elapsed);

        }

    }

    /**
     * This override and the other empty ones below do nothing, so these engine events reach
     * neither receiver.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

        if (listener != null) {

            listener.onRejoinChannelSuccess(uid + "", elapsed);

        }

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onLeaveChannel(RtcStats stats) {

    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {

        if (listener != null) {

            listener.onMicrophoneEnabled(enabled);

        }

    }

    @Override
    public void onWarning(int warn) {

        String warning = String.valueOf(warn);

        if (callback != null) {

            callback.onWarning(warning);

        }

        if (listener != null) {

            listener.onWarning(warning);

        }

    }

    @Override
    public void onError(int error) {

        int errorCode = 0;

        if (callback != null) {

            // Only codes 101 and 1359 are mapped to ZMMediaConst values for the callback, each
            // with an empty message. Every other code reaches the listener alone.
            if (error == 101) {

                errorCode = ZMMediaConst.ZM_ERR_AGORA_INVALID_APP_ID;

                callback.onError(errorCode, "");

            } else if (error == 1359) {

                errorCode = ZMMediaConst.ZM_ERR_AGORA_NO_RECORDING_DEVICE;

                callback.onError(errorCode, "");

            }

        }


        if (listener != null) {


            // Error 1017 is forwarded at most once per MAX_1017_DIFF ms. For example, one at
            // t=1000 is forwarded and stored, one at 4000 (3000 ms later) is dropped, and one at
            // 6000 (5000 ms later) is forwarded and becomes the new start.
            if (error == 1017) {

                long on1017Time = System.currentTimeMillis();

                // The stored time moves only when an error is forwarded, so steady repeats still
                // get through once every 5000 ms and not only after a quiet gap.
                if (onErrorOf1017StartTime == 0 || (on1017Time - onErrorOf1017StartTime >= MAX_1017_DIFF)) {

                    listener.onError(error);

                    onErrorOf1017StartTime = on1017Time;

                }

            } else {

                listener.onError(error);

            }

        }

    }

    /**
     * @param speakers 回调的音量信息数组
     * @param volume   混音后的总音量
     * @see com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int volume) {

        if (callback == null || null == speakers) {

            return;

        }

        try {

            // Each speaker is given to the callback as a separate call with its own cached object.
            // Every call carries the same mixed totalVolume.
            for (AudioVolumeInfo info : speakers) {

                ZMMediaAudioVolumeInfo avi = audioVolumeInfo.get(info.uid);

                if (null == avi) {

                    avi = new ZMMediaAudioVolumeInfo();

                    audioVolumeInfo.put(info.uid, avi);

                }

                avi.uid = info.uid + "";
                avi.volume = info.volume;
                avi.totalVolume = volume;

                callback.onAudioVolumeIndication(avi);

            }

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("AudioVolumeIndication error " + e.getMessage());

        }

    }

    /**
     * @param stats
     * @see com.cyvozo.media.base.status.ZMMediaRemoteVideoStats
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {

        if (callback == null || null == stats || null == remoteVideoStats) {

            return;

        }

        try {

            remoteVideoStats.uid = stats.uid + "";
            remoteVideoStats.receivedBitrate = stats.receivedBitrate;
            // The callback's receivedFrameRate is taken from the renderer output rate. The
            // listener check runs before the callback so it sees the same number.
            remoteVideoStats.receivedFrameRate = stats.rendererOutputFrameRate;

            if (listener != null) {

                listener.checkRemoteVideo(stats.uid, stats.rendererOutputFrameRate);

            }

            callback.onRemoteVideoStats(remoteVideoStats);

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("RemoteVideoStats error " + e.getMessage());

        }

    }

    /**
     * @param stats
     * @see com.cyvozo.media.base.status.ZMMediaLocalVideoStats
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {

        if (callback == null || null == stats || localVideoStats == null) {

            return;

        }

        try {

            // Only bitrate and frame rate are copied. The listener check runs before the callback
            // is notified.
            localVideoStats.sentBitrate = stats.sentBitrate;
            localVideoStats.sentFrameRate = stats.sentFrameRate;

            if (listener != null) {

                listener.checkLocalVideo(stats.sentFrameRate);

            }

            callback.onLocalVideoStats(localVideoStats);

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("LocalVideoStats error " + e.getMessage());

        }

    }

    @Override
    public void onUserOffline(int uid, int reason) {

        // Unlike onUserJoined, the callback call is outside the try, so if it throws, the
        // exception leaves this method and the listener is not told.
        if (callback != null) {

            callback.onUserExit(uid + "");

        }

        try {

            if (listener != null) {

                Dog.i(TAG, "listener.onUserOffline() uid=" + uid);

                listener.onUserOffline(uid + "");

            }

        } catch (Exception e) {

            e.printStackTrace();

            Dog.e("onUserOffline listener error " + e.getMessage());

        }

    }

    @Override
    public void onConnectionLost() {
        if (listener != null) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

        // The callback is also told that the push stream, and its video stream, succeeded, with 0L
        // and an empty id. Width and height are not passed on.
        if (callback != null) {

            callback.onFirstLocalVideoFrame(elapsed);

            callback.onPushStreamSuccess(0L);

            callback.onPushVideoStreamSuccess("");

        }

        if (listener != null) {

            listener.onFirstLocalVideoFrame(elapsed);

        }

    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {

        // The first local audio frame also counts as audio push success for the callback, with an
        // empty id.
        if (callback != null) {

            callback.onFirstLocalAudioFrame(elapsed);

            callback.onPushAudioStreamSuccess("");

        }

        if (listener != null) {

            listener.onFirstLocalAudioFrame(elapsed);

        }

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

        String userId = String.valueOf(uid);

        if (callback != null) {

            callback.onFirstRemoteAudioFrame(userId, elapsed);

        }

        if (listener != null) {

            listener.onFirstRemoteAudioFrame(userId, elapsed);

        }

    }


    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        String userId = String.valueOf(uid);

        if (callback != null) {

            callback.onFirstRemoteVideoFrame(userId, elapsed);

        }

        if (listener != null) {

            listener.onFirstRemoteVideoFrame(userId, elapsed);

        }
    }

    @Override
    public void onVideoStopped() {
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        // The decoded-frame event goes only to the listener and drops width, height and elapsed
        // time.
        if (listener != null) {

            listener.onFirstRemoteVideoDecoded(uid + "");

        }

    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onCameraReady() {
    }


    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

        String userId = String.valueOf(uid);

        if (callback != null) {

            callback.onUserMuteVideo(userId, muted);

        }

        if (listener != null) {

            listener.onUserMuteVideo(userId, muted);

        }

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

        String userId = String.valueOf(uid);

        if (callback != null) {

            callback.onUserMuteAudio(userId, muted);

        }

        if (listener != null) {

            listener.onUserMuteAudio(userId, muted);

        }

    }

    /**
     * Video-enable events, and the local variant below, go only to the listener.
     */
    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        if (listener != null) {
            listener.onUserEnableVideo(uid + "", enabled);
        }
    }



    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
        if (listener != null) {
            listener.onUserEnableLocalVideo(uid + "", enabled);
        }
    }


    @Override
    public void onAudioEffectFinished(int soundId) {

        // Audio effect and mixing events go only to the callback and are passed on unchanged.
        if (callback != null) {

            callback.onAudioEffectFinished(soundId);

        }

    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {

        if (callback != null) {

            callback.onAudioMixingStateChanged(state, errorCode);

        }

    }

    @Override
    public void onAudioMixingFinished() {

        if (callback != null) {

            callback.onAudioMixingFinished();

        }

    }

}
