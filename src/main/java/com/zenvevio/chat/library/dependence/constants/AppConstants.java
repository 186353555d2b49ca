/*
 * Holds the app's on-disk save folders under external storage and builds Logcat tags capped at 50
 * characters.
 */
package com.zenvevio.chat.library.dependence.constants;

import android.os.Environment;

public final class AppConstants {



    /**
     * 数据落地保存路径
     */
    public static final String getSubjectDic = Environment.getExternalStorageDirectory() +
            "/zenvevio/";

    public static final String getSubjectCacheDic = Environment.getExternalStorageDirectory() +
            "/zenvevio/cache/";



    /**
     * Logcat TAG
     *
     * @param cls
     * @return
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = "ZMChat_" + cls.getSimpleName();
        // The prefix takes 7 characters, so only simple names longer than 43 characters get cut.
        if (tag.length() > 50) {
            tag = tag.substring(0, 50);
        }
        return tag;
    }
}
