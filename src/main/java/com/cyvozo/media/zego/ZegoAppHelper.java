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

    /**
     * "0x01,0x02,..." (the sign key as the console shows it) to its bytes.
     */
    static byte[] parseSignKeyFromString(String strSignKey) {
        String[] keys = strSignKey.split(",");
        byte[] signKey = new byte[keys.length];
        for (int i = 0; i < keys.length; i++) {
            signKey[i] = (byte) Integer.parseInt(keys[i].trim().replace("0x", ""), 16);
        }
        return signKey;
    }
}
