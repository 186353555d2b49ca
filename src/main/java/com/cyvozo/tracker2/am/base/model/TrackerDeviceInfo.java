/*
 * Gathers device and OS properties into a map with keys beginning with "$", for writing into
 * events. getConfig holds nothing until init has run, and it returns the live map, which callers
 * can change. Blank build strings are stored as "UNKNOWN".
 */
package com.cyvozo.tracker2.am.base.model;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cyvozo.tracker2.am.base.helper.DeviceInfoHelper;

import java.util.HashMap;
import java.util.Locale;

/**
 * 设备信息，设备和页面埋点时写入事件
 */
public class TrackerDeviceInfo {

    private final HashMap<String, Object> config = new HashMap<>();

    public void init(Application application) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        config.put("$device_id", DeviceInfoHelper.getAndroidID(application));
        config.put("$os", "android");
        config.put("$os_version", TextUtils.isEmpty(Build.VERSION.RELEASE) ? "UNKNOWN" : Build.VERSION.RELEASE);
        config.put("$os_language", Locale.getDefault().getLanguage());
        // Screen sizes are stored as strings, e.g. a width of 1080 becomes "1080".
        config.put("$screen_width", dm.widthPixels + "");
        config.put("$screen_height", dm.heightPixels + "");
        config.put("$device_manufacturer", TextUtils.isEmpty(Build.MANUFACTURER) ? "UNKNOWN" : Build.MANUFACTURER);
        config.put("$device_model", TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL);
    }

    public HashMap<String, Object> getConfig() {
        return config;
    }
}
