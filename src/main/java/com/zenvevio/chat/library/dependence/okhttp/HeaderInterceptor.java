package com.zenvevio.chat.library.dependence.okhttp;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API version, the login token, the session cookie and the server environment from
 * HeaderHelper to every request.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("Api-Version", HeaderHelper.getApiVersion());
        builder.header("accessToken", HeaderHelper.getToken());
        String sessionId = HeaderHelper.getSessonId();
        if (!TextUtils.isEmpty(sessionId)) {
            builder.header("Cookie", "sessionid=" + sessionId);
        }
        String env = HeaderHelper.getEnv();
        if (!TextUtils.isEmpty(env)) {
            builder.header("env", env);
        }
        return chain.proceed(builder.build());
    }
}
