/*
 * Runs asynchronous GET requests through one shared OkHttpClient and reports each result to an
 * HttpCallback. The client is built lazily on first use, with the header interceptor and
 * three-second timeouts, and every later call returns that same instance. Each response body is
 * parsed into a BaseBean and goes to onSuccess only when its code equals the expected success
 * value, 1 by default; every other outcome reaches onFail.
 */
package com.zenvevio.lib.base.net

import com.zenvevio.lib.base.utils.GsonUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

object OKHttpServer {

    private var client: OkHttpClient? = null
    private val FORM_CONTENT_TYPE = MediaType.parse("application/json;charset=utf-8")

    fun client(): OkHttpClient? {
        return client(null)
    }

    /**
     * The base client passed in is used only on the very first call; once the shared client
     * exists, later arguments are ignored.
     */
    fun client(cli: OkHttpClient?): OkHttpClient? {
        if (client == null) {
            val builder = if (cli == null) OkHttpClient.Builder() else cli.newBuilder()

            //添加header的拦截器
            builder.addInterceptor(HeaderInterceptor())

            builder.connectTimeout((3).toLong(), TimeUnit.SECONDS)
            builder.readTimeout((3).toLong(), TimeUnit.SECONDS)
            builder.writeTimeout((3).toLong(), TimeUnit.SECONDS)

            client = builder.build()
        }
        return client
    }

    fun <T> enqueueGet(url: String, clazz: Class<T>, callback: HttpCallback<T>) {
        enqueueGet(url, 1, clazz, callback)
    }

    fun <T> enqueueGet(url: String, success: Int, clazz: Class<T>, callback: HttpCallback<T>) {
        val request = Request.Builder().url(url).get().build()
        enqueue(client()?.newCall(request), clazz, success, callback)
    }

    
    private fun <T> enqueue(call: Call?, c: Class<T>, success: Int, callback: HttpCallback<T>?) {
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFail(e)
            }

            override fun onResponse(call: Call, response: Response) {
                var data = ""
                var delivered = false
                try {
                    if (response.body() != null) {
                        data = response.body()!!.string()
                        val bean = GsonUtil.toBasebean(data, c)
                        // With success 1, for example, a body whose code is 0 skips onSuccess and
                        // reaches onFail together with the raw text.
                        if (bean != null && bean.code == success) {
                            delivered = true
                            callback?.onSuccess(data, bean.data, bean)
                            return
                        }
                    }
                } catch (e: Exception) {
                    // If onSuccess itself throws, the exception is swallowed here, so the callback
                    // never receives both outcomes.
                    if (delivered) return
                    data = e.toString()
                }

                callback?.onFail(Exception("接口返回数据异常 data : " + data))
            }
        })
    }

}
