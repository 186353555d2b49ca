/*
 * Hashes a string's UTF-8 bytes, one file's content, or a whole folder tree. All three feed a
 * fresh MessageDigest and end in toHex, so each result is 16 digest bytes written as 32
 * characters. The file and folder forms share update() to stream content and return null on
 * missing input or any read error.
 */
package com.zenvevio.chat.apad.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5Utils {

    public static String getStringMD5(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        digest.update(text.getBytes(StandardCharsets.UTF_8));
        return toHex(digest.digest());
    }

    /**
     * MD5 of a file's content; null when the file is missing or unreadable.
     */
    public static String getStreamMD5(String filePath) {
        File file = new File(filePath);
        // isFile() is false for directories as well as missing paths, so a folder path also yields
        // null.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        try {
            update(digest, file);
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    /**
     * One MD5 over a whole folder: every file's path relative to the folder and its content, in
     * path order, so the same tree always gives the same value. Null when the folder is missing
     * or a file can't be read.
     */
    public static String getDicMd5(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        // collect builds relative paths joined with "/"; for example, a folder holding a/b.txt and
        // c.txt yields "a/b.txt" and "c.txt". Empty subfolders add nothing.
        collect(dir, "", paths);
        // listFiles gives no fixed order, so sorting the paths is what makes the digest
        // repeatable.
        Collections.sort(paths);
        MessageDigest digest = newDigest();
        try {
            for (String path : paths) {
                digest.update(path.getBytes(StandardCharsets.UTF_8));
                update(digest, new File(dir, path));
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    private static void collect(File dir, String prefix, List<String> out) {
        File[] children = dir.listFiles();
        // listFiles returns null for a folder that can't be listed; that subtree is then skipped
        // without error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String path = prefix + child.getName();
            if (child.isDirectory()) {
                collect(child, path + "/", out);
            } else {
                out.add(path);
            }
        }
    }

    private static void update(MessageDigest digest, File file) throws IOException {
        // The stream is closed even when a read throws; the IOException still reaches the caller,
        // which returns null.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
    }

    private static MessageDigest newDigest() {
        try {
            // Every Java platform must support MD5, so the checked exception is rethrown
            // unchecked.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF undoes sign extension. For example, byte 0xA5 is -91, and -91 >> 4
            // is -6; -6 & 0xF is 10, so the digits come out as "a" and "5". Character.forDigit
            // yields lower-case letters.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
