/*
 * Manages game files under one root directory laid out as root/name/version, which holds either
 * name.zip or an unpacked web-mobile folder. Two presence checks share IsGameVerFolder, which
 * resolves the version path and, as a side effect, passes the game folder to
 * FileUtils.clearDirectory when the requested version folder is missing. Other helpers delete
 * stale or all games, report free storage, format byte sizes and percentages, and build the local
 * URL of a version's web-mobile/index.html on port 8080.
 */
package com.zenvevio.lib.signal.local;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.base.utils.NetUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

//游戏文件工具类
public class GameFileUtils {

    /**
     * Returns true only when the game folder and the version folder both exist and the version
     * folder holds a regular file named after the game with .zip added. The path built here is the
     * same one gameVerZipPath returns.
     */
    public static boolean isGameVerZipFile(Context context, String gameName, String gameVersion) {

        IsGameVerFolder gameVerFolder = new IsGameVerFolder(context, gameName, gameVersion).invoke();
        if (gameVerFolder.is()) {
            return false;
        }

        String gameVerPath = gameVerFolder.getGameVersionPath();

        String zipFilePath = gameVerPath + "/" + gameName + ".zip";
        return new File(zipFilePath).isFile();
    }

    /**
     * Resolves the folder for one game version. invoke must run before is or getGameVersionPath,
     * because it sets both results. is() returns true when the version is missing, which is the
     * opposite of what its name suggests.
     */
    private static class IsGameVerFolder {
        private Context context;
        private String gameName;
        private String gameVersion;

        private boolean myResult;

        private String gameVersionPath;

        public IsGameVerFolder(Context context, String gameName, String gameVersion) {
            this.context = context;
            this.gameName = gameName;
            this.gameVersion = gameVersion;
        }

        boolean is() {
            return myResult;
        }


        public String getGameVersionPath() {
            return gameVersionPath;
        }

        public IsGameVerFolder invoke() {
            String gameFolderPath = gameFolderPath(context, gameName);
            File file = new File(gameFolderPath);
            // With no game folder at all, the version is reported missing and gameVersionPath
            // stays null; callers only read it when is() is false.
            if (!file.exists()) {
                myResult = true;
                return this;
            }

            gameVersionPath = gameVerFolderPath(context, gameName, gameVersion);
            file = new File(gameVersionPath);

            // The game folder exists but this version does not, so the whole game folder is
            // cleared before the version is reported missing. For example, asking for version 2
            // when only version 1 is stored clears the folder that holds version 1.
            if (!file.exists()) {
                FileUtils.clearDirectory(gameFolderPath);
                myResult = true;
                return this;
            }

            myResult = false;
            return this;
        }
    }

    // 游戏文件夹路径
    public static String gameFolderPath(Context context, String gameName) {
        return getExternalGameDir(context) + "/" + gameName;
    }

    // 游戏版本文件夹路径
    public static String gameVerFolderPath(Context context, String gameName, String gameVersion) {
        return gameFolderPath(context, gameName) + "/" + gameVersion;
    }

    /**
     * True only when version/web-mobile is a directory with at least one entry. listFiles returns
     * null on an I/O error, and that null is treated as empty.
     */
    public static boolean isGameVerZipFolder(Context context, String gameName, String gameVersion) {

        IsGameVerFolder gameVerFolder = new IsGameVerFolder(context, gameName, gameVersion).invoke();
        if (gameVerFolder.is()) {
            return false;
        }

        String gameVerPath = gameVerFolder.getGameVersionPath();

        String webMobilePath = gameVerPath + "/web-mobile";

        File webMobileFile = new File(webMobilePath);
        if (webMobileFile.isDirectory()) {
            File[] files = webMobileFile.listFiles();
            return files != null && files.length > 0;
        }

        return false;
    }

    public static void clearGameAllFile(Context context) {
        String externalGameDir = getExternalGameDir(context);
        FileUtils.clearDirectory(externalGameDir);
    }

