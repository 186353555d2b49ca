/*
 * Mutable holder for a selected position, title, status text and drawable id, defaulting to zero
 * and empty strings.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.widget

class CheckErrorBean {
    var selectPos:Int=0
    var title=""
    var status=""
    var drawableId=0
}
