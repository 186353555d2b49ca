package com.zenvevio.chat.library.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything under a folder, in the unit sizeType names (1 B, 2 KB,
     * 3 MB, 4 GB), rounded to two decimals. A missing path has size 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = filePath == null ? 0 : getSize(new File(filePath));
        return formatFileSize(size, sizeType);
    }

    /**
     * Free bytes on external storage.
     */
    public static long getAvailableExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static double formatFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / (1024.0 * 1024.0);
                break;
            case SIZETYPE_GB:
                value = size / (1024.0 * 1024.0 * 1024.0);
                break;
            default:
                value = size;
                break;
        }
        return Math.round(value * 100) / 100.0;
    }
}
