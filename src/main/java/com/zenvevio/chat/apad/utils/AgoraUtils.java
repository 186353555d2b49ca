package com.zenvevio.chat.apad.utils;

public class AgoraUtils {

    /**
     * 通过手机号码获取 agoraUid
     * 第三位是 0,则 agoraUid 为 1+手机号码后 8 位, 否则 agoraUid 为 手机号码第 3 位+手机号码后 8 位
     * 号码为空或不是 11 位时返回 0
     */
    public final static int getAgoraUidByPhoneNumber(String string_mobile) {
        int agoraUid = 0;
        if (string_mobile == null || string_mobile.equals("")) {
            return agoraUid;
        }
        string_mobile = string_mobile.trim();
        if (string_mobile.length() != 11) {
            return agoraUid;
        }
        // Example: 13812345678 gives 8 + 12345678 = 812345678, and 13012345678 gives 112345678.
        // Results are always nine digits and fit in an int.
        String string_end = string_mobile.substring(3, string_mobile.length());
        String string_start = string_mobile.substring(2, 3);
        if (string_start.equals("0")) { //第三位为 0
            agoraUid = Integer.valueOf("1" + string_end);
        } else {
            agoraUid = Integer.valueOf(string_start + string_end);
        }
        return agoraUid;
    }
}
