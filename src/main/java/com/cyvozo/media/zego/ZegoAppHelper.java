package com.cyvozo.media.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Holds the one ZegoLiveRoom of the app.
 */
class ZegoAppHelper {

    private static ZegoLiveRoom liveRoom;

    static synchronized ZegoLiveRoom getLiveRoom() {
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }
        return liveRoom;
    }

    static synchronized void saveLiveRoom(ZegoLiveRoom room) {
        liveRoom = room;
    }
}
