/*
 * Draws a horizontal bar of five equal segments, colouring the first ones with the accent paint
 * and the rest with a translucent paint. onMeasure derives each segment's width from the measured
 * width, setLine chooses how many segments are highlighted, and onDraw paints both runs along the
 * top edge at y 0.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvevio.chat.apad.R
import com.zenvevio.lib.base.utils.ScreenUtils

class AIProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, 0) {
    private var mWidth: Int = 0
    private val normalPaint: Paint = Paint()
    private val countPaint: Paint = Paint()

    private var space = 0
    private val count = 5
    private var line = 1
    private var lineWidth: Float = 0f

    init {
        normalPaint.strokeWidth = ScreenUtils.dp2px(context, 8f).toFloat()
        normalPaint.color = ContextCompat.getColor(context, R.color.color_3dffffff)
        countPaint.strokeWidth = ScreenUtils.dp2px(context, 8f).toFloat()
        countPaint.color = ContextCompat.getColor(context, R.color.color_EF4C4F)
        space = ScreenUtils.dp2px(context, 4f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        // Integer division runs before the float conversion, so with a 500 px width and 8 px
        // spacing each segment is (500 - 32) / 5 = 93 px.
        lineWidth = ((mWidth - (count - 1) * space) / count).toFloat()
    }

    fun setLine(line: Int) {
        this.line = line
        // Values above the segment count are stored but cause no redraw.
        if (line <= count) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        for (i in 1..line) {
            canvas?.drawLine((i - 1).toFloat() * lineWidth + (i - 1) * space, 0f, (i - 1).toFloat() * lineWidth + lineWidth + (i - 1) * space, 0f, countPaint)
        }
        for (i in line..count) {
            canvas?.drawLine(i.toFloat() * lineWidth + i * space, 0f, i.toFloat() * lineWidth + lineWidth + i * space, 0f, normalPaint)
        }
    }
}
