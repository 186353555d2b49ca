/*
 * Receives each tracking event as an id plus a string-to-string data map.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

/**
 * 媒体埋点事件的转发
 */
public interface ZMMediaEventTrackListener {
    void onEventTrack(String eventId, HashMap<String, String> data);
}
