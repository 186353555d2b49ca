package com.zenvevio.lib.signal.bean.channel;

/**
 * "audio channel": the media channel's name and the room id.
 */
public class ChannelBean {
    private String name;
    private String roomId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
