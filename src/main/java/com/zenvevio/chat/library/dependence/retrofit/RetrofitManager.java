/*
 * Each Retrofit is built on first use and kept for later calls, so services made later share the
 * same instance. getInstance creates the manager lazily with double-checked locking.
 */
package com.zenvevio.chat.library.dependence.retrofit;

import com.google.gson.GsonBuilder;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;

import retrofit2.Retrofit;

/**
 * Retrofit clients for the app API and the chat API, on the shared OkHttp client. Each is built on
 * first use against the host ConstantsNetInterface holds then.
 */
public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private Retrofit appRetrofit;
    private Retrofit chatRetrofit;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two threads that first call this together cannot build two Retrofit
     * instances.
     */
    public synchronized Retrofit getAppRetrofit() {
        if (appRetrofit == null) {
            // The base URL is read only once. If ConstantsNetInterface later returns another host,
            // this client keeps the first one.
            appRetrofit = create(ConstantsNetInterface.getNetInterfacePrefixApp());
        }
        return appRetrofit;
    }

    /**
     * Private; other code reaches the chat API only through createChatApiService.
     */
    private synchronized Retrofit getChatRetrofit() {
        if (chatRetrofit == null) {
            chatRetrofit = create(ConstantsNetInterface.getNetInterfacePrefixChat());
        }
        return chatRetrofit;
    }

    public <T> T createAppApiService(Class<T> service) {
        // Each call creates a new service proxy, so callers may want to keep the one they get.
        return getAppRetrofit().create(service);
    }

    public <T> T createChatApiService(Class<T> service) {
        return getChatRetrofit().create(service);
    }

    /**
     * Each Retrofit gets its own Gson with default settings, and both share the one OkHttp client
     * and its headers.
     */
    private static Retrofit create(String baseUrl) {
        return RetrofitFactory.create(new GsonBuilder().create(),
                OkHttpUtils.getInstance().getOkHttpClient(), baseUrl);
    }
}
