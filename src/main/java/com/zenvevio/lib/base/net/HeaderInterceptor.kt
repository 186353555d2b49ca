/*
 * Adds the API version and the current ZMBaseConfig token as headers to every request passing
 * through, replacing any earlier values. The token is read on each call, so a later token change
 * applies to the requests that follow.
 */
package com.zenvevio.lib.base.net

import com.zenvevio.lib.base.model.ZMBaseConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.header("Api-Version", ZMBaseConfig.API_VERSION)//设置请求的版本

        val token = ZMBaseConfig.token
        builder.header("accessToken", token ?: "")
        return chain.proceed(builder.build())
    }
}
