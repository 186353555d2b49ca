package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Tencent Bugly SDK (com.tencent.bugly), a proprietary crash-report service SDK
 * that is not served: there is no crash-report service here; reports are accepted and dropped.
 */
public final class CrashReport {

    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
    }

    public static void setUserId(String userId) {
    }

    /** How the app reports: version, package, which process uploads, start-up delay. */
    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppVersion(String appVersion) {
            return this;
        }

        public UserStrategy setAppPackageName(String packageName) {
            return this;
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }

        public UserStrategy setAppReportDelay(long delayMillis) {
            return this;
        }
    }
}
