package com.zenvevio.lib_local

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class LocalServer(private val dir:String, private val port:Int) : NanoHTTPD(port) {
    private val REQUEST_GET = "GET"
    // Serves index.html, or otherwise the file named by the last path segment, from dir
    override fun serve(session: IHTTPSession?): Response? {
        var mType = "text/html"
        val method = session?.method
        val uri = session?.uri
        var inputStream: InputStream?=null
        // Only GET requests are served; the method name is compared ignoring case.
        if (uri!=null&& REQUEST_GET.equals(method.toString(),true)){
            val file:File
            // Any URI containing /index.html serves the root index.html and keeps the text/html
            // type.
            if (uri.contains("/index.html")){
                file = File("$dir/index.html")
            }else{
                // Only the last segment is kept, so /a/b/app.js maps to dir/app.js.
                val substring = uri.substring(uri.lastIndexOf("/"))
                mType = getMimeTypeForFile(uri)
                file = File("$dir$substring")
            }
            try {
                inputStream = FileInputStream(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        try {
            // The content length comes from available() on the opened file stream.
            return newFixedLengthResponse(Response.Status.OK, mType,inputStream, inputStream!!.available().toLong())
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
