/*
 * Caches the device's network type and a non-loopback IPv4 address in static fields, so tracking
 * code can read them without querying the system each time. regNetworkConnectionChangeObservable
 * must run first. It stores the application context that activeNetwork needs. It also registers a
 * callback that, on each connect or loss, clears the cached type and rescans the IP. networkType()
 * reloads the type lazily on its next call after a reset.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态、类型与本机 IP（v2 埋点）
 */
public class NetworkHelper {

    /**
     * Set only by registration. Until then activeNetwork returns null, so networkType yields
     * "NULL" and isNetworkConnected returns false.
     */
    private static Context context;
    private static volatile String networkIP = "";
    /**
     * null marks the value as stale, and networkType() reloads it on demand.
     */
    private static volatile String networkType = null;

    public static void regNetworkConnectionChangeObservable(Context context) {
        NetworkHelper.context = context.getApplicationContext();
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            conn.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    networkType = null;
                    updateDeviceNetworkOfIP();
                }

                @Override
                public void onLost(Network network) {
                    networkType = null;
                    // The IP is blanked before the rescan because the scan leaves networkIP
                    // unchanged when it finds nothing. Without this, a lost network would keep
                    // reporting its old address.
                    networkIP = "";
                    updateDeviceNetworkOfIP();
                }
            });
        } catch (Exception e) {
            // Only logged. The context is already stored, so type lookups still work, but without
            // the callback the first value read is cached for good.
            ZMTrackerLog.e("regNetworkConnectionChangeObservable " + e.getMessage());
        }
    }

    private static NetworkInfo activeNetwork() {
        if (context == null) {
            return null;
        }
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn == null ? null : conn.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        try {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * WIFI、MOBILE 等，无网络时为 "NULL"；网络变化后重新读取
     */
    public static String networkType() {
        if (networkType == null) {
            NetworkInfo info = activeNetwork();
            // For example, a Wi-Fi connection gives "WIFI". With no active network the literal
            // "NULL" is cached until the next callback clears it.
            networkType = info == null ? "NULL" : info.getTypeName();
        }
        return networkType;
    }

    public static String getNetworkIP() {
        return networkIP;
    }

    /**
     * 读取本机第一个非回环的 IPv4 地址
     */
    public static void updateDeviceNetworkOfIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped. The first match in interface
                    // enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        networkIP = address.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            ZMTrackerLog.e("updateDeviceNetworkOfIP " + e.getMessage());
        }
    }
}
