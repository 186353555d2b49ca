/*
 * Speech-evaluation processor whose recording hooks (start, data chunks, stop) come from
 * BaseZMMediaASRProcessor. It keeps only a running byte count. On stop it reports that count as a
 * state event and then calls callback.onError, so no evaluation result is ever delivered. The
 * lifecycle stop and destroy hooks delegate to the base class's stopRecorder and destroy.
 */
package com.cyvozo.media.asr.chivox

import android.content.Context
import android.util.Pair
import com.cyvozo.media.base.Dog
import com.cyvozo.media.base.log.ZMMediaCoreEvent
import com.cyvozo.media.base.recorder.BaseZMMediaASRProcessor
import com.cyvozo.media.base.recorder.ZMMediaASRCallback
import com.cyvozo.media.base.recorder.ZMMediaASRProcessor
import com.cyvozo.media.base.recorder.ZMMediaRecognitionRequest

/**
 * 驰声语音评测：录音由基类完成，评测内核（驰声 SDK）在本工程中没有，录音结束后报告错误
 */
class ZMMediaASRProcessByChivox(context: Context, channel: HashMap<String, String>, callback: ZMMediaASRCallback) :
    BaseZMMediaASRProcessor(context, channel, callback), ZMMediaASRProcessor {

    /**
     * Reset to 0 at each start and summed from every chunk's length, so it covers the current
     * recording only.
     */
    private var recordedBytes = 0L

    override fun setUp() {
        Dog.i("chivox setUp uid=$uid debug=${getDebug()}")
    }

    override fun recorderStart(request: ZMMediaRecognitionRequest) {
        recordedBytes = 0
        onStateChangeWithParam(ZMMediaCoreEvent.LOCAL_AUDIO, Pair("coreType", request.coreType))
    }

    override fun recorderData(data: ByteArray, length: Int) {
        recordedBytes += length
    }

    override fun recorderStopped() {
        onStateChangeWithParam(ZMMediaCoreEvent.LOCAL_AUDIO_STATS, Pair("bytes", recordedBytes.toString()))
        // Runs after every recording, after the stats event, so callers always end up with an
        // error instead of a score.
        callback.onError("chivox evaluation engine is not available")
    }

    override fun onLifecycleStart() {
    }

    override fun onLifecycleResume() {
    }

    override fun onLifecyclePause() {
    }

    override fun onLifecycleStop() {
        stopRecorder()
    }

    override fun onLifecycleDestroy() {
        destroy()
    }
}
