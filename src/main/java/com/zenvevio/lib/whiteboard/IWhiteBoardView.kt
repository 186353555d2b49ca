package com.zenvevio.lib.whiteboard

import android.graphics.Canvas
import android.graphics.Rect

/**
 * 画布接口
 */

interface IWhiteBoardView {

    /**
     * rect may be null. Otherwise only that region is refreshed.
     */
    fun refresh(rect: Rect?) //刷新指定区域

    val canves: Canvas //画布的canvas

    val penWidth: Float  //画笔的粗细

}
