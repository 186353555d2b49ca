/*
 * Holds the download base URLs and the local storage folder as read-only properties, and init
 * replaces each URL literal with what StandInHost.url returns for it.
 */
package com.zaldetec.download

import android.os.Environment

import standin.http.StandInHost

object DownLoadConfig {
    var getPreUrl = "https://lessons-bucket.example/"
        private set
    var getPreUrlHttp = "https://slides-bucket.example/"
        private set
    var getImagePreUrl = "https://images.example/"
        private set

    var rootUrl = ""
        private set
    var rootDic = ""
        private set

    init {
        getPreUrl = StandInHost.url("https://lessons-bucket.example/")
        getPreUrlHttp = StandInHost.url("https://slides-bucket.example/")
        getImagePreUrl = StandInHost.url("https://images.example/")
        // This runs after getPreUrl is replaced, so rootUrl copies the resolved value.
        rootUrl = getPreUrl
        rootDic = "${Environment.getExternalStorageDirectory()}/appdata/"
    }

    private var cachRootDic = "${Environment.getExternalStorageDirectory()}/appdata/cache/"
}
