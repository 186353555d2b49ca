/*
 * Carries the uid and the non-null surface of a view being added.
 */
package com.cyvozo.media.base

data class ViewAddEvent(val uid: String, val sf: ZMSurfaceView)
