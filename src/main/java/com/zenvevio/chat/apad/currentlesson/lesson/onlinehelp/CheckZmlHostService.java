/*
 * Checks which of two hosts answers and stores the result in the static currentHost, which other
 * code can read. Each start sends a GET for the first URL using a client with 3-second timeouts.
 * If that request fails, the service tries the second URL. A response from either URL sets the
 * matching host name, and then the service stops itself.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.http.StandInHost;

public class CheckZmlHostService extends Service {
    private final String url_image = StandInHost.url(" https://image.host.example/logo/logo_1.png");
    private final String url_doc = StandInHost.url(" https://doc.host.example/logo/logo_1.png");
    /**
     * Starts as the first host. It keeps its previous value when both requests fail, because the
     * failure path never writes it.
     */
    public static String currentHost = "image.host.example";
    /**
     * Built in onCreate, which runs before onStartCommand, so request can rely on it.
     */
    private OkHttpClient okHttpClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write are limited separately, so one probe can wait longer than 3
        // seconds in total.
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.readTimeout(3, TimeUnit.SECONDS);
        builder.writeTimeout(3, TimeUnit.SECONDS);
        okHttpClient = builder.build();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        request(url_image);
        return START_REDELIVER_INTENT;
    }

    private void request(final String url) {
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Only a failure of the first URL falls back. A failure of the second URL ends the
                // probe.
                if (url_image.equals(url)) {
                    request(url_doc);
                } else {
                    stopSelf();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // OkHttp calls onResponse for any HTTP status, so even an error page marks that
                // host as current.
                if (url_image.equals(url)) {
                    currentHost = "image.host.example";
                } else if (url_doc.equals(url)) {
                    currentHost = "doc.host.example";
                }
                response.close();
                stopSelf();
            }
        });


    }
}
