/*
 * Base class for speech-evaluation processors. It owns one ZMMediaRecorder, picks an output file
 * for each start, and passes the recorder's start, data and stop events to the abstract hooks that
 * subclasses implement. audioRecorderStart stores the request first, because the start event hands
 * that stored request to recorderStart. The debug flag, uid and channel name all come from the
 * channel map, which also fills the base fields of every tracking event sent through
 * onStateChangeWithParam.
 */
package com.cyvozo.media.base.recorder

import android.content.Context
import android.util.Pair
import com.cyvozo.media.base.Dog
import com.cyvozo.media.base.ZMMediaLogStore
import com.cyvozo.media.base.log.ZMMediaCoreEvent

/**
 * @brief 评测录音处理基类
 */
abstract class BaseZMMediaASRProcessor(val context: Context, val channel: HashMap<String, String>, val callback: ZMMediaASRCallback) {

    /**
     * The outer callback goes to the constructor, while innerCallback is only given at start.
     */
    private var recorder: ZMMediaRecorder = ZMMediaRecorder(callback)
    // Time part of the previous file name and how many starts have reused it.
    private var lastFileTime: String? = null
    private var sameSecondCount = 0
    // 录音请求
    var request: ZMMediaRecognitionRequest? = null

    fun getDebug(): Boolean {
        // Elvis binds tighter than ==, so this is true only when the "debug" entry is exactly
        // "true"; a missing entry counts as "false".
        return channel["debug"] ?: "false" == "true"
    }

    val uid: String
        get() = channel["uid"] ?: "default_uid"


    // 录音数据
    abstract fun recorderData(data: ByteArray, length: Int)
    // 录音开始
    abstract fun recorderStart(request: ZMMediaRecognitionRequest)
    // 录音停止
    abstract fun recorderStopped()
    /**
     * 中断/强制
     *
     * @param force     是否强制
     */
    fun stopRecorder(force: Boolean = false) {
        Dog.i("baseASRProcessor stopRecorder(force=${force})")
        // A forced stop calls stop even when isRunning reports false.
        if (force) {
            this.recorder.stop()
        } else {
            if (this.recorder.isRunning()) {
                this.recorder.stop()
            }
        }
    }

    // 开始录音
    fun audioRecorderStart(request: ZMMediaRecognitionRequest) {
        this.request = request
        try {
            // The file name has one-second resolution, so a later start in the same second gets a
            // numbered suffix.
            val time = getCurrentTime().toString()
            // Starts in seconds 1000, 1000 and 1001 name their files "1000", "1000_1" and "1001";
            // a new second resets the count to 0.
            sameSecondCount = if (time == lastFileTime) sameSecondCount + 1 else 0
            lastFileTime = time
            val fileName = if (sameSecondCount == 0) time else "${time}_$sameSecondCount"
            val file = context.getRecorderFile(fileName)
            // When no file is returned, only a log line is written, and callback.onError is not
            // called.
            if (file != null) {
                recorder.start(file.absolutePath, innerCallback)
                callback.onCreateFile(file.absolutePath)
            } else {
                Dog.e("baseASRProcessor null.start()")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError("audioRecorderStart error=${e.message}")
            Dog.e("baseASRProcessor audioRecorderStart error=${e.message}")
        }
    }

    // 停止录音
    fun audioRecorderStop() {
        // Failures are only logged here, whereas a failed start also reports onError.
        try {
            this.recorder.stop()
        } catch (e: Exception) {
            e.printStackTrace()
            Dog.e("baseASRProcessor audioRecorderStop error=${e.message}")
        }
    }

    // 播放录音
    fun audioRecorderPlayback() {
        try {
            this.recorder.playback()
        } catch (e: Exception) {
            e.printStackTrace()
            Dog.e("baseASRProcessor audioRecorderPlayback error=${e.message}")
        }
    }

    // 释放资源
    fun destroy() {
        Dog.i("baseASRProcessor destroy")
        // Both steps run without checking isRunning.
        recorder.stop()
        recorder.destroy()

    }

    private val innerCallback: RecorderCallBack = object : RecorderCallBack {
        override fun onStarted() {
            // When request is null, recorderStart is skipped.
            request?.let {
                recorderStart(it)
            }
        }

        override fun onData(data: ByteArray, length: Int) {
            recorderData(data, length)
        }

        override fun onStopped() {
            recorderStopped()
        }
    }

    // 统计上报数据
    private fun buildBaseMap(): HashMap<String, String> {
        val map = HashMap<String, String>(10)
        map["media_id"] = uid
        // The channel map must contain "channel", or !! throws.
        map["channel_name"] = channel["channel"]!!
        map["sdk_version"] = "3.2.0"
        return map
    }

    protected open fun onStateChangeWithParam(event: ZMMediaCoreEvent, vararg args: Pair<String, String>) {
        val map = buildBaseMap()
        // The pairs are applied after the base fields, so a pair named "media_id" replaces uid.
        args.forEach { item ->
            map[item.first] = item.second
            Dog.i("${event.eventId},first=${item.first},second=${item.second}")
        }
        ZMMediaLogStore.getInstance().trackMedia(event.eventId, map)
    }
}