    /**
     * Deletes each top-level entry under the game root whose own last-modified time is more than
     * millisecond ago, and returns the deleted names. For example, 86400000 removes games
     * untouched for over a day. The entry's timestamp is used, not the timestamps of files inside
     * it.
     */
    public static List<String> clearMillisecodGameFile(Context context, long millisecond) {
        String externalGameDir = getExternalGameDir(context);

        if (externalGameDir == null) {
            return new ArrayList<>();
        }

        File gameDirFile = new File(externalGameDir);

        List<String> needDeleteGames = new ArrayList<>();

        if (gameDirFile.isDirectory()) {
            File[] files = gameDirFile.listFiles();

            if (files != null) {
                for (File file : files) {
                    // The name is added before deleteFile runs, so the returned list holds every
                    // entry attempted, even one that fails to delete.
                    if (file != null && System.currentTimeMillis() - file.lastModified() > millisecond) {
                        needDeleteGames.add(file.getName());
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }
        return needDeleteGames;
    }

    public static String getExternalGameDir(Context context) {
        String result = "";
        try {
            // External "game" dir when mounted or built in and available, else internal
            // files/game; any exception leaves "".
            File externalDir = null;
            // External storage is tried when it is mounted or is not removable.
            // getExternalFilesDir can still return null, and then the code falls back to the
            // internal files/game path.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                externalDir = context.getExternalFilesDir("game");
            }
            if (externalDir != null) {
                result = externalDir.getAbsolutePath();
            } else {
                result = context.getFilesDir().getAbsolutePath() + "/game";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //获取外部存储器可用容量
    public static long getAvailableExternalMemorySize() {
        // Free bytes are available blocks times block size, both long, so large volumes do not
        // overflow. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000. The method
        // returns -1 when external storage is not mounted.
        if (externalMemoryAvailable()) {
            //Environment.getExternalStorageDirectory()是获取外部存储设备的主目录
            File mPath = Environment.getExternalStorageDirectory();
            //StatFs类可以获取存储文件的信息，包括容量
            StatFs stat = new StatFs(mPath.getPath());
            long blockSize = stat.getBlockSize(); //这个方法被废弃了
            long availableBlocks = stat.getAvailableBlocks();    //这个方法被废弃了
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }

    //获取外部存储器是否可用
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * @param size     文件字节大小
     * @param sizeType 1:返回的单位为B  2:返回的单位为KB 3:返回的单位为MB 4:返回的单位为GB
     */
    public static double formetFileSize(long size, int sizeType) {
        // Divides the size by 1024 raised to the power sizeType−1, then rounds to two decimals.
        // The US symbols keep the decimal point a dot so Double.valueOf can parse it. For example,
        // 1500 bytes with type 2 is 1.46484375, which becomes "1.46" and then 1.46. Any sizeType
        // outside 1–4 returns 0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case 1:
                fileSizeLong = Double.valueOf(df.format((double) size));//单位为B
                break;
            case 2:
                fileSizeLong = Double.valueOf(df.format((double) size / 1024));//单位为KB
                break;
            case 3:
                fileSizeLong = Double.valueOf(df.format((double) size / 1048576));//单位为MB
                break;
            case 4:
                fileSizeLong = Double.valueOf(df.format((double) size / 1073741824));//单位为GB
                break;
        }
        return fileSizeLong;
    }

    /**
     * 计算当前的百分比 0~100
     */
    public static int getPercentage(long currentBytes, long total) {
        // Uses float division and then truncates: 512 of 2048 gives 25. A total of 0 makes the
        // quotient infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        return (int) ((float) currentBytes / (float) total * 100);
    }

    public static String getBaseUrl(Context context, String gameName, String gameVersion) {
        String localAddress = NetUtils.getLocalAddress(context);
        if(TextUtils.isEmpty(localAddress)){
            Toast.makeText(context,"网络异常",Toast.LENGTH_LONG).show();
            return null;
        }
        return "http://" + localAddress + ":8080/" + gameName + "/" + gameVersion + "/web-mobile/index.html";
    }

    public static String gameZipName(String gameName) {
        return gameName + ".zip";
    }

    public static String gameVerZipPath(Context context, String gameName, String gameVersion) {
       return gameVerFolderPath(context, gameName, gameVersion) + "/" + gameZipName(gameName);
    }
}
