/*
 * Static helpers that build user records, derive numeric user ids and read CPU details. A uid
 * comes either from an 11-digit mobile number or, for watchers, from the current time in
 * milliseconds. The CPU checks read Build fields, the os.arch Java property and the ro.hardware
 * system property through reflection. A value that fails to be read stays an empty string.
 */
package com.cyvozo.media.base;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ZMMediaHelper {

    /**
     * 根据isconnect返回的人员信息构造ZMMediaUser,空值替换为空串
     */
    public static ZMMediaUser buildUserFromIsConnectBean(String name,String mobile , String role , String socketId){

        // Each null or empty argument is replaced by an empty string, so the built user never
        // holds null in these four fields.
        ZMMediaUser zmMediaUser = new ZMMediaUser();
        name = TextUtils.isEmpty(name)?"":name;
        zmMediaUser.setName(name);
        mobile = TextUtils.isEmpty(mobile)?"":mobile;
        zmMediaUser.setMobile(mobile);
        role = TextUtils.isEmpty(role)?"":role;
        zmMediaUser.setRole(role);
        socketId = TextUtils.isEmpty(socketId)?"":socketId;
        zmMediaUser.setSocketId(socketId);

        return zmMediaUser;

    }
    /**
     * 根据手机生成用户uid
     * @param phoneNumberStr
     * @return
     */
    public static String getUidByPhoneNumberStr(String phoneNumberStr){

       // The one-argument form takes the mobile-number path with pcmUid set to true.
       return getUidByPhoneNumberStr(phoneNumberStr,true,"");

    }


    /**
     * When pcmUid is false the mobile number is ignored and socketIdUid is returned as given.
     * pcmUid is a Boolean, so passing null throws on unboxing.
     */
    public static String getUidByPhoneNumberStr(String phoneNumberStr , Boolean pcmUid , String socketIdUid){

        if(pcmUid) {
            if (phoneNumberStr == null || "".equals(phoneNumberStr))
                return "0";

            //去除首尾空格
            phoneNumberStr = phoneNumberStr.trim();

            // Numbers tagged -p or -v give an empty string, which differs from the 0 returned for
            // missing or malformed input.
            if (phoneNumberStr.contains("-p") || phoneNumberStr.contains("-v")) {
                return "";
            }

            // After trimming, anything that is not exactly 11 characters gives 0. The characters
            // are not checked to be digits.
            if (phoneNumberStr.equals("") || phoneNumberStr.length() != 11)
                return "0";

            // 第3位数字(为0时替换为1)拼接后8位
            String suffix = phoneNumberStr.substring(3);
            String thirdDigit = phoneNumberStr.substring(2, 3);

            // For 13812345678, thirdDigit is 8 and suffix is 12345678, giving 812345678. For
            // 13012345678 the 0 becomes 1, giving 112345678, so the result never starts with 0.
            return thirdDigit.equals("0") ? "1" + suffix : thirdDigit + suffix;
        }
        return socketIdUid;

    }

    public static int getWatcherUid() {

        String mTimeStr = System.currentTimeMillis() + "";
        StringBuffer stringBuffer = new StringBuffer(mTimeStr);
        int blit_number = 6;
        // Take 1700000123456 (13 characters): mBliteStrLength is 12 and substring(6, 12) is
        // 012345, which drops the last digit. The leading 0 then becomes 1, giving 112345. The
        // result always has six digits, from 100000 to 999999, so parseInt cannot overflow.
        int mBliteStrLength = mTimeStr.length() - 1;
        //截取毫秒时间戳后6位,赋值给watcher uid
        mTimeStr = stringBuffer.substring(mBliteStrLength - blit_number, mBliteStrLength);
        //处理监听uid起始位是0的情况
        if (mTimeStr.startsWith("0")) {
            mTimeStr = mTimeStr.replaceFirst("0", "1");
        }

        return Integer.parseInt(mTimeStr);
    }

    /**
     * 判断是否使用X86芯片
     */
    public static boolean isX86CPU(){

        // Returns true when any of three checks matches: the primary ABI starts with x86,
        // ro.hardware is intel, or os.arch is i686. A value that could not be read stays empty and
        // cannot match.
        String cpuAbi = Build.CPU_ABI;
        String hardware = "";
        String cpu_tag = "";

        try {
            hardware = getSystemProperty("ro.hardware");
            cpu_tag = System.getProperty("os.arch");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cpuAbi.toLowerCase().startsWith("x86")
                || hardware.toLowerCase().equals("intel")
                || cpu_tag.toLowerCase().equals("i686")) {
            return true;
        }
        return false;
    }

    public static String getCPU(){

        String cpuAbi = Build.CPU_ABI;
        String cpuAbi2 = Build.CPU_ABI2;
        String hardware = "";
        String cpu_tag = "";

        try {
            hardware = getSystemProperty("ro.hardware");
            cpu_tag = System.getProperty("os.arch");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds a multi-line key=value report from the same sources plus CPU_ABI2 and the device
        // model. The model line has no trailing newline.
        StringBuilder sb = new StringBuilder();
        sb.append("cpuAbi=").append(cpuAbi).append("\n");
        sb.append("cpuAbi2=").append(cpuAbi2).append("\n");
        sb.append("hardware=").append(hardware).append("\n");
        sb.append("arch=").append(cpu_tag).append("\n");
        sb.append("MODEL=").append(android.os.Build.MODEL);

        return sb.toString();
    }

    private static String getSystemProperty(String prop) throws Exception {
        // Calls the static get(String) of android.os.SystemProperties by reflection, so the object
        // passed to invoke is not used as a target. Reflection failures propagate to the caller,
        // and both callers catch them.
        Class<?> spClz = Class.forName("android.os.SystemProperties");

        Method method = spClz.getMethod("get", new Class<?>[] {String.class});

        return (String) method.invoke(spClz, prop);
    }
}
