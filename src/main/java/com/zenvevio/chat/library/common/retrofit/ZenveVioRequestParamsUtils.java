/*
 * Builds the shared request fields each API call carries: app version name and code, a platform
 * tag, the API version and, depending on the method, device token, device model and timestamp.
 * addCommonParams merges these into a caller's parameter map. When that map is non-empty, it also
 * adds a sign that createSign builds and DesUtil encodes. A null or empty map gets the shared
 * fields only, with no sign. initMultipartBody and initFormBody pre-fill OkHttp body builders with
 * a smaller subset, and callers add their own parts to the returned builder.
 */
package com.zenvevio.chat.library.common.retrofit;

import android.os.Build;

import com.umeng.message.PushAgent;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.lib.base.utils.AppUtils;
import com.zenvevio.lib.base.utils.DesUtil;
import com.zenvevio.lib.base.utils.GsonUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

public class ZenveVioRequestParamsUtils {

    /**
     * Read once when the class is initialized, and every method below reuses this same value.
     */
    public static final String apiVersion = HeaderHelper.getApiVersion();

    /**
     * 添加公用参数
     */
    public static Map<String, Object> addCommonParams(Map params) {
        //设备信息 版本号版本名称设备唯一值
        String appVersionName = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int appVersionCode = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        PushAgent.getInstance(BaseApplication.getInstance().getApplicationContext())
                .getRegistrationId();
        String phoneModel = android.os.Build.MODEL;
        // One timestamp is taken per call, so both branches put the same value that the sign then
        // covers.
        long timestamp = System.currentTimeMillis();
        Map<String, Object> extendParams = null;
        //如果data 为空  只添加公共参数即可
        if (params == null || params.isEmpty()) {
            // A plain HashMap is enough here because no sign is built, so key order does not
            // matter.
            extendParams = new HashMap<>();
            //版本名称
            extendParams.put("version", appVersionName);
            //版本号
            extendParams.put("version_code", appVersionCode);
            //设备唯一值
            extendParams.put("device_token", HeaderHelper.getDeviceToken());
            //自行添加 客户端标示，用于数据统计,APad (Android FlatPad ==Android  )
            extendParams.put("platform", "APad");
            //API_VERSION,
            extendParams.put("Api_Version", apiVersion);
            //deviceInfo,设备型号
            extendParams.put("deviceInfo", phoneModel);
            //时间戳
            extendParams.put("timestamp", timestamp);
        } else { //加上公共字段
            //添加公共参数
            extendParams = new TreeMap<>();
            // The TreeMap keeps keys in natural order, and its keys must be mutually comparable
            // and non-null. The caller's entries go in first, so the shared fields put afterwards
            // overwrite any caller value with the same key, for example a caller's "version".
            extendParams.putAll(params);
            //版本名称
            extendParams.put("version", appVersionName);
            //版本号
            extendParams.put("version_code", appVersionCode);
            //设备唯一值
            extendParams.put("device_token", HeaderHelper.getDeviceToken());
            //自行添加 客户端标示，用于数据统计,APad (Android FlatPad ==Android  )
            extendParams.put("platform", "APad");
            //API_VERSION,
            extendParams.put("Api_Version", apiVersion);
            //deviceInfo,设备型号
            extendParams.put("deviceInfo", phoneModel);
            //时间戳
            extendParams.put("timestamp", timestamp);
            //生成sign
            String sign = ZenveVioRequestParamsUtils.createSign(extendParams);
            // The sign is computed before "sign" itself is added, so it covers every other entry,
            // timestamp included. If encoding throws, the trace is printed and "sign" is stored as
            // null.
            String base64Sign = null;
            try {
                base64Sign = DesUtil.encode(sign);
            } catch (Exception e) {

                e.printStackTrace();
            }
            extendParams.put("sign", base64Sign);
        }
        return extendParams;
    }


    /**
     * 生成签名
     */
    public static String createSign(Map<String, Object> data) {
        // Joins key=value pairs with '&' in ascending key order, so {b=2, a="x"} gives a=x&b=2.
        // Arrays.sort throws ClassCastException if the keys are not mutually comparable.
        Object[] keyArray = data.keySet().toArray();
        // 排序
        Arrays.sort(keyArray);

        boolean isFirst = true;
        StringBuffer sb = new StringBuffer();
        for (Object key : keyArray) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            // A null value contributes an empty string, so the pair still appears as "key=".
            String value = "";
            Object valueObject = data.get(key);
            if (valueObject != null) {
                // Values are JSON-serialised, so a String arrives wrapped in quotes. The checks
                // below strip one leading and one trailing quote: "abc" becomes abc, a number like
                // 5 stays 5, and a lone quote character becomes empty. Nested objects keep their
                // inner JSON.
                value = GsonUtil.beanToString(valueObject);
                //解决Gson将String类型的参数序列化成以""为前后缀的String问题
                if (value.startsWith(String.valueOf('"'))) {
                    if (value.length() > 1) {
                        value = value.substring(1);
                    } else {
                        value = "";
                    }
                }
                if (value.endsWith(String.valueOf('"'))) {
                    if (value.length() > 1) {
                        value = value.substring(0, value.length() - 1);
                    } else {
                        value = "";
                    }
                }
            }
            sb.append(value);
        }
        return sb.toString();
    }


    /**
     * 创建带公共参数的表单型 MultipartBody
     */
    public static MultipartBody.Builder initMultipartBody() {
        String appVersionName = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int appVersionCode = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        // Carries version, version code, platform and API version, with no device token, timestamp
        // or sign.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //版本名称
        builder.addFormDataPart("version", appVersionName);
        //版本号
        builder.addFormDataPart("version_code", String.valueOf(appVersionCode));
        //自行添加 客户端标示，用于数据统计,APad (Android FlatPad ==Android  )
        builder.addFormDataPart("platform", "APad");
        //APi 版本号
        builder.addFormDataPart("Api_Version", apiVersion);
        return builder;
    }

    public static FormBody.Builder initFormBody() {
        String appVersionName = AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext());
        int appVersionCode = AppUtils.getVersionCode(BaseApplication.getInstance().getApplicationContext());
        // Holds the same four fields as the multipart builder plus a timestamp.
        FormBody.Builder builder = new FormBody.Builder();
        //版本名称
        builder.add("version", appVersionName);
        //版本号
        builder.add("version_code", String.valueOf(appVersionCode));
        //自行添加 客户端标示，用于数据统计,APad (Android FlatPad ==Android  )
        builder.add("platform", "APad");
        //APi 版本号
        builder.add("Api_Version", apiVersion);
        // The timestamp is taken when the builder is created, not when the request is sent.
        builder.add("timestamp", String.valueOf(System.currentTimeMillis()));
        return builder;
    }
}
