/*
 * Sends tracking JSON as the body of a POST request through Retrofit. init must run before track.
 * It keeps the ZMTracker, builds an OkHttp client with a 15-second connect timeout and 30-second
 * read and write timeouts, and binds the API to the tracker's endpoint as the base URL. track only
 * builds the Call, and the caller executes or enqueues it.
 */
package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 埋点上报：json 数组 POST 到 ZMTracker 的主机 + 上报路径
 */
public class TrackerRetrofitManager {

    interface TrackerApi {
        @POST
        Call<Void> track(@Url String url, @Body RequestBody body);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static ZMTracker tracker;
    private static TrackerApi api;

    public static void init(ZMTracker zmTracker) {
        tracker = zmTracker;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .client(client)
                .baseUrl(zmTracker.getEndPoint())
                .build()
                .create(TrackerApi.class);
    }

    public static Call<Void> track(String json) {
        return api.track(tracker.getUrl(), RequestBody.create(JSON, json));
    }
}
