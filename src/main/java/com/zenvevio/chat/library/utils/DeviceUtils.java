package com.zenvevio.chat.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public class DeviceUtils {

    /**
     * True on a large or extra-large screen.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Screen capture (MediaProjection) needs Android 5.0 or later.
     */
    public static boolean isSupportShot() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The device's preferred ABI, such as "arm64-v8a" or "x86".
     */
    public static String getCpuInfoaAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * Total memory of the device in MB.
     */
    public static long getRamMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem / (1024L * 1024L);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
