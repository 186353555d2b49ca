package com.cyvozo.media.base.recorder

/**
 * 评分请求
 */
data class ZMMediaRecognitionRequest(
    val coreType: String,
    val refText: String,
    val rank: Int = 100)
