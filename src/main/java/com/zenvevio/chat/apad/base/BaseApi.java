package com.zenvevio.chat.apad.base;

import standin.http.StandInHost;

public class BaseApi {

    /**
     * 1：线上环境
     * 2：测试环境(fat)
     * 3：预发布环境（uat）
     * 4：测试环境(fat2)
     */
    public static int HOST_NOW = 0;
    public static int ZENVEVIO_TRACKER_ID = 0;
    public static String ZENVEVIO_APP_URL = "";
    public static String ZENVEVIO_CHAT_URL = "";
    public static String REPORT_URL = "";
    public static String STU_PARTNER_URL = "";
    public static String EXAM_HOMEWORK_URL = "";
    /**
     * No default here, unlike the other URLs, so it stays null until init gets a known type.
     */
    public static String COURE_REPORT_URL;
    public static String ZENVEVIO_TRACKER_URL = "";

    /**
     * Sets every host field for the given environment. Any other value, including 0, still becomes
     * HOST_NOW, but the URLs keep their previous values: empty strings before any init and null
     * for COURE_REPORT_URL. ZmDataTask reads ZENVEVIO_APP_URL once on first use, so init must run
     * before that.
     */
    public static void init(int type) {
        HOST_NOW = type;
        switch (HOST_NOW) {
            case 1:
                ZENVEVIO_APP_URL = "https://appapi.tutorhub.example/";
                ZENVEVIO_CHAT_URL = "https://chat.tutorhub.example/";
                //课程报告
                COURE_REPORT_URL = "https://mobile.tutorhub.example/student-lesson-summary";

                //配置线上TrackerId
                ZENVEVIO_TRACKER_URL = "prd";
                ZENVEVIO_TRACKER_ID = 2;
                break;
            case 2:
                //测试版
                ZENVEVIO_APP_URL = "http://appapi-test.tutorhub.example/";
                ZENVEVIO_CHAT_URL = "http://x-chat-test.tutorhub.example/";
                //课程报告
                COURE_REPORT_URL = "http://mobile-test.tutorhub.example/student-lesson-summary";
                //配置测试TrackerId
                ZENVEVIO_TRACKER_URL="fat";
                ZENVEVIO_TRACKER_ID=0;
                break;
            case 3:
                //uat
                ZENVEVIO_APP_URL = "https://appapi.uat.stagingops.example/";
                ZENVEVIO_CHAT_URL = "https://chat.uat.stagingops.example/";
                //课程报告
                COURE_REPORT_URL = "http://mobile.uat.stagingops.example/student-lesson-summary";

                //配置uatTrackerId
                ZENVEVIO_TRACKER_URL="uat";
                ZENVEVIO_TRACKER_ID=1;
                break;
            // Shares the chat and report URLs with case 2. Only the app API host differs.
            case 4:
                //fat2
                ZENVEVIO_APP_URL = "http://appapi-test2.tutorhub.example/";
                ZENVEVIO_CHAT_URL = "http://x-chat-test.tutorhub.example/";
                //课程报告
                COURE_REPORT_URL = "http://mobile-test.tutorhub.example/student-lesson-summary";

                //配置测试TrackerId
                ZENVEVIO_TRACKER_URL="fat";
                ZENVEVIO_TRACKER_ID=0;
                break;
            default:
                break;
        }
        // With the standin.host setting these hosts point at the server stand-ins.
        ZENVEVIO_APP_URL = StandInHost.url(ZENVEVIO_APP_URL);
        ZENVEVIO_CHAT_URL = StandInHost.url(ZENVEVIO_CHAT_URL);
        COURE_REPORT_URL = StandInHost.url(COURE_REPORT_URL);
    }

    /**
     * Only type 3 counts as UAT. Tracker ID 1 is set for it in init.
     */
    public static boolean isUAT() {
        return HOST_NOW == 3;
    }

    public static boolean isDebug() {
        // True for both test environments, 2 and 4. UAT (3) and production (1) are not debug.
        return HOST_NOW == 2 || HOST_NOW == 4;
    }

}
