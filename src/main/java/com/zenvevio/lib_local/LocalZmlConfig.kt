/*
 * Holds global settings for the local module in a singleton with chainable setters; it keeps a
 * Context and Activity in a static field, hence the lint suppression.
 */
package com.zenvevio.lib_local

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Environment
import java.io.File

import standin.http.StandInHost

@SuppressLint("StaticFieldLeak")
object LocalZmlConfig {
    var isDebug = false; private set
    /**
     * Base URLs keyed by server type; serverType picks the key and defaults to pro.
     */
    val map = mapOf("test" to StandInHost.url("http://api-test.example/"), "uat" to StandInHost.url("http://api-uat.example/"),"pro" to StandInHost.url("https://api.example/"))
    var serverType = "pro"; private set
    var appId = ""; private set
    /**
     * Computed once when the object is first accessed, from the external storage root.
     */
    var preDic = Environment.getExternalStorageDirectory().toString() + File.separator+"local"; private set
    var fileName = "zml.zip"; private set
    var port = 8080;private set
    fun serverType(type:String):LocalZmlConfig{
        serverType = type
        return this
    }
    fun appId(appId:String): LocalZmlConfig {
        this.appId = appId
        return this
    }
    fun port(port:Int): LocalZmlConfig {
        this.port = port
        return this
    }
    var context:Context?=null;private set
    var currentActivity:Activity?=null;private set
    fun applicationContext(context: Context):LocalZmlConfig{
        this.context = context
        return this
    }
    /**
     * Accepts null, which clears the stored activity.
     */
    fun activity(currentActivity: Activity?):LocalZmlConfig{
        this.currentActivity = currentActivity
        return this
    }
    fun setIsDebug(isDebug:Boolean):LocalZmlConfig{
        this.isDebug = isDebug
        return this
    }
}
