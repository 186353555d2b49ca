/*
 * Static helpers for local files: writing a stream to a path, finding the folder that holds a file
 * whose name contains a keyword, deriving a path's parent folder, creating parent folders,
 * checking existence and deleting files or whole trees. writeFile creates the parent folders
 * through makeDirs, which relies on getFolderName. getFileExtension records each direct match in
 * the static rootDic. The deleteFile overloads remove a tree depth-first, and the deleteFileSafely
 * pair renames each entry to a millisecond timestamp in its own folder before deleting it.
 */
package com.zenvevio.lib.base.model;

import com.zenvevio.lib.base.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作工具类
 */
public class FileUtils {

    /**
     * This value is shared across calls and holds the last match found by getFileExtension, and
     * "" before the first match.
     */
    static String rootDic = "";

    /**
     * 将输入流写入到指定路径下.
     *
     * @param desFileFullName 待写的文件的路径.
     * @param in 输入流
     * @return <code>true</code> 写文件并关闭输出流后返回;
     */
    public static boolean writeFile(String desFileFullName, InputStream in) {
        return writeFile(desFileFullName, in, false);
    }

    /**
     * 将输入流数据追加或覆写到指定文件中.
     *
     * @param desFileFullName 待写的文件的路径，不可为<code>null</code>或空
     * @param in 输入流
     * @param append 是否是向文件中追加数据
     * @return <code>true</code> 写文件并关闭输出流后返回;
     */
    public static boolean writeFile(String desFileFullName, InputStream in, boolean append) {

        return writeFile(desFileFullName != null ? new File(desFileFullName) : null, in, append);

    }

