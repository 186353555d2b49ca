package com.talkcloud.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

import java.util.HashMap;

/**
 * Stand-in for the TalkCloud room SDK (com.talkcloud.room, with its WebRTC build org.tkwebrtc), a proprietary real-time audio/video SDK that is not served:
 * the room. There is no media server or device here: joining reports onRoomJoined and leaving
 * onRoomLeaved, to the registered observer on the main thread. The only user in the room is the
 * local one, made from the join parameters ("userid", "userrole"); publishing and unpublishing
 * change that user's publish state and tell the observer its new video or audio state (1 published,
 * 0 not) on the main thread. Nothing is played or drawn.
 */
public class TKRoomManager {

    private static final int PUBLISH_AUDIO = 1;
    private static final int PUBLISH_VIDEO = 2;

    private static final TKRoomManager INSTANCE = new TKRoomManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TKRoomManagerObserver mObserver;
    private RoomUser mMySelf = new RoomUser();

    private TKRoomManager() {
    }

    public static void init(Context context, String appKey, HashMap<String, Object> params) {
    }

    public static void setLoggerInfo(int level, String path) {
    }

    public static TKRoomManager getInstance() {
        return INSTANCE;
    }

    public void registerRoomObserver(TKRoomManagerObserver observer) {
        mObserver = observer;
    }

    public int joinRoom(String host, int port, String nickName, HashMap<String, Object> params, HashMap<String, Object> properties) {
        RoomUser me = new RoomUser();
        me.peerId = params.get("userid") == null ? null : String.valueOf(params.get("userid"));
        me.role = params.get("userrole") instanceof Integer ? (Integer) params.get("userrole") : 0;
        me.properties.put("nickname", nickName);
        if (properties != null) {
            me.properties.putAll(properties);
        }
        mMySelf = me;
        mMain.post(() -> {
            if (mObserver != null) {
                mObserver.onRoomJoined();
            }
        });
        return 0;
    }

    public int leaveRoom() {
        mMain.post(() -> {
            if (mObserver != null) {
                mObserver.onRoomLeaved();
            }
        });
        return 0;
    }

    public RoomUser getMySelf() {
        return mMySelf;
    }

    /** The user with that id: only the local user is in the room here. */
    public RoomUser getUser(String peerId) {
        return peerId != null && peerId.equals(mMySelf.peerId) ? mMySelf : null;
    }

    public int setVideoProfile(int width, int height) {
        return 0;
    }

    public int publishAudio() {
        mMySelf.publishState |= PUBLISH_AUDIO;
        tellPublishState(PUBLISH_AUDIO);
        return 0;
    }

    public int unPublishAudio() {
        mMySelf.publishState &= ~PUBLISH_AUDIO;
        tellPublishState(PUBLISH_AUDIO);
        return 0;
    }

    public int publishVideo() {
        mMySelf.publishState |= PUBLISH_VIDEO;
        tellPublishState(PUBLISH_VIDEO);
        return 0;
    }

    public int unPublishVideo() {
        mMySelf.publishState &= ~PUBLISH_VIDEO;
        tellPublishState(PUBLISH_VIDEO);
        return 0;
    }

    private void tellPublishState(int kind) {
        String peerId = mMySelf.peerId;
        int state = (mMySelf.publishState & kind) != 0 ? 1 : 0;
        mMain.post(() -> {
            if (mObserver != null) {
                if (kind == PUBLISH_VIDEO) {
                    mObserver.onUserVideoStatus(peerId, state);
                } else {
                    mObserver.onUserAudioStatus(peerId, state);
                }
            }
        });
    }

    public int pauseLocalCamera() {
        return 0;
    }

    public int resumeLocalCamera() {
        return 0;
    }

    public int playAudio(String peerId) {
        return 0;
    }

    public int unPlayAudio(String peerId) {
        return 0;
    }

    public int playVideo(String peerId, SurfaceViewRenderer renderer, RendererCommon.ScalingType scalingType) {
        return 0;
    }

    public int unPlayVideo(String peerId) {
        return 0;
    }
}
