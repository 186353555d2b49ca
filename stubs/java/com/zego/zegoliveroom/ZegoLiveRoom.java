/*
 * Every setting is accepted, and setters that return a value return true. loginRoom,
 * startPublishing, startPlayingStream and takeSnapshotOfStream each post one answer to the main
 * thread: success with no streams, state 0 for the given stream ID, or a null snapshot. unInitSDK
 * clears any answers still pending.
 */
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * the live room. There is no media server or device here: settings are accepted; logging in
 * reports success for that room with no streams in it; publishing a stream and playing a stream
 * report state 0 (started) for that stream ID; a snapshot has no picture. All answers go to the
 * callbacks the app set, on the main thread. No other user ever joins.
 */
public class ZegoLiveRoom {

    /** What the SDK needs from the app before it starts. */
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    private static SDKContext sSdkContext;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IZegoLivePublisherCallback mPublisherCallback;
    private IZegoLivePlayerCallback2 mPlayerCallback;

    /**
     * Gives a fixed string, where the ZEGO SDK returns its own version string.
     */
    public static String version() {
        return "stand-in";
    }

    public static void setSDKContext(SDKContext context) {
        sSdkContext = context;
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void setUser(String userID, String userName) {
    }

    public static void requireHardwareEncoder(boolean required) {
    }

    public static void requireHardwareDecoder(boolean required) {
    }

    public static void setTestEnv(boolean testEnv) {
    }

    public boolean initSDK(long appID, byte[] appSignature) {
        return true;
    }

    public boolean unInitSDK() {
        mMain.removeCallbacksAndMessages(null);
        return true;
    }

    public void setLatencyMode(int mode) {
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean setAppOrientation(int rotation) {
        return true;
    }

    public boolean setVideoCodecId(int codecId, int channelIndex) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public boolean setPreviewView(SurfaceView view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        return true;
    }

    public boolean activateAudioPlayStream(String streamID, boolean active) {
        return true;
    }

    public boolean activateVideoPlayStream(String streamID, boolean active) {
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        mPublisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        mPlayerCallback = callback;
    }

    /**
     * The room callback is dropped in this stub, so no stream or user events reach it, unlike
     * ZEGO, which reports them through this callback.
     */
    public void setZegoRoomCallback(IZegoRoomCallback callback) {
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
    }

    /** The engine's first-captured-frame event; handed to the publisher callback when one is set. */
    public void onCaptureVideoFirstFrame() {
        if (mPublisherCallback != null) {
            mPublisherCallback.onCaptureVideoFirstFrame();
        }
    }

    public boolean loginRoom(String roomID, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        mMain.post(() -> {
            if (callback != null) {
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        mMain.post(() -> {
            if (mPublisherCallback != null) {
                HashMap<String, Object> info = new HashMap<>();
                info.put("streamID", streamID);
                mPublisherCallback.onPublishStateUpdate(0, streamID, info);
            }
        });
        return true;
    }

    public boolean startPlayingStream(final String streamID, SurfaceView view) {
        mMain.post(() -> {
            if (mPlayerCallback != null) {
                mPlayerCallback.onPlayStateUpdate(0, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean takeSnapshotOfStream(String streamID, final IZegoSnapshotCompletionCallback callback) {
        mMain.post(() -> {
            if (callback != null) {
                callback.onZegoSnapshotCompletion(null);
            }
        });
        return true;
    }
}
