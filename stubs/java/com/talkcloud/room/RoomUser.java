package com.talkcloud.room;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TalkCloud room SDK (com.talkcloud.room, with its WebRTC build org.tkwebrtc), a proprietary real-time audio/video SDK that is not served:
 * a user in the room: id, role, what they publish (0 nothing, 1 audio, 2 video, 3 both) and
 * their properties.
 */
public class RoomUser {
    public String peerId;
    public int role;
    public int publishState;
    public Map<String, Object> properties = new HashMap<>();
}
