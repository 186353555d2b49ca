/*
 * Reports device details: a carrier name derived from the subscriber ID, and the Android ID. The
 * carrier lookup first checks the phone-state permission, then matches the ID's leading digits
 * against a fixed table of five-digit codes. Exceptions are caught and logged, so callers get null
 * or an empty string instead of an exception.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceInfoHelper {

    /**
     * Every key is exactly five digits long, so a subscriber ID can start with at most one of
     * them, and the map's unordered iteration cannot change which entry matches.
     */
    private static final Map <String,String> sCarrierMap;

    static
    {
        sCarrierMap = new HashMap<String,String>(){{
            put("46000","中国移动");
            put("46002","中国移动");
            put("46007","中国移动");
            put("46008","中国移动");
            put("46001","中国联通");
            put("46006","中国联通");
            put("46009","中国联通");
            put("46003","中国电信");
            put("46005","中国电信");
            put("46011","中国电信");
        }};
    }

    /**
     * 获取运营商信息
     */
    public static String getCarrier(Context context) {
        try{
            // Without the granted permission the method returns null without touching the
            // telephony service.
            boolean hasPermission = checkHasPermission(context, "android.permission.READ_PHONE_STATE");
            if(hasPermission){
                try{
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if(telephonyManager != null) {
                        String operator = telephonyManager.getSubscriberId();
                        if(!TextUtils.isEmpty(operator)) {
                            // A non-empty ID yields a name here, either a table value or the
                            // fallback text.
                            return operatorToCarrier(operator);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null covers a missing permission, no telephony service, an empty ID or a thrown
        // exception.
        return null;
    }

    private static boolean checkHasPermission(Context context, String permission){
        try {
            if(PackageManager.PERMISSION_GRANTED== ContextCompat.checkSelfPermission(context, permission)) {
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    private static String operatorToCarrier(String operator) {
        String carrier = "其他";

        if (TextUtils.isEmpty(operator)) {
            return carrier;
        }

        Set<Map.Entry<String,String>> entrys= sCarrierMap.entrySet();
        for (Map.Entry<String,String> entry : entrys){
            // Prefix match: an ID beginning with 46001 returns that key's value, while one
            // beginning with 310 matches no key and falls through to the default.
            if(operator.startsWith(entry.getKey())){
                return entry.getValue();
            }
        }

        return carrier;

    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String androidID = "";
        try{
            androidID = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
        return androidID;
    }
}
