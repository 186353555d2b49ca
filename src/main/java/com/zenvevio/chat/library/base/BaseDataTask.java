/*
 * Base class for building OkHttp clients and running Rx network calls, tracking each subscription
 * so that destory can cancel them all at once. getOkhttpCLient layers logging, headers, RPC info,
 * a custom DNS and one response cache shared by every instance onto the given builder. request
 * applies the shared schedulers to the call, subscribes the caller's observer, and records that
 * observer in the composite and, when an action name is given, in tempDisposeMap.
 */
package com.zenvevio.chat.library.base;

import com.cyvozo.track.event.net.RpcInfoInterceptor;
import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.dependence.okhttp.HeaderInterceptor;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.base.dns.ZMOKDns;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseDataTask {
    /**
     * Holds the latest observer for each action name and is filled only by request.
     */
    protected HashMap<String, Disposable> tempDisposeMap;
    protected CompositeDisposable disposables;
    private static Cache sharedCache;

    /**
     * Synchronized so that concurrent first calls create a single Cache over the directory rather
     * than two.
     */
    private static synchronized Cache getSharedCache() {
        if (sharedCache == null) {
            sharedCache = new Cache(new File(BaseApplication.appSDPath, "task_http_cache"), 20 * 1024 * 1024);
        }
        return sharedCache;
    }

    /**
     * 创建OkHttpClient 具体参数请自行修改,便于修改OkhttpClient参数
     *
     * @return 返回OkHttpClient
     */
    protected OkHttpClient getOkhttpCLient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 20 * 1000 ms gives 20-second connect, write and read timeouts.
        return getOkhttpCLient(builder
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS));
    }

    /**
     * 创建OkHttpClient 具体参数请自行修改,便于修改OkhttpClient参数
     *
     * @return 返回OkHttpClient
     */
    protected OkHttpClient getOkhttpCLient(OkHttpClient.Builder builder) {
        // 20 * 1024 * 1024 = 20,971,520 bytes of response cache under appSDPath/task_http_cache,
        // one instance shared by all data tasks; NetModule keeps its own http_cache directory.
        Cache cache = getSharedCache();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.httpLog(message);
            }
        });
        // BODY level logs headers and full bodies; as a network interceptor it sees each request
        // as sent on the wire, after the application interceptors below have run.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return builder
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RpcInfoInterceptor())
                .dns(ZMOKDns.getInstance(CommonUtil.getDns()))
                .cache(cache)
                .build();
    }

    /**
     * 访问网络
     */
    protected <T> Observable<T> request(Observable<T> call, ResourceObserver<T> subscriber) {
        return request(null, call, subscriber);
    }

    //call:方法，subscriber：回调
    protected <T> Observable<T> request(String action, Observable<T> call, ResourceObserver<T> subscriber) {
        // Both containers are created lazily, so a task that never calls request never allocates
        // them.
        if (tempDisposeMap == null) {
            tempDisposeMap = new HashMap<>();
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (call != null && subscriber != null) {
            ResourceObserver<T> resourceObserver = call.compose(RxRetrofitComposer.applySchedulers()).subscribeWith(subscriber);
            // Reusing an action name overwrites the map entry, but the earlier observer stays in
            // disposables until destory.
            if (action != null) {
                tempDisposeMap.put(action, resourceObserver);// key为action
            }
            //添加observer
            disposables.add(resourceObserver);
        }
        // Returns the source observable, not the scheduled one; a null call or subscriber
        // subscribes nothing and is returned unchanged.
        return call;
    }

    public void destory() {
        if (disposables != null) {
            // clear disposes every tracked observer but leaves the composite usable for later
            // requests; tempDisposeMap keeps its entries.
            disposables.clear();
        }
    }

}
