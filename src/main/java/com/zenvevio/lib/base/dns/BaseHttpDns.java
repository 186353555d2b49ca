/*
 * Resolves the host of a URL to an IP through the Alibaba Cloud HttpDNS service and builds Glide
 * URLs that address the IP while sending the original host header. Subclasses supply the account
 * id, the hosts to pre-resolve, the context and restoreUmeng. The service exists only around each
 * use: it is fetched and configured, queried, then its instance field is cleared by reflection and
 * restoreUmeng runs. IPs are kept per host in ipCach with no expiry, so only the first lookup of a
 * host reaches the service.
 */
package com.zenvevio.lib.base.dns;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用阿里云HttpDNS解析域名
 */

public abstract class BaseHttpDns {
    public static final String TAG = BaseHttpDns.class.getSimpleName();
    private HttpDnsService httpdns;
    /**
     * Only non-null IPs are stored, so a failed lookup is tried again on the next call for that
     * host.
     */
    private ConcurrentHashMap<String, String> ipCach = new ConcurrentHashMap<>();

    public BaseHttpDns() {
        try {
            setHttpDns();
            httpdns.setLogEnabled(true);
            httpdns.setPreResolveHosts(new ArrayList<>(Arrays.asList(hosts())));
            //销毁掉
            destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHttpDns() throws Exception {
        //销毁
        destory();
        //单例设置下去
        httpdns = HttpDns.getService(applicationContext(), accountId());
        httpdns.setHTTPSRequestEnabled(true);
        httpdns.setExpiredIPEnabled(true);
    }

    //通过反射清空HttpDns的单例
    private void destory() throws Exception {
        httpdns = HttpDns.getService(applicationContext(), accountId());
        Class clz = httpdns.getClass();
        // getDeclaredField looks only at fields declared on the service's runtime class; without
        // one named instance it throws NoSuchFieldException, which both callers catch.
        Field field = clz.getDeclaredField("instance");
        //AccessibleObject类 是Field、Method和Constructor对象的父类
        field.setAccessible(true);
        field.set(httpdns, null);
    }

    /**
     * PPtURL
     */
    public GlideUrl getPPTDnsURL(String oldUrl) {
        String[] args = getHTTPDNS(oldUrl);
        if (args.length == 2 && args[1] != null) {

            String url = oldUrl.replaceFirst(args[0], args[1]);
            return new GlideUrl(url, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> map = new HashMap<>();
                    map.put("host", args[0]);
                    return map;
                }
            });
        } else {
            return null;
        }
    }

    public String[] getHTTPDNS(String url) {
        String[] args = new String[2];
        String ip = null;
        try {
            URL originURL = new URL(url);
            String host = originURL.getHost();
            args[0] = host;
            if (ipCach.containsKey(host)) {
                args[1] = ipCach.get(host);
                Log.e(TAG, "缓存 getDnsUrl getHost:" + host + "  ip = " + args[1]);
                return args;
            }
            // The class lock serializes lookups across all instances, since each one rebuilds and
            // clears the service and waits 100 ms inside.
            synchronized (BaseHttpDns.class) {
                setHttpDns();
                ip = httpdns.getIpByHostAsync(host);
                Thread.sleep(100);
                if (ip != null) {
                    ipCach.put(host, ip);
                }
                //干掉dns，设置回umeng那里
                destory();
                restoreUmeng();
            }
            Log.e(TAG, "getDnsUrl getHost:" + host + "  ip = " + ip);
        } catch (Exception e) {
            ip = null;
        }
        // On a malformed URL args[0] stays null too, and getPPTDnsURL then returns null.
        args[1] = ip;
        return args;
    }

    public abstract String accountId();

    public abstract String[] hosts();

    public abstract Context applicationContext();

    public abstract void restoreUmeng();
}
