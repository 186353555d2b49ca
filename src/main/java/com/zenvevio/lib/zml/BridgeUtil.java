package com.zenvevio.lib.zml;

import android.content.Context;

import com.zenvevio.lib.zml.impl.CommonWebViewClient;
import com.zenvevio.lib.zml.impl.IWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The page reaches Java through "yy://" urls: "yy://return/_fetchQueue/" followed by its message
 * queue (JSON) answers a fetch of the queue.
 */
public class BridgeUtil {
    public static final String YY_RETURN_DATA = "yy://return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String SPLIT_MARK = "/";

    /**
     * The data part of a return url: the queue of a fetch url, otherwise what follows the
     * function name; null when there is none.
     */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.substring(YY_FETCH_QUEUE.length());
        }
        String temp = url.startsWith(YY_RETURN_DATA) ? url.substring(YY_RETURN_DATA.length()) : url;
        int split = temp.indexOf(SPLIT_MARK);
        return split >= 0 ? temp.substring(split + 1) : null;
    }

    /**
     * Runs a js file of the assets in the page.
     */
    public static void webViewLoadLocalJs(IWebView view, String path) {
        String jsContent = assetFile2Str(view.getContext(), path);
        view.loadUrl("javascript:" + jsContent);
    }

    /**
     * Injects the bridge script again when the page has not got it yet.
     */
    public static void checkIsEvaluateJs(IWebView view) {
        if (view != null && !view.getInjectJsState()) {
            new CommonWebViewClient().onPageFinished(view, null);
        }
    }

    /**
     * An asset text file with its lines joined and its "//" comment lines dropped; null when it
     * can't be read.
     */
    public static String assetFile2Str(Context c, String urlStr) {
        InputStream in = null;
        try {
            in = c.getAssets().open(urlStr);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.matches("^\\s*//.*")) {
                    sb.append(line).append('\n');
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
