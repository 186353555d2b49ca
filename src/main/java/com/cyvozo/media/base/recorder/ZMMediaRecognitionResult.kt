package com.cyvozo.media.base.recorder

/**
 * @brief ZMMediaRecognitionResult 评测结果
 * 注意：大部分内容通过originalResult解析
 */
data class ZMMediaRecognitionResult(
        val tokenId: String,// 打分用的Token
        val overall: Int,  // 总分
        val integrity: Int, // 完整度
        val accuracy: Int,  // 准确度
        val isEn: Int = 1,  //0：中文，1：英文
        val wavetime: Int = 0, // 录音时长
        val originalResult: String = "", // 原始数据
    )
