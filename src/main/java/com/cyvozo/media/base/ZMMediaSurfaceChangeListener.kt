/*
 * Notifies listeners that a user joined with a surface view or left, where the view may be null.
 */
package com.cyvozo.media.base

interface ZMMediaSurfaceChangeListener {
    fun onUserJoin(userId:String, agoraSurfaceView: ZMSurfaceView)
    fun onUserLeave(userId:String,agoraSurfaceView: ZMSurfaceView?)
}
