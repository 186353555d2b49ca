/*
 * Sets up the smtt (X5) browser core once per process through QbSdk. initData records the network
 * type, applies loader settings and registers a pre-init callback and a download/install listener.
 * It then allows downloads without Wi-Fi and starts environment initialization. SDK callbacks
 * update string status fields and are forwarded to an X5Listener if one is set. The listener is
 * read when each callback fires, so one set after init still receives later events.
 */
package com.zenvevio.lib.zml;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.zenvevio.lib.zml.utils.NetUtils;

import java.util.HashMap;

/**
 * @Description 初始化X5内核
 */
public class ZmlInit {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile ZmlInit mInstance;

    /**
     * 初始化X5是否加载成功
     */
    private String isLoadCoreSuccess = "INIT_LOAD";
    /**
     * 初始化时的网络状态
     */
    private String initNetStatus = "NETWORK_UNKNOWN";

    /**
     * X5内核下载进度状态
     */
    private String mProgress = "PROGRESS_DEFAULT";

    public interface X5Listener {
        void onDownloadFinish();

        void onDownloadFinishStatus(int i);

        void onInstallFinish(int code);

        void onDownloadProgress(int code);

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    private X5Listener listener;

    private ZmlInit() {
    }

    public static ZmlInit getInstance() {
        if (mInstance == null) {
            synchronized (ZmlInit.class) {
                if (mInstance == null) {
                    mInstance = new ZmlInit();
                }
            }
        }
        return mInstance;
    }

    public static void init(Context mContext) {
        // Uses the application context so the singleton keeps no Activity alive.
        ZmlInit.getInstance().initData(mContext.getApplicationContext());
    }

    public void initData(Context context) {
        // Captured once at init; later network changes do not update it.
        initNetStatus = NetUtils.getNetworkTypeName(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {


            @Override
            public void onViewInitFinished(boolean isX5) {
                // Stays INIT_LOAD until this callback fires, then records whether the X5 core was
                // loaded.
                isLoadCoreSuccess = isX5 ? "INIT_LOAD_SUCCESS" : "INIT_LOAD_FAIL";
                if (listener != null) {
                    listener.onViewInitFinished(isX5);
                }
            }

            @Override
            public void onCoreInitFinished() {
                if (listener != null) {
                    listener.onCoreInitFinished();
                }
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Only 100 counts as a finished download; any other code goes unchanged to
                // onDownloadFinishStatus and leaves mProgress as it was.
                if (100 == i) {
                    mProgress = "PROGRESS_FINISH";
                    if (listener != null) {
                        listener.onDownloadFinish();
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloadFinishStatus(i);
                    }
                }

            }

            @Override
            public void onInstallFinish(int i) {
                if (listener != null) {
                    listener.onInstallFinish(i);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                mProgress = "PROGRESS_LOAD";
                if (listener != null) {
                    listener.onDownloadProgress(i);
                }

            }
        });
        // Settings, the callback and the listener are all registered before initX5Environment
        // starts, so no early event is missed.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, cb);
    }

    public void setListener(X5Listener listener) {
        this.listener = listener;
    }

    public String isLoadCoreSuccess() {
        return isLoadCoreSuccess;
    }

    public String getInitNetStatus() {
        return initNetStatus;
    }

    public boolean isTbsCoreInited() {
        // Asks the SDK directly instead of using the tracked status string.
        return QbSdk.isTbsCoreInited();
    }
}
