/*
 * Extracts query parameters from a link into an insertion-ordered map. A null link, one without
 * "://", one that cannot be parsed, or one without a query gives an empty map. A url parameter
 * takes the rest of the query, so a nested link keeps its own "&" and "?".
 */
package com.zenvevio.chat.apad.pushmsg.ui;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取链接参数
 */

public class UrlParse {
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        URL targetUrl = stringToURL(url);
        if (targetUrl == null)
            return params;
        try {
            String queryStr = targetUrl.getQuery();
            if (queryStr == null)
                return params;

            if (queryStr.startsWith("url=") || queryStr.contains("&url=")) {
                int index = queryStr.startsWith("url=") ? 0 : queryStr.indexOf("&url=") + 1;
                params.put("url", URLDecoder.decode(queryStr.substring(index + 4), "UTF-8"));
                queryStr = queryStr.substring(0, index);
            }

            if (queryStr.length() > 0) {
                String[] pairs = queryStr.split("&");
                for (String pair : pairs) {
                    int index = pair.indexOf("=");
                    // Pairs with no "=", an empty key or an empty value are dropped; a repeated
                    // key keeps its last value.
                    if (index > 0 && index < pair.length() - 1) {
                        String key = URLDecoder.decode(pair.substring(0, index), "UTF-8");
                        String value = URLDecoder.decode(pair.substring(index + 1), "UTF-8");
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private static URL stringToURL(String urlString) {
        if (urlString == null || urlString.length() == 0 || !urlString.contains("://"))
            return null;
        URL url;
        try {
            // Replaces any scheme before "://" with http, because java.net.URL rejects schemes it
            // has no handler for, such as cyvozo.
            String subStr = urlString.substring(urlString.indexOf("://"));
            String httpUrlString = "http" + subStr;
            url = new URL(httpUrlString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return url;
    }
}
