/*
 * Extracts a zip stream into a target directory entry by entry, creating folders and overwriting
 * files. The zip stream is closed whether extraction succeeds or fails. Each entry's canonical
 * path is compared with the canonical target, and entries that would land outside it, for example
 * through "../", are skipped. The String overload opens the zip file as a stream and delegates to
 * this method.
 */
package com.zenvevio.lib.signal.local;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

//Zip解压缩工具类
public class ZipUtils {

    public static void UnZipFolder(InputStream inputStream, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(inputStream);
        try {
        ZipEntry zipEntry;
        String szName = "";
        String outCanonicalPath = new File(outPathString).getCanonicalPath();

        // Entries are handled in stream order; after getNextEntry, reading inZip returns only the
        // current entry's bytes until -1.
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                // 跳过指向解压目录之外的条目
                if (!isInsideDir(folder, outCanonicalPath)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                String filePath = outPathString + File.separator + szName;
                File file = new File(filePath);
                // 跳过指向解压目录之外的条目
                if (!isInsideDir(file, outCanonicalPath)) {
                    continue;
                }
                // Parent folders are created here because a file entry can come before its
                // directory entry, or with no directory entry at all. An existing file is not
                // recreated; the output stream below overwrites it.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. Adding the
     * separator keeps a sibling such as /out2 from matching /out.
     */
    private static boolean isInsideDir(File file, String dirCanonicalPath) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        return canonicalPath.equals(dirCanonicalPath)
                || canonicalPath.startsWith(dirCanonicalPath + File.separator);
    }

    /**
     * 解压一个压缩文档 到指定位置
     *
     * @param zipFileString 压缩包的路径
     * @param outPathString 文件解压路径
     * @throws Exception
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        // The FileInputStream is closed along with the wrapping ZipInputStream in the delegate's
        // finally block.
        UnZipFolder(new FileInputStream(zipFileString), outPathString);
    }

}
