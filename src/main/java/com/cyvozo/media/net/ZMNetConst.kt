/*
 * Holds the SDK version string, a base server URL for each environment with its short environment
 * name, and the key names used in request argument maps such as ZMMediaLogRequestArgs.
 */
package com.cyvozo.media.net

object ZMNetConst {
    const val VERSION_NAME = "3.2.0"


    const val SERVER_URL_FAT = "http://10.29.180.192:8080"
    const val SERVER_URL_UAT = "http://172.31.119.50:8080"
    const val SERVER_URL_PRO = "https://chat.learning.example/gateway/avs-record-playback"


    const val ZMNET_SERVER_FAT = "fat"
    const val ZMNET_SERVER_UAT = "uat"
    const val ZMNET_SERVER_PRO = "pro"


    const val SESSION_ID = "sessionId"
    const val DEBUG = "debug"
    const val LESSON_UID = "lessonUid"
    const val MOBILE = "mobile"

    /**
     * Key for the server address; ZMMediaLogRequestArgs.setHost stores its value under it.
     */
    const val URL = "url"


    const val ENV = "env"
    const val PLATFORM = "platform"
    const val CHANNEL = "channel"
    const val FILE_PATH = "filePath"
    const val FILE_NAME = "fileName"
}
