package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * starts the browser core. Here the core is the system WebView (android.webkit), which is always
 * present: initX5Environment reports, on the main thread, that the core and the web view are
 * ready, and no core is downloaded.
 */
public final class QbSdk {

    /** Told when the core and the web view have been initialised. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    private static volatile boolean sCoreInited;

    private QbSdk() {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sCoreInited = true;
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(true);
                }
            }
        });
    }

    public static boolean isTbsCoreInited() {
        return sCoreInited;
    }
}
