/*
 * Builds a Retrofit instance that parses bodies with the caller's Gson, sends calls through the
 * caller's OkHttpClient, and lets service methods return RxJava 2 types.
 */
package com.zenvevio.chat.library.common.retrofit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工厂
 */
public class RetrofitFactory {
    /**
     * 创建Retrofit
     */
    public static Retrofit create(Gson gson,OkHttpClient httpClient,String path) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(path)
                .client(httpClient);
        return retrofitBuilder.build();
    }
}
