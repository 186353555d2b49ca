package com.cyvozo.media.base.recorder

/**
 * @brief 评测回调
 *
 */
interface ZMMediaASRCallback {

    // 录音开始
    fun onStarted()

    // 录音音频数据
    fun onData(data: ByteArray, length: Int, db: Double)

    // 录音停止
    fun onStopped()

    // 创建文件
    fun onCreateFile(absolutePath: String)

    // 结果
    fun onResult(result: ZMMediaRecognitionResult)

    // 错误信息
    fun onError(info: String)
}
