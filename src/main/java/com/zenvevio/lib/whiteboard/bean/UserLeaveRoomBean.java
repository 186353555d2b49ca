package com.zenvevio.lib.whiteboard.bean;

/**
 * Someone left the room.
 */
public class UserLeaveRoomBean {
    public boolean isleave;
}
