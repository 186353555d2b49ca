/*
 * Holds the paths of GeoGebra files cached under the ggb folder of external storage. The
 * name-to-path map is built once and used by the web client to serve those files locally. version
 * is the GeoGebra version those files must match.
 */
package com.zenvevio.lib.lesson.web;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class GGBManager {
    public static final String ZIP_DIC = Environment.getExternalStorageDirectory() + File.separator + "zenvevio/ggb.zip";
    public static final String GGB_DIC = Environment.getExternalStorageDirectory() + File.separator + "zenvevio/ggb";
    private static HashMap<String, String> cachNames;
    public static String version = "5.0.0";

    /**
     * The folder is scanned only on the first call, so files added later are not seen. If two
     * subfolders hold files with the same name, the path visited last wins.
     */
    public static HashMap<String, String> getGgbCachNames() {
        if (cachNames == null) {
            cachNames = new HashMap<>();
            File file = new File(GGB_DIC);
            readFileName(file);
        }
        return cachNames;
    }

    private static void readFileName(File dic) {
        if (dic.isDirectory()) {
            File[] files = dic.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                readFileName(file);
            }
        } else if (dic.exists()) {
            cachNames.put(dic.getName(), dic.getAbsolutePath());
        }
    }
}
