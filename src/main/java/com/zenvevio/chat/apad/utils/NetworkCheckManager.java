package com.zenvevio.chat.apad.utils;

import android.content.Context;

import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network check before class: times CHECK_COUNT requests to the app's server, one a second,
 * reports each round-trip time and then a verdict on the average.
 */
public class NetworkCheckManager {

    public static final int NET_GOOD = 0;
    public static final int NET_COMMON = 1;
    public static final int NET_BAD = 2;
    /** The server could not be reached. */
    public static final int NET_FAILED = 3;
    /** No network at all. */
    public static final int NET_NO = 4;

    /** Average round-trip limits (ms) of a good and a common network. */
    private static final int GOOD_RTT = 85;
    private static final int COMMON_RTT = 135;
    private static final int CHECK_COUNT = 5;

    public interface INetStateByCountCallback {
        /** After each request; rtt is -1 when it failed. */
        void networkStatus(int stauts, int rtt);

        /** Once, with the verdict and the average of the requests that got an answer. */
        void networkStatusComplete(int stauts, int rtt);
    }

    private static NetworkCheckManager instance;
    private final Context context;
    private Disposable checking;

    private NetworkCheckManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkCheckManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkCheckManager(context);
        }
        return instance;
    }

    public void networkCheckByRequest(final INetStateByCountCallback callback) {
        finishCheck();
        if (!NetworkUtils.isNetworkConnected(context)) {
            callback.networkStatusComplete(NET_NO, -1);
            return;
        }
        final int[] sum = new int[2];
        checking = Observable.intervalRange(0, CHECK_COUNT, 0, 1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .map(i -> requestRtt())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rtt -> {
                    if (rtt >= 0) {
                        sum[0] += rtt;
                        sum[1]++;
                    }
                    callback.networkStatus(rtt < 0 ? NET_FAILED : status(rtt), rtt);
                }, e -> callback.networkStatusComplete(NET_FAILED, -1), () -> {
                    if (sum[1] == 0) {
                        callback.networkStatusComplete(NET_FAILED, -1);
                    } else {
                        int avg = sum[0] / sum[1];
                        callback.networkStatusComplete(status(avg), avg);
                    }
                });
    }

    /**
     * Stops a running check; its callback hears nothing more.
     */
    public void finishCheck() {
        if (checking != null) {
            checking.dispose();
            checking = null;
        }
    }

    private static int status(int rtt) {
        if (rtt <= GOOD_RTT) {
            return NET_GOOD;
        }
        return rtt < COMMON_RTT ? NET_COMMON : NET_BAD;
    }

    private static int requestRtt() {
        long start = System.currentTimeMillis();
        Request request = new Request.Builder().url(BaseApi.ZENVEVIO_APP_URL).head().build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            return (int) (System.currentTimeMillis() - start);
        } catch (Exception e) {
            return -1;
        }
    }
}
