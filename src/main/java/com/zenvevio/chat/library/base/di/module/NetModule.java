/*
 * Supplies an OkHttp response cache and a client built from the OkHttpUtils builder with that
 * cache attached.
 */
package com.zenvevio.chat.library.base.di.module;

import android.app.Application;

import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class NetModule {

    /**
     * 提供OKHttp的Cache
     */
    Cache provideOkHttpCache(){
        // 20 MiB http_cache directory; BaseDataTask keeps its own task_http_cache.
        return new Cache(new File(BaseApplication.appSDPath, "http_cache"), 20 * 1024 * 1024);
    }

    /**
     * 提供OkHttpClient
     * @param cache 配置okhttp的缓冲
     */
    OkHttpClient provideOkHttpClient(Application application , Cache cache){
        // Settings come from the OkHttpUtils singleton's builder; only the cache is set here,
        // replacing any cache that builder carried.
        return OkHttpUtils.getInstance()
                .getOkHttpBuild()
                //配置缓冲
                .cache(cache)
                .build();
    }
}
