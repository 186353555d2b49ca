/*
 * Fetches an SDK config document by an asynchronous HTTP GET and reports the result to an optional
 * listener. config builds a client through OkHttp3Helper with an empty session id, so no Cookie is
 * sent. The URL is made from the host, the version and the tracker's device id. OkHttp delivers
 * the callbacks on its own background threads, so listener methods run off the main thread.
 */
package com.cyvozo.media.net

import android.util.Log
import com.cyvozo.track.event.ZMTrackerConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class ZMMediaStatusConfigHelper {
    private val tag = "zm_media_config"

    private fun getDeviceId(): String {
        return ZMTrackerConfig.getInstance().trackDeviceId()
    }

    private fun getURL(host: String, version: String): String {
        return "$host/setting/sdk/config/avs-android.json?version=${version}&deviceId=${getDeviceId()}"
    }

    fun config(host: String, version: String, listener: ZMMediaConfigListener?) {
        val httpClient = OkHttp3Helper().buildClient("")
        val request: Request = Request.Builder().url(getURL(host, version)).get().build()
        try {
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val msg = e.localizedMessage ?: ""
                    Log.e(tag, "get config error $msg")
                    listener?.onFailure(msg)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx response is closed here to release the connection and is reported
                    // as "HTTP <code>", e.g. "HTTP 404".
                    if (!response.isSuccessful) {
                        val msg = "HTTP ${response.code()}"
                        response.close()
                        Log.e(tag, "get config error $msg")
                        listener?.onFailure(msg)
                        return
                    }
                    try {
                        // string() reads the whole body and closes it. Only a 2xx status reaches
                        // onSuccess.
                        val body = response.body()?.string() ?: ""
                        listener?.onSuccess(body)
                    } catch (e: Exception) {
                        val msg = e.localizedMessage ?: ""
                        e.printStackTrace()
                        Log.e(tag, "get onResponse error $msg")
                        listener?.onFailure(msg)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "enqueue error ${e.message}")
        }
    }
}
