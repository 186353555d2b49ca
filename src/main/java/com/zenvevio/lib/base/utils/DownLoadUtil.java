package com.zenvevio.lib.base.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.zenvevio.lib.base.model.BaseDownLoadBean;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownLoadUtil {
    private static final Pattern PIC_URL = Pattern.compile("https?://[^\"'\\s\\\\]+?\\.(?:png|jpg|jpeg)", Pattern.CASE_INSENSITIVE);

    /**
     * A video lesson whose recording is still being composed (no video url yet).
     */
    public static boolean isVideoCompose(BaseDownLoadBean info) {
        return info.fileType == 2 && TextUtils.isEmpty(info.url);
    }

    public static boolean isLoadingOrReady(BaseDownLoadBean info) {
        return info.state == 4 || info.state == 16;
    }

    public static boolean isPause(BaseDownLoadBean info) {
        return info.state == 8;
    }

    public static boolean isError(BaseDownLoadBean info) {
        return info.state == 32 || info.state == 256;
    }

    /**
     * The slide pictures a lesson's events json names, each once and in order; empty when the
     * file can't be read. The list may be changed by the caller.
     */
    public static List<String> getJsonPicUrls(String jsonPath) {
        List<String> urls = new ArrayList<>();
        File file = new File(jsonPath);
        if (!file.isFile()) {
            return urls;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Matcher matcher = PIC_URL.matcher(new String(bytes, 0, read, StandardCharsets.UTF_8));
            while (matcher.find()) {
                if (!urls.contains(matcher.group())) {
                    urls.add(matcher.group());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urls;
    }

    /**
     * The cached name of each slide picture, "<doc id>zenvevio<page>.png" for
     * ".../<doc id>/slide-<page>.png", which is where playback looks for it.
     */
    public static List<String> getJsonPicFileNames(List<String> urls) {
        List<String> names = new ArrayList<>(urls.size());
        for (String url : urls) {
            List<String> segments = Uri.parse(url).getPathSegments();
            String last = segments.isEmpty() ? url : segments.get(segments.size() - 1);
            String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";
            names.add(parent + "zenvevio" + last.replaceFirst("^slide-", ""));
        }
        return names;
    }
}
