/*
 * Builds a new OkHttp client on each call, with HeaderInterceptor running before
 * RpcInfoInterceptor; a null session id becomes "", so no Cookie is sent.
 */
package com.cyvozo.media.net

import com.cyvozo.track.event.net.RpcInfoInterceptor
import okhttp3.OkHttpClient

class OkHttp3Helper {

    fun buildClient(sessionId: String?): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(sessionId ?: ""))
                .addInterceptor(RpcInfoInterceptor())
                .build()
    }
}
