package com.cyvozo.media.base.recorder

/**
 * Setup, recording control and lifecycle hooks for one evaluation scenario.
 */
interface ZMMediaASRProcessor {

    // ASR Processor场景配置
    fun setUp()

    // ASR Processor录音开始
    fun audioRecorderStart(request: ZMMediaRecognitionRequest)

    // ASR Processor停止录音
    fun audioRecorderStop()

    // ASR Processor播放录音
    fun audioRecorderPlayback()

    /*
    * 生命周期回调
    */
    fun onLifecycleStart()

    fun onLifecycleResume()

    fun onLifecyclePause()

    fun onLifecycleStop()

    fun onLifecycleDestroy()

}
