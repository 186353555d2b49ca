/*
 * Works like Oval, but the constructor sets the paint to FILL so the ellipse is solid. touchMove
 * rebuilds the padded bounding box and refreshes that area, and drawShape paints it and can empty
 * both rectangles.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 椭圆形(实心)
 *
 */
public class OvalSincere extends BaseDoubleDataShape {
    private Rect mInvalidRect;
    private RectF mDrawRect;

    public OvalSincere(IWhiteBoardView view,int type){
        super(view, type);
        mPaint.setStyle(Paint.Style.FILL);
        mInvalidRect = new Rect();
        mDrawRect = new RectF();
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // Both points are padded by one pixel and unioned, so the box is normalised whatever the
        // drag direction.
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1),
                (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1),
                (int) (y + 1));
        mDrawRect.set(mInvalidRect);
        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(final Canvas canvas, final boolean clear) {
        // There is no null check here, so the canvas must be non-null.
        canvas.drawOval(mDrawRect, mPaint);
        if (clear) {
            // Emptying the rectangles means later draws paint nothing until the next move.
            mInvalidRect.setEmpty();
            mDrawRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
        mDrawRect.setEmpty();
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        return null;
    }
}
