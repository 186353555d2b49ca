/*
 * Fluent string map of request arguments: each setter stores its value under a ZMNetConst key and
 * returns the same map for chaining, and each getter reads that key back or returns null. Because
 * the class is itself a HashMap, callers can also put or read entries directly, bypassing the
 * setters' checks.
 */
package com.cyvozo.media.net

import android.text.TextUtils
import android.util.Log

class ZMMediaLogRequestArgs : HashMap<String, String>() {

    companion object {
        private const val tag = "zm_media_net"
    }

    fun setSessionId(sessionId: String?): ZMMediaLogRequestArgs {
        // Null or empty input is logged and ignored, so any earlier value under this key is kept
        // rather than cleared.
        if (TextUtils.isEmpty(sessionId)) {
            Log.e(tag, "sessionId is null")
            return this
        }
        // The !! cannot throw here, because TextUtils.isEmpty returned false, which rules out
        // null.
        this[ZMNetConst.SESSION_ID] = sessionId!!
        return this
    }

    fun getSessionId(): String? {
        return this[ZMNetConst.SESSION_ID]
    }

    fun setDebug(debug: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(debug)) {
            Log.e(tag, "debug is null")
            return this
        }
        this[ZMNetConst.DEBUG] = debug!!
        return this
    }

    fun getDebug(): String? {
        return this[ZMNetConst.DEBUG]
    }

    fun setLessonUid(lessonUid: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(lessonUid)) {
            Log.e(tag, "lessonUid is null")
            return this
        }
        this[ZMNetConst.LESSON_UID] = lessonUid!!
        return this
    }

    fun getLessonUid(): String? {
        return this[ZMNetConst.LESSON_UID]
    }


    fun setMobile(mobile: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(mobile)) {
            Log.e(tag, "mobile is null")
            return this
        }
        this[ZMNetConst.MOBILE] = mobile!!
        return this
    }

    fun getMobile(): String? {
        return this[ZMNetConst.MOBILE]
    }

    /**
     * The value is stored under the URL key, not a host key; getHost reads that same entry.
     */
    fun setHost(url: String?): ZMMediaLogRequestArgs {
        if (TextUtils.isEmpty(url)) {
            Log.e(tag, "url is null")
            return this
        }
        this[ZMNetConst.URL] = url!!
        return this
    }

    fun getHost(): String? {
        return this[ZMNetConst.URL]
    }
}
