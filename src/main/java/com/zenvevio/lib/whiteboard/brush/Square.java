/*
 * Draws a square from a drag using the inherited paint, set to square caps and mitered joins.
 * touchDown fixes one corner and touchMove only records the pointer. drawShape then draws a square
 * whose side is the smaller of the horizontal and vertical drag distances, extending from the
 * start toward the pointer.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 正方形实例
 */

public class Square extends BaseDoubleDataShape {

    private float mX, mY;

    private Rect mInvalidRect = new Rect();

    public Square(IWhiteBoardView whiteBoardView, int shapetype) {
        super(whiteBoardView, shapetype);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public void touchDown(float x, float y) {
        this.mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        mX = x;
        mY = y;
    }

    @Override
    public void drawShape(Canvas canvas, boolean isVisiable) {
        // The offsets share a sign, so the side is added on both axes. Example: start (10, 20) and
        // pointer (30, 24) give dx 20 and dy 4, so the rect runs from (10, 20) to (14, 24).
        if ((mX > mStartX) && (mY > mStartY) || (mX < mStartX) && (mY < mStartY)) {
            if (Math.abs(mX - mStartX) > Math.abs(mY - mStartY)) {
                canvas.drawRect(mStartX, mStartY, mStartX + (mY - mStartY), mY, mPaint);
            } else {
                canvas.drawRect(mStartX, mStartY, mX, mStartY + mX - mStartX, mPaint);
            }
        } else {
            // The offsets differ in sign, or one of them is zero, in which case the side is 0.
            // Example: start (10, 20) and pointer (30, 16) give right = 10 + 20 - 16 = 14 and
            // bottom = 16, for a side of 4.
            if (Math.abs(mX - mStartX) > Math.abs(mY - mStartY)) {
                canvas.drawRect(mStartX, mStartY, (mStartX + mStartY) - mY, mY, mPaint);
            } else {
                canvas.drawRect(mStartX, mStartY, mX, mStartY + mStartX - mX, mPaint);
            }
        }
        if (isVisiable) {
            mInvalidRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory bean) {
        return null;
    }
}
