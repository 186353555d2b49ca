/*
 * Runs a small NanoHTTPD server on the given port that answers GET requests with files read from
 * dir, returning 404 for anything it cannot open.
 */
package com.zenvevio.lib_local

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class LocalServer(private val dir:String, private val port:Int) : NanoHTTPD(port) {
    private val REQUEST_GET = "GET"
    // Serves the file under dir at the asked path
    override fun serve(session: IHTTPSession?): Response? {
        var mType = "text/html"
        val method = session?.method
        val uri = session?.uri
        var inputStream: InputStream?=null
        // Non-GET methods and a missing URI fall through with no stream and get the 404 below.
        if (uri!=null&& REQUEST_GET.equals(method.toString(),true)){
            val file:File
            // Any URI containing /index.html keeps the text/html type.
            if (uri.contains("/index.html")){
                file = File("$dir$uri")
            }else{
                mType = getMimeTypeForFile(uri)
                file = File("$dir$uri")
            }
            try {
                // The canonical path must lie inside dir, so a URI like /../x resolves outside it
                // and gets 404; a missing file makes FileInputStream throw, which is caught and
                // also ends in 404.
                if (file.canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) {
                    inputStream = FileInputStream(file)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        if (inputStream == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found")
        }
        try {
            // Length comes from available(), which for a freshly opened FileInputStream is the
            // file size; if it throws, null is returned.
            return newFixedLengthResponse(Response.Status.OK, mType,inputStream, inputStream!!.available().toLong())
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
