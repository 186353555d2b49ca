/*
 * getInstance builds one client when first called, and every caller then shares its connection
 * pool and threads. Headers are added first, and the logging step then sees the request as it goes
 * out.
 */
package com.zenvevio.chat.library.dependence.okhttp;

import com.zenvevio.chat.library.utils.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's shared OkHttp client: 20 second timeouts, the common headers and body logging.
 * getOkHttpBuild gives a builder on the same settings (and connection pool) to add to.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.httpLog(message);
            }
        });
        // BODY logs headers and full request and response bodies through Logger.httpLog.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(logging)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkHttpClient.Builder getOkHttpBuild() {
        // Changes to the returned builder affect only the client built from it, never this shared
        // client.
        return okHttpClient.newBuilder();
    }
}
