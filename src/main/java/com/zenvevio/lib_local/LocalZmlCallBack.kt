/*
 * Receives success with a result string, or failure with version flags and message.
 */
package com.zenvevio.lib_local

interface LocalZmlCallBack {
    fun serverSuccess(result:String)
    fun serverFail(isLateVersion:Boolean,isGrayVersion:Boolean,message:String?)
}
