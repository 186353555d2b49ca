/*
 * Static shortcuts that forward custom events and the user id to the shared ZMTracker.
 */
package com.cyvozo.tracker2.am.base;

import java.util.HashMap;

public class ZMTrackerAPI {
    public static void track(String event_id, HashMap<String, String> param) {
        ZMTracker.getInstance().track(event_id, param);
    }

    public static void userId(String userId) {
        ZMTracker.getInstance().userId(userId);
    }
}
