/*
 * Implements OkHttp's Dns by asking an HTTP DNS helper for the host's address, taken from index 1
 * of the returned array. It falls back to the system resolver when the helper is missing, returns
 * null, has a null entry, or an IOException occurs. One shared instance is created through
 * double-checked locking.
 */
package com.zenvevio.lib.base.dns

import java.io.IOException
import java.net.InetAddress
import java.util.Arrays

import okhttp3.Dns

class ZMOKDns private constructor(private val httpDnsHelper: BaseHttpDns?) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {

        var dnshost: Array<String>? = null
        try {
            dnshost =  httpDnsHelper?.getHTTPDNS("http://$hostname")
            if (dnshost == null || dnshost[1] == null) {//未获取到IP时使用系统DNS
                return Dns.SYSTEM.lookup(hostname)
            }
            val ipstr = dnshost[1]
            val inetAddresses = InetAddress.getAllByName(ipstr)
            return Arrays.asList<InetAddress>(*inetAddresses)
        } catch (e: IOException) {
            e.printStackTrace()

            return Dns.SYSTEM.lookup(hostname)
        }

    }

    companion object {
        @Volatile
        private var instance: ZMOKDns? = null

        @JvmStatic
        fun getInstance(httpDnsHelper: BaseHttpDns): ZMOKDns {
            // Only the helper from the first call is kept; later arguments are ignored.
            if (instance == null) {
                synchronized(BaseHttpDns::class) {
                    if (instance == null) {
                        instance = ZMOKDns(httpDnsHelper)
                    }
                }
            }
            return instance!!
        }
    }

}
