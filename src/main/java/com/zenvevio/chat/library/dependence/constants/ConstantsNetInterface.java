/*
 * Keeps the server base URLs for the selected environment in mutable static fields. init(host)
 * stores the host number, sets the HeaderHelper environment label, fills the URLs for hosts 1 to
 * 4, then passes every URL it manages through StandInHost.url. The prefix getters read those
 * fields afterwards, so they return empty strings before init has run. The two level URLs below
 * are computed once when the class loads and init does not touch them.
 */
package com.zenvevio.chat.library.dependence.constants;

import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;

import standin.http.StandInHost;

public class ConstantsNetInterface {
    /**
     * 当前环境信息
     */
    public static int HOST_NOW = 0;

    /**
     * App and chat URLs end with a slash while the ZML URLs do not, so callers join paths
     * differently for each.
     */
    public static String ZENVEVIO_APP_URL = "";

    public static String ZENVEVIO_CHAT_URL = "";

    public static String ZML_URL = "";

    public static String ZML_ORIGIN_URL = "";
    /***
     * VIP头像 等级地址
     */
    public static String VIP_GROTH_URL = "";
    /**
     * 新的转webp服务器ip
     */
    public static String ZML_TWO_LEVEL_URL = StandInHost.url("https://courseware-origin.vendor.example");
    /**
     * 访问自动化转webp服务器地址
     */
    public static String ZML_THREE_LEVEL_URL = StandInHost.url("https://chat.vendor.example/player");



    public static void init(int host) {
        HOST_NOW = host;
        // Only host 1 sets ZML_ORIGIN_URL; hosts 2, 3 and 4 leave it at its earlier value, which
        // is empty on a first call.
        switch (host) {
            case 1:
                HeaderHelper.setEnv("");
                ZENVEVIO_APP_URL = "https://appapi.vendor.example/";
                ZENVEVIO_CHAT_URL = "https://chat.vendor.example/";
                ZML_URL = "https://courseware.vendor.example";
                ZML_ORIGIN_URL = "https://courseware-origin.vendor.example";
                VIP_GROTH_URL = "https://pad-vip-h5.vendor-main.example/growth";
                break;

            case 2:// 测试环境
                // Host 2 labels the header environment test3 while host 4 uses test2; hosts 1 and
                // 3 clear it.
                HeaderHelper.setEnv("test3");
                //测试的是appapi灰度的环境
                ZENVEVIO_APP_URL = "http://appapi-test.vendor.example/";
                ZENVEVIO_CHAT_URL = "http://x-chat-test.vendor.example/";
                ZML_URL = "http://courseware-test.vendor.example";
                VIP_GROTH_URL = "http://pad-vip-h5-test.vendor-test.example/growth";
                break;

            case 3:// 灰度环境
                HeaderHelper.setEnv("");
                ZENVEVIO_APP_URL = "https://appapi.uat.vendor-ops.example/";
                ZENVEVIO_CHAT_URL = "https://chat.uat.vendor-ops.example/";
                ZML_URL = "https://courseware.uat.vendor-ops.example";
                VIP_GROTH_URL = "http://pad-vip-h5.uat.vendor-ops.example/growth";
                break;
            case 4:// 灰度环境
                HeaderHelper.setEnv("test2");
                ZENVEVIO_APP_URL = "http://appapi-test2.vendor.example/";
                ZENVEVIO_CHAT_URL = "http://x-chat-test.vendor.example/";
                ZML_URL = "http://courseware-test.vendor.example";
                VIP_GROTH_URL = "http://pad-vip-h5-test.vendor-test.example/growth";
                break;

            // Any other host leaves every URL and the header environment unchanged, but HOST_NOW
            // still records the value.
            default:
                break;
        }
        // With the standin.host setting these hosts point at the server stand-ins.
        ZENVEVIO_APP_URL = StandInHost.url(ZENVEVIO_APP_URL);
        ZENVEVIO_CHAT_URL = StandInHost.url(ZENVEVIO_CHAT_URL);
        ZML_URL = StandInHost.url(ZML_URL);
        ZML_ORIGIN_URL = StandInHost.url(ZML_ORIGIN_URL);
        VIP_GROTH_URL = StandInHost.url(VIP_GROTH_URL);


    }


    /**
     * Reads the field current at call time, so a later init call changes what both getters return.
     */
    public static String getNetInterfacePrefixChat() {
        return ZENVEVIO_CHAT_URL;
    }

    public static String getNetInterfacePrefixApp() {
        return ZENVEVIO_APP_URL;
    }

}
