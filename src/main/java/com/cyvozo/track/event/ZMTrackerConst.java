/*
 * Collects the tracker's shared constants: the base server addresses, the numeric record type
 * codes, and the key names used for app and device properties. configDeviceCommonArgs fills the
 * static commonArgs map with the app id, channel, version, device id, OS, maker, model, screen
 * size, carrier and language, using getAppVersion and getAndroidID as helpers. The map is static,
 * so every caller shares one set of values, and each call overwrites earlier keys. getAndroidID
 * saves the device id it generates through SharePreUtil, so later calls reuse it.
 */
package com.cyvozo.track.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cyvozo.track.event.utils.NetworkHelper;
import com.cyvozo.track.event.utils.SharePreUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import standin.http.StandInHost;

/**
 * 常量
 */
public class ZMTrackerConst {
    public static final String TAG = "zmtrack";
    // 各环境的默认服务器
    public static final String ZM_SERVER_PRD = StandInHost.url("https://i.prd-tracker.example/tracker/");
    public static final String ZM_SERVER_UAT = StandInHost.url("https://i.uat-tracker.example/tracker/");
    public static final String ZM_SERVER_FAT = StandInHost.url("https://i.test-tracker.example/tracker/");
    public static final String SDK_VERSION_VALUE = "1.2.4";

    protected static final int ZM_TRACKER_TYPE_SESSION = 1;
    protected static final int ZM_TRACKER_TYPE_EVENT = 2;
    protected static final int ZM_TRACKER_TYPE_PAGE = 3;
    protected static final int ZM_TRACKER_TYPE_LAUNCH = 4;
    protected static final int ZM_TRACKER_TYPE_LOG = 5;
    protected static final int ZM_TRACKER_TYPE_RPC = 6;

    /**
     * 事件类型埋点类型时
     */
    //埋点
    protected static final String ZM_TRACKER_EVENT_TYPE_EVENT_VALUE = "0";
    //计时
    protected static final String ZM_TRACKER_EVENT_TYPE_TIME_VALUE = "1";

    /**
     * 手机设备信息
     */
    protected static final String RESOURCE_TYPE = "android";
    protected static final String APP_ID = "app_id";
    protected static final String APP_VERSION = "app_version";
    protected static final String CHANNEL_ID = "channelId";
    protected static final String DEVICE_ID = "$device_id";
    protected static final String OS = "$os";
    protected static final String OS_VERSION = "$os_version";
    protected static final String USER_ID = "user_id";
    protected static final String ROLE = "role";
    protected static final String NAMESPACE = "name_space";
    protected static final String DEVICE_MANUFACTURER = "$device_manufacturer";
    protected static final String DEVICE_MODEL = "$device_model";
    protected static final String SCREEN_HEIGHT = "$screen_height";
    protected static final String SCREEN_WIDTH = "$screen_width";
    protected static final String CARRIER = "$carrier";
    protected static final String OS_LANGUAGE = "$os_language";

    /**
     * Shared by all callers and keyed by the property constants above; values are strings. Keys
     * such as CARRIER are only ever added, never removed.
     */
    protected static HashMap<String, String> commonArgs = new HashMap<>();

    /**
     * Holder idiom: the JVM creates the single instance when getInstance first touches this class,
     * and class initialisation runs only once across threads.
     */
    protected static class ConstantInstance {
        private static final ZMTrackerConst instance = new ZMTrackerConst();
    }

    protected static ZMTrackerConst getInstance() {
        return ConstantInstance.instance;
    }

    // 设备相关信息
    protected void configDeviceCommonArgs(Context context, String appId, String platFormId) {
        // appId and platFormId are stored exactly as passed, including null, since HashMap accepts
        // null values.
        commonArgs.put(APP_ID, appId);
        commonArgs.put(APP_VERSION, getAppVersion(context));
        commonArgs.put(CHANNEL_ID, platFormId);

        commonArgs.put(DEVICE_ID, getAndroidID(context));
        commonArgs.put(OS, RESOURCE_TYPE);
        // A null or empty build field becomes "UNKNOWN", so these three keys never hold an empty
        // value.
        commonArgs.put(OS_VERSION, TextUtils.isEmpty(Build.VERSION.RELEASE) ? "UNKNOWN" : Build.VERSION.RELEASE);
        commonArgs.put(DEVICE_MANUFACTURER, TextUtils.isEmpty(Build.MANUFACTURER) ? "UNKNOWN" : Build.MANUFACTURER);
        commonArgs.put(DEVICE_MODEL, TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL);

        DisplayMetrics dm = null;
        try {
            dm = context.getResources().getDisplayMetrics();
            // Pixel counts are stored as decimal strings, for example 1080 becomes "1080"; if
            // reading the metrics fails, both keys become "-".
            commonArgs.put(SCREEN_HEIGHT, dm.heightPixels + "");
            commonArgs.put(SCREEN_WIDTH, dm.widthPixels + "");
        } catch (Exception e) {
            e.printStackTrace();
            commonArgs.put(SCREEN_HEIGHT, "-");
            commonArgs.put(SCREEN_WIDTH, "-");
        }

        // On API 17 and above, the real display size includes system decoration areas and replaces
        // only the height. The width stays as the metrics value, so a metrics height of 1794 may
        // become 1920.
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // 版本号4.2
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getRealSize(size);
                    commonArgs.put(SCREEN_HEIGHT, size.y + "");
                }
            }
        } catch (Exception e) {
            // If the real-size lookup throws, the height falls back to the metrics value, or to
            // "-" when the metrics could not be read.
            if (dm != null) {
                commonArgs.put(SCREEN_HEIGHT, dm.heightPixels + "");
            } else {
                commonArgs.put(SCREEN_HEIGHT, "-");
            }
        }
        String carrier = NetworkHelper.getCarrier(context);
        // The carrier is written only when it is non-empty, so an empty result leaves any value
        // from an earlier call in place.
        if (!TextUtils.isEmpty(carrier)) {
            commonArgs.put(CARRIER, carrier);
        }

        // Stays "UNKNOWN" if reading the default locale throws.
        String language = "UNKNOWN";
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonArgs.put(OS_LANGUAGE, language);
    }

    /**
     * Get application version name, default return empty string.
     */
    private String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String appVersionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionName can itself be null, and it is returned unchanged in that case.
            appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    // 获取设备id
    private String getAndroidID(Context context) {
        String androidId = "";
        try {
            // Reads the stored id under the "$device_id" key with a null default. If the read
            // throws, androidId stays "" and the next block generates a new id.
            androidId = SharePreUtil.getInstance().getValue(context, ZMTrackerConst.DEVICE_ID, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getAndroidID error1 " + e.getLocalizedMessage());
        }

        try {
            // TextUtils.isEmpty covers both null and "". The new id is a random UUID with its
            // hyphens removed, giving 32 hex characters. If saving it fails, the id is still
            // returned but not kept, so the next call creates a different one.
            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString().replaceAll("-", "");
                //取UUID
                SharePreUtil.getInstance().setValue(context, ZMTrackerConst.DEVICE_ID, androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getAndroidID error2 " + e.getLocalizedMessage());
        }
        return androidId;
    }
}
