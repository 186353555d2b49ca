/*
 * Events a recorder sends on start, on each block of audio data, and on stop.
 */
package com.cyvozo.media.base.recorder

interface RecorderCallBack {

    fun onStarted()

    fun onData(data: ByteArray, length: Int)

    fun onStopped()
}
