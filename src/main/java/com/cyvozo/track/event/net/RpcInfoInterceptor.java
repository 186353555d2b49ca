/*
 * OkHttp interceptor that reports failed HTTP calls to listed hosts as ZMTrackerRpc records.
 * intercept() times each call and decides whether to report it: the status must not be 200, the
 * host must contain a listed domain, and the URL must not be a tracker server. For a reported call
 * it records the code, message, scheme, URL and query, optionally adds a readable text body, and
 * passes the record to TrackRpcInfo. Body capture relies on bodyHasUnknownEncoding and
 * isPlaintext. It works on buffered copies, so the caller can still read the response that is
 * returned.
 */
package com.cyvozo.track.event.net;

import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.track.event.model.ZMTrackerRpc;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import standin.http.StandInHost;

public class RpcInfoInterceptor implements Interceptor {

    /**
     * Matched by substring in isZmDomain, so a subdomain such as api.site05.example also counts.
     */
    private static final String[] sZmDomains = new String[]{
            "site01.example"
            , "site02.example"
            , "site03.example"
            , "site04.example"
            , "site05.example"
            , "site06.example"
            , "site07.example"
            , "site08.example"
            , "site09.example"
            , "site10.example"
            , "site11.example"
            , "site12.example"
            , "site13.example"
            , "site14.example"
            , "site15.example"
            , "site16.example"
            , "site17.example"
            , "site18.example"
            , "site19.example"
            , "site20.example"
            , "site21.example"
            , "site22.example"
            , "site23.example"
            , "site24.example"
            , "site25.example"
            , "site26.example"
            , "site27.example"
            , "site28.example"
            , "site29.example"
            , "site30.example"
            , "site31.example"
            , "site32.example"
            , "site33.example"
            , "site34.example"
            , "site35.example"
            , "site36.example"
            , "site37.example"
            , "site38.example"
            , "site39.example"
            , "site40.example"
            , "site41.example"
            , "site42.example"
    };

    /**
     * Tracker base URL for each environment. Each NO_SLASH form drops the trailing slash, so
     * ".../tracker/" becomes ".../tracker" and isTrackServer also matches URLs that lack the
     * slash.
     */
    private static final String ZM_SERVER_FAT
            = StandInHost.url("https://i-test.site12.example/tracker/");
    private static final String ZM_SERVER_FAT_NO_SLASH
            = ZM_SERVER_FAT.substring(0, ZM_SERVER_FAT.lastIndexOf("/"));

    private static final String ZM_SERVER_UAT
            = StandInHost.url("https://i.uat.site29.example/tracker/");
    private static final String ZM_SERVER_UAT_NO_SLASH
            = ZM_SERVER_UAT.substring(0, ZM_SERVER_UAT.lastIndexOf("/"));

    private static final String ZM_SERVER_PRD
            = StandInHost.url("https://i.site12.example/tracker/");
    private static final String ZM_SERVER_PRD_NO_SLASH
            = ZM_SERVER_PRD.substring(0, ZM_SERVER_PRD.lastIndexOf("/"));

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Taken before proceed(), so execTime covers the network call up to the point where the
        // response is returned.
        final long startTime = System.currentTimeMillis();
        final Request request = chain.request();
        Response response;
        // A failure is printed and rethrown unchanged, so calls that never produce a response are
        // not recorded.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        final int status = response.code();
        // The tracker-server exclusion stops upload failures in the tracker's default client,
        // which contains this interceptor, from being reported again. Any code other than 200
        // counts, including other 2xx and 3xx codes.
        if (status != 200 && !isTrackServer(request.url().toString())
                && isZmDomain(request.url().host())) {
            Log.d("RpcInfoInterceptor", "response.code is not 200.");
            final ZMTrackerRpc rpc = new ZMTrackerRpc();
            rpc.startTime = startTime;
            rpc.execTime = System.currentTimeMillis() - startTime;
            rpc.exception = true;
            // The message is set only when it is non-empty; otherwise the field keeps the model's
            // default.
            if (!TextUtils.isEmpty(response.message())) {
                rpc.message = response.message();
            }
            rpc.code = String.valueOf(status);
            rpc.protocol = request.url().scheme();
            rpc.invokeId = request.url().toString();
            if (rpc.invokeId.contains("?")) {
                final String[] tmp = rpc.invokeId.split("\\?");
                rpc.invokeId = tmp[0];
                rpc.query = request.url().encodedPath() + "?" + request.url().encodedQuery();
                rpc.requestModel = request.url().query();
            }

            // The body is read only when the response can carry one and is uncompressed or gzip.
            if (HttpHeaders.hasBody(response) && !bodyHasUnknownEncoding(response.headers())) {

                final ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();
                BufferedSource source = responseBody.source();
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                // buffer() exposes the bytes requested above without consuming them, so the
                // response handed back still delivers the full body.
                Buffer buffer = source.buffer();

                if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                    GzipSource gzippedResponseBody = null;
                    try {
                        // Decompresses a clone, so the original buffer behind the caller's body
                        // keeps its gzip bytes; the local buffer then refers to the decompressed
                        // copy.
                        gzippedResponseBody = new GzipSource(buffer.clone());
                        buffer = new Buffer();
                        buffer.writeAll(gzippedResponseBody);
                    } finally {
                        Util.closeQuietly(gzippedResponseBody);
                    }
                }

                // UTF-8 is used unless Content-Type names another charset; an unsupported charset
                // turns capture off.
                Charset charset = Charset.forName("UTF-8");
                boolean canEncode = true;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(charset);
                    } catch (UnsupportedCharsetException e) {
                        canEncode = false;
                    }
                }
                // An unknown length (-1) still passes; only a declared length of zero skips
                // capture. Reading a clone leaves the buffer intact.
                if (contentLength != 0 && canEncode && isPlaintext(buffer)) {
                    rpc.responseModel = buffer.clone().readString(charset);
                }
            }

            TrackRpcInfo.getInstance().track(rpc);
            // Logs the time spent here after the response arrived, computed as total elapsed time
            // minus execTime.
            Log.d("RpcInfoInterceptor", "interceptor cost time: " + (System.currentTimeMillis() - startTime - rpc.execTime));
        }
        return response;
    }

    /**
     * Treats the data as text when its first 16 code points, taken from at most 64 bytes, contain
     * no control character other than whitespace. A leading NUL returns false, tab and newline
     * pass, and an empty buffer returns true.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            final Buffer prefix = new Buffer();
            final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Null, identity and gzip are the encodings intercept can read; any other value, such as br,
     * makes it skip the body.
     */
    private boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");

        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }

    private boolean isZmDomain(String host) {
        for (int i = 0; i < sZmDomains.length; i++) {
            if (host.contains(sZmDomains[i])) {
                return true;
            }
        }
        return false;
    }

    private boolean isTrackServer(String url) {
        return url.contains(ZM_SERVER_FAT_NO_SLASH)
                || url.contains(ZM_SERVER_UAT_NO_SLASH)
                || url.contains(ZM_SERVER_PRD_NO_SLASH);
    }

}
