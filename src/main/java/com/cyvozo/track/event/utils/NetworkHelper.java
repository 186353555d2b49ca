/*
 * Answers network questions for the tracker, using the context held by ZMTrackerConfig or one
 * passed in. It reports whether a connection is up, the connection type (WIFI, 2G to 5G, or NULL)
 * and a carrier label derived from the subscriber ID. networkType() caches its answer and
 * recomputes only while networkHasChg is set. regNetworkConnectionChangeObservable() registers a
 * callback that sets this flag when a network becomes available or is lost.
 */
package com.cyvozo.track.event.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.HashMap;
import java.util.Map;

public class NetworkHelper {


    /**
     * Last value returned by the full computation in networkType.
     */
    private static String curNetworkType = "NULL";
    /**
     * Starts true, so the first networkType call computes a value. It is volatile because the
     * connectivity callback sets it from another thread.
     */
    public static volatile boolean networkHasChg = true;


    /**
     * Every key has five characters, so at most one key can prefix a given subscriber ID, and
     * HashMap iteration order cannot change the result.
     */
    private static final Map<String, String> sCarrierMap = new HashMap<String, String>() {
        {
            put("46000", "中国移动");
            put("46002", "中国移动");
            put("46007", "中国移动");
            put("46008", "中国移动");

            put("46001", "中国联通");
            put("46006", "中国联通");
            put("46009", "中国联通");

            put("46003", "中国电信");
            put("46005", "中国电信");
            put("46011", "中国电信");
        }
    };

    /**
     * 检测网络连接
     */
    public static boolean isNetworkConnected() {
        // Returns false when there is no context, no active network, or any exception.
        boolean connected = false;
        try {
            Context context = ZMTrackerConfig.getInstance().getContext();
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;
    }

    /**
     * An exception from the check, for example one caused by a null context, counts as not
     * granted.
     */
    private static boolean checkHasPermission(Context context, String permission) {
        int result = 0;
        try {
            result = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            return false;
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取当前网络连接类型
     */
    public static String networkType() {

        Context context = ZMTrackerConfig.getInstance().getContext();

        // Without this permission the method returns "NULL" and leaves the cache untouched.
        boolean hasPermission = checkHasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        if (!hasPermission) {
            return "NULL";
        }

        String type = "NULL";
        // The cache is used only on API 21 and above, where the change callback can be registered;
        // older versions recompute on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!networkHasChg) {
                return curNetworkType;
            }
        }

        // Cleared before computing, so a change signalled during the computation sets the flag
        // again and forces the next call to recompute.
        networkHasChg = false;

        // 获取WIFI连接信息
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Wi-Fi takes precedence: a connected or connecting Wi-Fi network returns "WIFI" even
            // when mobile data is also up.
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnectedOrConnecting()) {
                type = "WIFI";
                curNetworkType = type;
                return type;
            }
        }

        // 从telephony中获取网络类型
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays 0 if reading the type throws SecurityException, which falls to the default branch
        // and gives "NULL".
        int networkType = 0;
        try {
            networkType = manager.getNetworkType();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Every branch writes curNetworkType before returning, so the cache always matches the
        // last computed answer. For example, 13 returns "4G" and 20 returns "5G".
        switch (networkType) {
            case 1: // GPRS
            case 2: // EDGE
            case 4: // CDMA
            case 7: // 1xRTT
            case 11: // IDEN
                type = "2G";
                curNetworkType = type;
                return type;
            case 3: // UMTS
            case 5: // EVDO 版本0
            case 6: // EVDO 版本A
            case 8: // HSDPA
            case 9: // HSUPA
            case 10: //HSPA
            case 12: // EVDO 版本B
            case 14: // eHRPD
            case 15: // HSPA+
                type = "3G";
                curNetworkType = type;
                return type;
            case 13: // lTE
                type = "4G";
                curNetworkType = type;
                return type;
            case 20: // NR
                type = "5G";
                curNetworkType = type;
                return type;
            default:
                type = "NULL";
                curNetworkType = type;
                return type;
        }
    }

    /**
     * 获取运营商信息
     */
    @Nullable
    public static String getCarrier(Context context) {
        // Returns null without READ_PHONE_STATE, when the subscriber ID is empty, or after an
        // exception.
        String name = null;

        try {
            boolean hasPermission = checkHasPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (!hasPermission) {
                return name;
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String subscriberId = telephonyManager.getSubscriberId();
                    if (!TextUtils.isEmpty(subscriberId)) {
                        name = operatorToCarrier(subscriberId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    private static String operatorToCarrier(@NonNull String operator) {
        if (TextUtils.isEmpty(operator)) return "其他";

        // For example, a subscriber ID starting with "46001" matches that key and returns its
        // label; an ID with no matching prefix returns the fallback label.
        for (Map.Entry<String, String> entry : sCarrierMap.entrySet()) {
            if (operator.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "其他";
    }

    /**
     * 监听网络连接改变的observable
     */
    public static void regNetworkConnectionChangeObservable(Context context) {
        // Registration is skipped without CHANGE_NETWORK_STATE, without WRITE_SETTINGS on API 23,
        // on release "6.0", and below API 21. When it is skipped on API 21 or above, networkType() keeps
        // returning the first result it computed.
        boolean hasPermission = checkHasPermission(context, Manifest.permission.CHANGE_NETWORK_STATE);
        if (!hasPermission) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            hasPermission = checkHasPermission(context, Manifest.permission.WRITE_SETTINGS);
            if (!hasPermission) {
                return;
            }
        }

        if ("6.0".equals(Build.VERSION.RELEASE)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.build();
            // Only onAvailable and onLost are overridden, so capability or link-property changes
            // leave the cached type in place.
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    networkHasChg = true;
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    networkHasChg = true;
                }
            };
            conn.requestNetwork(request, networkCallback);
        }
    }
}
