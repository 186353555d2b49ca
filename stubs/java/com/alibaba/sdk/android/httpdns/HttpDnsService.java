package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/**
 * Stand-in for the Alibaba Cloud HTTP DNS SDK (com.alibaba.sdk.android.httpdns), a proprietary
 * service SDK that is not served: the resolver service. There is no HTTP DNS service here, so no
 * host ever has an IP from it (getIpByHostAsync answers null, as the service does before a lookup
 * has come back) and callers use the system resolver. The single instance is held in the static
 * field "instance", which callers clear by reflection.
 */
public class HttpDnsService {

    private static HttpDnsService instance;

    private HttpDnsService() {
    }

    static synchronized HttpDnsService get() {
        if (instance == null) {
            instance = new HttpDnsService();
        }
        return instance;
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    public void setHTTPSRequestEnabled(boolean enabled) {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }

    public String getIpByHostAsync(String host) {
        return null;
    }
}
