/*
 * Draws an axis-aligned rectangle between the touch-down point and the current point, using square
 * caps and miter joins for sharp corners. touchMove stores the padded bounding box and refreshes
 * that area; drawShape paints the same box and can empty it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 矩形
 *
 */
public class Rectangle extends BaseDoubleDataShape {

    private Rect mInvalidRect;

    public Rectangle(IWhiteBoardView view,int type){
        super(view, type);
        mInvalidRect = new Rect();
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // A move that lands back on the start point keeps the previous box, so a tap alone never
        // sets it.
        if (x != mStartX  
                || y != mStartY) {
            // Padding by one pixel and truncating to int gives the normalised box of both points.
            mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1),
                    (int) (mStartY + 1));
            mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1),
                    (int) (y + 1));
            mView.refresh(mInvalidRect);
        }
    }

    @Override
    public void drawShape(final Canvas canvas, final boolean clear) {
        // The painted rectangle is the padded box itself, so its edges lie about a pixel outside
        // the touched points; the canvas must be non-null.
        canvas.drawRect(mInvalidRect, mPaint);

        if (clear) {
            // Emptied after drawing so the next draw starts from nothing.
            mInvalidRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        return null;
    }
}
