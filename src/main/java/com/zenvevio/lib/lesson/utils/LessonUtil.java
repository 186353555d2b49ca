/*
 * Reads the Chrome version token from the user agent of the web view cached in WebViewPool.
 */
package com.zenvevio.lib.lesson.utils;

import com.zenvevio.lib.lesson.web.WebViewPool;
import com.zenvevio.lib.zml.BridgeWebView;

public class LessonUtil {

    public static String getWebviewInfo(){
        BridgeWebView bridgeWebView = WebViewPool.getInstance().getCachWebView();
        if(bridgeWebView != null){
            String info = bridgeWebView.getSettings().getUserAgentString();
            // For an agent like 'Mozilla/5.0 ... Chrome/X.Y Mobile Safari/...', everything before
            // 'Chrome' is cut and the rest is split on whitespace, leaving 'Chrome/X.Y'. An agent
            // without Chrome is returned whole.
            if(info !=null && info.contains("Chrome")){
                info = info.substring(info.indexOf("Chrome"));
                String[] strings = info.split("\\s+");
                if(strings.length>1)
                    info = strings[0];
            }
            return info;
        }
        return "";
    }
}
