/*
 * Holds the single Retrofit client and TrackSendApi used to upload tracking events, and builds
 * their JSON request bodies. getInstance() creates it lazily with double-checked locking. The base
 * URL and any supplied OkHttpClient are read from ZMTrackerConfig only when initConfig runs, so
 * chgServerUrl() must be called after the configured server changes.
 */
package com.cyvozo.track.event.net;

import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.TrackEventQuick;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerRetrofitManager {

    private Retrofit retrofit;
    private TrackSendApi sendApi;

    /**
     * Volatile, so under double-checked locking other threads see a fully constructed instance.
     */
    private static volatile TrackerRetrofitManager instance;

    private static String serverUrl = "";

    private static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    private TrackerRetrofitManager(){
        initConfig();
    }

    private void initConfig(){

        // Retrofit rejects a base URL that does not end in "/", throwing IllegalArgumentException
        // here.
        this.retrofit = new Retrofit.Builder()
                .client(initOkHttpClient())
                .baseUrl(ZMTrackerConfig.getInstance().serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Replaced on every initConfig, so a TrackSendApi fetched earlier keeps the old base URL;
        // fetch it again after chgServerUrl.
        this.sendApi = retrofit.create(TrackSendApi.class);
    }

    /**
     * 如果sdk使用者有提供OkHttpClient的配置，使用其配置；<br>
     * 否则构造默认的配置
     */
    private OkHttpClient initOkHttpClient(){
        // A supplied client is used as it is, so RpcInfoInterceptor and these timeouts exist only
        // in the default client.
        OkHttpClient client = ZMTrackerConfig.getInstance().getOkHttpClient();
        if (client != null) {
            return client;
        }

        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RpcInfoInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static TrackerRetrofitManager getInstance() {
        if (instance == null) {
            synchronized (TrackerRetrofitManager.class) {
                if (instance == null) {
                    instance = new TrackerRetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 改变path或BaseUrl，需要重新构造客户端实例
     */
    public void chgServerUrl() {
        initConfig();
    }

    public TrackSendApi fetchSendApi() {
        return sendApi;
    }

    public RequestBody createReqBody(List<TrackEvent> commandData) {

        // Serialized by ZMTrackerConfig and sent with the UTF-8 JSON media type that both body
        // builders share.
        final String req = ZMTrackerConfig.getInstance().objToString(commandData);

        return RequestBody.create(mediaType, req);
    }

    /**
     * 快速上报
     */
    public RequestBody createReqBodyQuick(List<TrackEventQuick> commandData) {

        final String req = ZMTrackerConfig.getInstance().objToString(commandData);

        return RequestBody.create(mediaType, req);
    }
}
