package com.cyvozo.media.base.recorder

/**
 * # Recognition Core 类型 用于定义评测引擎的COREType，即评测类型et_word  要评测的文本是word
 */
/// 英文单词
const val ZMMEDIA_RECONITION_CORETYPE_EN_WORD_SCORE = "en.word.score"

/// 英文句子评分
const val ZMMEDIA_RECONITION_CORETYPE_EN_SENT_SCORE = "en.sent.score"

/// 情景考试
const val ZMMEDIA_RECONITION_CORETYPE_EN_SCNE_EXAM = "en.scne.exam"

/// 自由谈考试
const val ZMMEDIA_RECONITION_CORETYPE_EN_PRTL_EXAM = "en.prtl.exam"

/// 预设话题考试
const val ZMMEDIA_RECONITION_CORETYPE_EN_PRED_EXAM = "en.pred.exam"

/// 读词识别
const val ZMMEDIA_RECONITION_CORETYPE_EN_WORD_PRON = "en.word.pron"

/// 定时单词识别
const val ZMMEDIA_RECONITION_CORETYPE_EN_ASR_REC = "en.asr.rec"

/// 定时句子识别
const val ZMMEDIA_RECONITION_CORETYPE_EN_SENT_REC = "en.sent.rec"

/// 定时句子识别带评分
const val ZMMEDIA_RECONITION_CORETYPE_EN_SENT_RECSCORE = "en.sent.recscore"
