/*
 * Draws Circle's shape filled instead of stroked; touch handling and sizing are inherited
 * unchanged.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Paint;

import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 圆形(实心)
 */
public class CircleSincere extends Circle {

    public CircleSincere(IWhiteBoardView view, int type) {
        super(view, type);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
