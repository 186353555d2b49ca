/*
 * Packs one file or a whole folder tree into a single zip archive: zipFile opens the output and
 * passes the root to add, which recurses through folders and copies each regular file into its own
 * entry. Entry paths start with the root's own name, so zipping a folder named logs gives entries
 * like logs/a.txt.
 */
package com.cyvozo.media.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a log file or folder for upload.
 */
class ZMZipUtils {

    static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * Writes srcPath (a file, or a folder with everything under it) into the zip file zipPath.
     */
    static void zipFile(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            add(out, src, src.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder can't be listed, and that folder is then
            // skipped; folders never get an entry of their own, so an empty folder leaves nothing
            // in the archive.
            if (children == null) return;
            for (File child : children) {
                add(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
