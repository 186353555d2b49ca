package com.zenvevio.chat.apad.utils;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Round-trip time to a host with the system ping. Blocks for a few seconds: call it off the main
 * thread.
 */
public class PingUtil {

    private static final Pattern AVG = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    /**
     * Average RTT in ms of 3 pings to the URL's host; -1 when the host does not answer or ping
     * can't run.
     */
    public static int getAvgRTT(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            host = url;
        }
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", "3", "-w", "5", host).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = AVG.matcher(line);
                if (matcher.find()) {
                    return Math.round(Float.parseFloat(matcher.group(1)));
                }
            }
        } catch (Exception e) {
            return -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return -1;
    }
}
