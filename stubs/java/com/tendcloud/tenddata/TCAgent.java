package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the TalkingData SDK (com.tendcloud.tenddata), a proprietary analytics service SDK
 * that is not served: there is no analytics service here; events are accepted and dropped.
 */
public final class TCAgent {

    public static boolean LOG_ON = true;

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channelId) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> attributes) {
    }
}
