/*
 * Adds a fixed User-Agent to every outgoing request, then sets a session Cookie, or removes any
 * Cookie already on the request when the session id is empty or the literal text "null".
 */
package com.cyvozo.media.net

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(private val sessionId: String) :
    Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so a User-Agent already on the request is kept
        // and this value is added beside it.
        builder.addHeader("User-Agent", "Learner-AM")


        if (!isEmpty(sessionId)) {
            builder.header("Cookie", "sessionid=$sessionId")
        } else {
            builder.removeHeader("Cookie")
        }

        return chain.proceed(builder.build())
    }

    private fun isEmpty(str: String): Boolean {
        // The four-letter string "null" counts as empty, so passing it sends no Cookie.
        return TextUtils.isEmpty(str) || TextUtils.equals("null", str)
    }
}
