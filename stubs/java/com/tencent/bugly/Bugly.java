package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Stand-in for the Tencent Bugly SDK (com.tencent.bugly), a proprietary crash-report service SDK
 * that is not served: initialisation; nothing is started here.
 */
public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
