/*
 * Carries the uid and the possibly null surface of a removed view.
 */
package com.cyvozo.media.base

data class ViewRemoveEvent(val uid: String, val sf: ZMSurfaceView?)
