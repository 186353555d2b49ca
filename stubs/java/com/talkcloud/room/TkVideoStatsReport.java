package com.talkcloud.room;

/**
 * Stand-in for the TalkCloud room SDK (com.talkcloud.room, with its WebRTC build org.tkwebrtc), a proprietary real-time audio/video SDK that is not served:
 * a user's video statistics.
 */
public class TkVideoStatsReport {
}
