package com.alibaba.sdk.android.httpdns;

import android.content.Context;

/**
 * Stand-in for the Alibaba Cloud HTTP DNS SDK (com.alibaba.sdk.android.httpdns), a proprietary
 * service SDK that is not served: hands out the resolver service.
 */
public final class HttpDns {

    private HttpDns() {
    }

    public static HttpDnsService getService(Context context, String accountId) {
        return HttpDnsService.get();
    }
}
