package com.zenvevio.chat.apad.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.zenvevio.chat.library.BaseApplication;

/**
 * Space on the shared (external) storage, where lessons are downloaded.
 */
public class StorageUtils {

    /**
     * Free share of the storage, from 0 to 1.
     */
    public static double getAvailableExternalRate() {
        StatFs stat = stat();
        long total = stat.getTotalBytes();
        return total <= 0 ? 0 : (double) stat.getAvailableBytes() / total;
    }

    /**
     * Free space for display, e.g. "12.30 GB".
     */
    public static String getAvailableExternalMemorySize() {
        return Formatter.formatFileSize(BaseApplication.getInstance(), stat().getAvailableBytes());
    }

    /**
     * Used space for display.
     */
    public static String getUsedMemorySize() {
        StatFs stat = stat();
        return Formatter.formatFileSize(BaseApplication.getInstance(), stat.getTotalBytes() - stat.getAvailableBytes());
    }

    private static StatFs stat() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }
}
