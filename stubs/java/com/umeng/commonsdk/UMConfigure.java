package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * the common initialisation. Nothing is started here.
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
