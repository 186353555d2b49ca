package com.zenvevio.chat.apad.utils;

import android.net.Uri;

import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.utils.AppUtils;

/**
 * Adds the app's common parameters (version, version_code, platform, Api_Version, deviceInfo) to
 * the query of a web page URL, as ZenveVioRequestParamsUtils adds them to API requests. Parameters
 * the URL already has are kept.
 */
public class ParamsUrlUtils {

    public static String addCommonParams(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        appendIfAbsent(uri, builder, "version", AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext()));
        appendIfAbsent(uri, builder, "version_code", String.valueOf(AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext())));
        appendIfAbsent(uri, builder, "platform", "APad");
        appendIfAbsent(uri, builder, "Api_Version", ZenveVioRequestParamsUtils.apiVersion);
        appendIfAbsent(uri, builder, "deviceInfo", android.os.Build.MODEL);
        return builder.build().toString();
    }

    private static void appendIfAbsent(Uri uri, Uri.Builder builder, String key, String value) {
        if (uri.isHierarchical() && uri.getQueryParameter(key) == null && value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
