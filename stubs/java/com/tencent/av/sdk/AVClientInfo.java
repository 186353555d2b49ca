package com.tencent.av.sdk;

import android.app.Application;

/**
 * Stand-in for the Tencent TRTC SDK (com.tencent.trtc / com.tencent.rtmp / com.tencent.av), a proprietary real-time audio/video SDK that is not served:
 * facts about the client app.
 */
public final class AVClientInfo {

    private AVClientInfo() {
    }

    /** The app's package name (the name of its main process). */
    public static String getPackageName() {
        return Application.getProcessName();
    }
}
