package com.talkcloud.room;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TalkCloud room SDK (com.talkcloud.room, with its WebRTC build org.tkwebrtc), a proprietary real-time audio/video SDK that is not served:
 * told what happens in the room.
 */
public interface TKRoomManagerObserver {
    void onRoomJoined();

    void onRoomLeaved();

    void onConnectionLost();

    void onError(int err, String errMsg);

    void onWarning(int warn);

    void onUserJoined(RoomUser user, boolean inList);

    void onUserLeft(RoomUser user);

    void onUserPropertyChanged(RoomUser user, Map<String, Object> changedProperties, String fromId);

    void onAudioVolume(String peerId, int volume);

    void onUserVideoStatus(String peerId, int state, String clientType);

    void onUserVideoStatus(String peerId, int state);

    void onUserAudioStatus(String peerId, int state);

    void onGetRoomUsersBack(int errorCode, ArrayList<RoomUser> roomUsers);

    void onKickedout(int reason);

    void onFirstVideoFrame(String peerId, int mediaType, int width, int height);

    void onFirstVideoFrame(String peerId, int mediaType, int width, int height, String deviceId);

    void onFirstAudioFrame(String peerId, int audioId);

    void onNetworkQuality(int networkQuality, long delay);

    void onInfo(int code, String info);

    void onMessageReceived(RoomUser user, JSONObject message, long ts);

    void onRemotePubMsg(String msgID, String msgName, long msgTs, Object msgData, boolean sync, String fromID, String toID, String associatedMsgID);

    void onRemoteDelMsg(String msgID, String msgName, long msgTs, Object msgData, boolean sync, String fromID, String toID, String associatedMsgID);

    void onGetRoomUserNumBack(int num, int startIndex);

    void onAudioRoomSwitch(String roomId, boolean isTlkMeeting);

    void onShareScreenState(String peerId, int state);

    void onShareFileState(String fileId, int state);

    void onShareMediaState(String url, int state, Map<String, Object> attributes);

    void onUpdateAttributeStream(String id, long ts, boolean isTeacher, HashMap<String, Object> mixStreamInfo);

    void onAudioStatsReport(String peerId, TkAudioStatsReport report);

    void onVideoStatsReport(String peerId, TkVideoStatsReport report);
}
