/*
 * Holds a room id that can only be read through the getter and toString; the class itself never
 * assigns it.
 */
package com.zenvevio.lib.signal.bean.tencent;

public class TencentHostIdEvent {

    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    @Override
    public String toString() {
        return "TencentHostIdEvent roomId=" + roomId;
    }
}
