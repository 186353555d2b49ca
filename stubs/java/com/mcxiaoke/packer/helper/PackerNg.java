package com.mcxiaoke.packer.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for the packer-ng library (com.mcxiaoke.packer), not served by the registry: reads
 * the market channel written into the installed APK. Here the channel is read from the APK's zip
 * comment as a "channel=NAME" line; null when the APK (or the comment) has none.
 */
public final class PackerNg {

    private PackerNg() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            if (comment == null) {
                return null;
            }
            for (String line : comment.split("\n")) {
                if (line.startsWith("channel=")) {
                    return line.substring("channel=".length()).trim();
                }
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return null;
    }
}
