package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Stand-in for the Agora RTC SDK (io.agora.rtc), a proprietary real-time audio/video SDK that is not served:
 * the engine. There is no media server or device here: settings are accepted (0 = success),
 * joining a channel reports onJoinChannelSuccess for that channel and uid, and leaving reports
 * onLeaveChannel, both on the handler given to create() and on the main thread. While in a channel
 * it reports every 2 s, as the SDK does, the call's stats (a tablet at ease: 30 % CPU; the audio and
 * video sent), the local network quality (the loopback link: excellent) and the local video's stats, from
 * what the app enabled, muted and configured. No remote user ever joins, and the renderer views
 * show nothing. Once given a log file, it writes there what the app asked of it.
 */
public class RtcEngine {

    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler mHandler;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final IAudioEffectManager mAudioEffectManager = new IAudioEffectManager();
    private long mJoinedAt;
    private int mMixingPlayoutVolume = 100;
    private int mMixingPublishVolume = 100;
    private int mMixingPosition;
    private boolean mInChannel;
    private boolean mVideoEnabled;
    private boolean mLocalVideo = true;
    private boolean mLocalAudio = true;
    private boolean mVideoMuted;
    private boolean mAudioMuted;
    private VideoEncoderConfiguration mVideoConfig;
    private String mLogFile;
    private final Runnable mStats = new Runnable() {
        @Override
        public void run() {
            if (!mInChannel || mHandler == null) {
                return;
            }
            boolean video = mVideoEnabled && mLocalVideo && !mVideoMuted;
            int frameRate = video ? (mVideoConfig != null && mVideoConfig.frameRate > 0 ? mVideoConfig.frameRate : 15) : 0;
            int videoKbps = video ? (mVideoConfig != null && mVideoConfig.bitrate > 0 ? mVideoConfig.bitrate : 200) : 0;
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinedAt) / 1000);
            stats.users = 1;
            stats.cpuTotalUsage = 0.3;
            stats.cpuAppUsage = 0.1;
            stats.txAudioKBitRate = mLocalAudio && !mAudioMuted ? 24 : 0;
            stats.txVideoKBitRate = videoKbps;
            stats.txKBitRate = stats.txAudioKBitRate + stats.txVideoKBitRate;
            mHandler.onRtcStats(stats);
            mHandler.onNetworkQuality(0, 1, 1);
            IRtcEngineEventHandler.LocalVideoStats local = new IRtcEngineEventHandler.LocalVideoStats();
            local.sentFrameRate = frameRate;
            local.sentBitrate = videoKbps;
            mHandler.onLocalVideoStats(local);
            mMain.postDelayed(this, 2000);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mMain.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int uid) {
        mJoinedAt = SystemClock.elapsedRealtime();
        log("joinChannel " + channelName + " uid " + uid);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - mJoinedAt));
                }
                mInChannel = true;
                mMain.removeCallbacks(mStats);
                mMain.postDelayed(mStats, 2000);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        mInChannel = false;
        log("leaveChannel");
        mMain.removeCallbacks(mStats);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
                    stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinedAt) / 1000);
                    mHandler.onLeaveChannel(stats);
                }
            }
        });
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return mAudioEffectManager;
    }

    public int setLogFile(String filePath) {
        mLogFile = filePath;
        log("setLogFile " + filePath);
        return 0;
    }

    /** One line of the log, appended to the log file once the app has set one. */
    private void log(String line) {
        if (mLogFile == null) {
            return;
        }
        try (java.io.FileWriter out = new java.io.FileWriter(mLogFile, true)) {
            out.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (java.io.IOException e) {
            // as the SDK: no log where the file can't be written
        }
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        mVideoConfig = config;
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        mLocalAudio = enabled;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        mLocalVideo = enabled;
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int setLocalRenderMode(int renderMode) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        mVideoMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mMixingPosition = 0;
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mMixingPlayoutVolume = volume;
        mMixingPublishVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mMixingPlayoutVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mMixingPublishVolume = volume;
        return 0;
    }

    public int getAudioMixingPlayoutVolume() {
        return mMixingPlayoutVolume;
    }

    public int getAudioMixingPublishVolume() {
        return mMixingPublishVolume;
    }

    /** Nothing is mixed here, so the length is 0. */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return mMixingPosition;
    }

    public int setAudioMixingPosition(int position) {
        mMixingPosition = position;
        return 0;
    }

    public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
        return 0;
    }
}
