package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the ZEGO live-room SDK (com.zego.zegoliveroom / com.zego.zegoavkit2), a proprietary real-time audio/video SDK that is not served:
 * the answer to a room login: 0 on success, with the streams already in the room.
 */
public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