    /**
     * 将输入流数据追加或覆写到指定文件中.
     *
     * @param desFile 待写的文件，不可为<code>null</code>
     * @param in 输入流
     * @param append 是否是向文件中追加数据
     * @return <code>true</code> 写文件并关闭输出流后返回;
     */
    public static boolean writeFile(File desFile, InputStream in, boolean append) {
        OutputStream out = null;
        try {
            // makeDirs creates the folders above the file; if that fails, FileOutputStream throws
            // FileNotFoundException, which is rethrown wrapped below.
            makeDirs(desFile.getAbsolutePath());
            out = new FileOutputStream(desFile, append);
            // Copies in 1 KB chunks until read returns -1; with append false any old content is
            // replaced.
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteCount);
            }
            // flush the stream to account for buffering
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            // Failures are rethrown unchecked, so this method either returns true or throws.
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                    // The input stream is closed here only when the output stream was opened, and
                    // only after the output stream closes.
                    in.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }

    /**
     * 遍历文件夹获取到某类型文件路径
     *
     * @param dir 路径
     * @param keyword 特征字符串 例如jpg png
     */
    public static String getFileExtension(String dir, String keyword) {
        // The result is the folder holding the first matching file found depth-first in listFiles
        // order, not an extension; "" when nothing matches or dir is not an existing folder.
        File file = new File(dir);
        String result = "";
        /*
         * 存在
         * 并且是文件夹
         */
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            //为空
            if (files == null) {
                return result;
            }

            for (File file1 : files) {
                if (file1.isDirectory()) {
                    // A match inside a subfolder is remembered, and the loop keeps going.
                    String found = getFileExtension(file1.getPath(), keyword);
                    if (!found.isEmpty()) {
                        // A later matching subfolder replaces an earlier one; rootDic was already
                        // set by the nested call that matched.
                        result = found;
                    }
                } else if (file1.isFile()) {
                    // contains, not endsWith, so keyword "jpg" also matches "a.jpg.bak"; a direct
                    // match returns at once, even when a subfolder listed earlier already matched.
                    if (file1.getName().contains(keyword)) {
                        rootDic = getFileRootDic(file1.getPath());
                        return rootDic;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取文件所在的根目录，eg: /mnt/sdcard/download/test.txt 得到/mnt/sdcard/download
     *
     * @param fileFullName 文件所在的完整路径.
     * @return 返回文件所在的根路径，文件路径为空则直接返回，不含分隔符则返回空串.
     */
    public static String getFileRootDic(String fileFullName) {
        if (StringUtils.isBlank(fileFullName)) {
            return fileFullName;
        }

        // "/mnt/a/b.txt" gives "/mnt/a", "/b.txt" gives "" because the separator is at index 0,
        // and "b.txt" gives "" as well.
        int end = fileFullName.lastIndexOf(File.separator);

        if (end == -1) {
            return "";
        }

        return fileFullName.substring(0, end);
    }

    /**
     * 获取一个文件路径所在的目录
     *
     * @param filePathName 文件路径
     * @return 文件所在目录的路径
     */
    public static String getFolderName(String filePathName) {
        if (StringUtils.isEmpty(filePathName)) {
            return filePathName;
        }

        // A trailing separator drops only itself: "/a/b/" gives "/a/b".
        int end = filePathName.lastIndexOf(File.separator);

        if (end == -1) {
            return "";
        }

        return filePathName.substring(0, end);
    }

    /**
     * 创建文件的根目录.
     *
     * @param fileFullName 文件的完整路径或文件夹路径.
     * @return <code>true</code>文件夹成功创建或已经存在;<code>false</code> 文件为空或创建文件夹失败
     */
    public static boolean makeDirs(String fileFullName) {
        // The last path element is always dropped, so a folder path "/a/b" creates only "/a", and
        // a name with no separator or only a leading one gives "" and false.
        String fullFolderName = getFolderName(fileFullName);
        if (StringUtils.isEmpty(fullFolderName)) {
            return false;
        }

        File folder = new File(fullFolderName);
        if (folder.exists() && folder.isDirectory()) {
            return true;
        }

        return folder.mkdirs();
    }

    /**
     * 判断文件是否存在
     *
     * @return {@code true}: 存在<br> {@code false}: 不存在
     */
    public static boolean isFileExist(String filePath) {
        if(StringUtils.isBlank(filePath)){
            return false;
        }
        File file = new File(filePath);
        // A folder at that path gives false.
        return file.exists() && file.isFile();
    }

    /**
     * 文件夹是否有文件
     * @return {@code true}: 存在<br> {@code false}: 不存在
     */
    public static boolean isFolderExistFile(String dirPath){
        try {
            File file = new File(dirPath);
            if (!file.exists() || !file.isDirectory()) {
                return false;
            } else {
                File[] files = file.listFiles();
                // Any entry counts, even an empty subfolder; an unreadable folder gives null from
                // listFiles and so false.
                return (files != null && files.length > 0) ? true : false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除文件或目录（包含目录）
     *
     * @param filePath 文件或目录的路径
     * @return 删除成功返回true, 否则返回false
     */
    public static boolean deleteFile(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            // A blank path or a missing file counts as already deleted.
            return true;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (!file.isDirectory()) {
            return false;
        }
        // Results for child files are dropped; the final delete of the folder returns false if any
        // child is left.
        if (file.listFiles() != null) {
            for (File childFile : file.listFiles()) {
                if (childFile.isFile()) {
                    childFile.delete();
                } else if (childFile.isDirectory()) {
                    deleteFile(childFile.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /**
     * 删除文件或目录（包含目录）
     *
     * @param file 文件或目录
     * @return 删除成功返回true, 否则返回false
     */
    public static boolean deleteFile(File file) {
        // null is treated like a missing file.
        if (file == null) {
            return true;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (!file.isDirectory()) {
            return false;
        }
        if (file.listFiles() != null) {
            for (File childFile : file.listFiles()) {
                if (childFile.isFile()) {
                    childFile.delete();
                } else if (childFile.isDirectory()) {
                    // Subfolders go through the String overload, which does the same walk.
                    deleteFile(childFile.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /** 清空某个目录下的所有缓存文件
     *
     * @param directory 目录路径
     */
    public static void clearDirectory(String directory){
        File folder = new File(directory);
        // Empties the folder but keeps it; a path that is not a folder is left alone, and results
        // for each entry are dropped.
        if(folder.isDirectory()){
            File[] files = folder.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }

    }

    /**
     * 安全删除文件或目录（包含目录）
     *
     * @param filePath 文件或目录的路径
     * @return 删除成功返回true, 否则返回false
     */
    public static boolean deleteFileSafely(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return true;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            // For a single file, the rename-and-delete result is returned.
            return deleteFileSafely(file);
        }
        if (!file.isDirectory()) {
            return false;
        }
        if (file.listFiles() != null) {
            for (File childFile : file.listFiles()) {
                if (childFile.isFile()) {
                    deleteFileSafely(childFile);
                } else if (childFile.isDirectory()) {
                    deleteFileSafely(childFile.getAbsolutePath());
                }
            }
        }

        // The folder itself goes last, after its children, since only an empty folder can be
        // deleted.
        return deleteFileSafely(file);
    }


    /**
     * 安全删除文件或目录（包含目录）
     *
     * @param file 文件或目录
     * @return 删除成功返回true, 否则返回false
     */
    public static boolean deleteFileSafely(File file) {
        if (file != null) {
            // The entry is first renamed in its own folder to the current time in milliseconds, so
            // "/d/a.txt" becomes "/d/<millis>", and that name is then deleted.
            String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            file.renameTo(tmp);
            // If the rename fails, the temporary name does not exist, delete returns false and the
            // original stays in place.
            return tmp.delete();
        }
        return false;
    }
}
