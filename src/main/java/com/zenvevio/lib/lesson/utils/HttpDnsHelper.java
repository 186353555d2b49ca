/*
 * Supplies the account id, application context and host list that BaseHttpDns asks for through its
 * overridden hooks. A single lazily created instance serves the whole process.
 */
package com.zenvevio.lib.lesson.utils;

import android.content.Context;

import com.umeng.message.util.b;
import com.zenvevio.lib.base.dns.BaseHttpDns;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib_local.LocalZmlConfig;

public class HttpDnsHelper extends BaseHttpDns {

    /**
     * The constructor is private, so getInstance is the only way to obtain the helper.
     */
    private HttpDnsHelper() {
    }

    @Override
    public String accountId() {
        return "YOUR_HTTPDNS_ACCOUNT_ID";
    }

    @Override
    public Context applicationContext() {
        return ZMLessonHelper.getInstance().getContext();
    }

    @Override
    public String[] hosts() {
        return new String[]{ "image.lessons.example", "slides.lessons.example", "docs.lessons.example" };
    }

    @Override
    public void restoreUmeng() {
        b.a(LocalZmlConfig.INSTANCE.getContext());
    }

    private static volatile HttpDnsHelper httpDnsHelper;

    /**
     * Uses double-checked locking: the volatile field and the second null check inside the lock
     * ensure that concurrent first callers create just one instance.
     */
    public static HttpDnsHelper getInstance() {
        if (httpDnsHelper == null) {
            synchronized (HttpDnsHelper.class) {
                if (httpDnsHelper == null) {
                    httpDnsHelper = new HttpDnsHelper();
                }
            }
        }
        return httpDnsHelper;
    }
}
