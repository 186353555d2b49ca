package com.zenvevio.chat.apad.utils;

/**
 * Masks the middle of a phone number for display: 13812345678 becomes 138****5678.
 */
public class PhoneNumUtils {

    public static String hidePhoneNum(String phoneNum) {
        if (phoneNum == null || phoneNum.length() < 7) {
            return phoneNum;
        }
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4);
    }
}
