/*
 * Draws an ellipse inscribed in the box spanned by the touch-down point and the current point.
 * Each touchMove rebuilds that box, copies it into the float rectangle used for drawing and asks
 * the view to refresh that area. drawShape paints the ellipse and can empty both rectangles.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 椭圆形
 *
 */
public class Oval extends BaseDoubleDataShape {

    /**
     * Integer bounding box; it is also the region passed to refresh.
     */
    private Rect mInvalidRect;
    private RectF mDrawRect;

    public Oval(IWhiteBoardView view,int type){
        super(view,type);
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
        // Each point is padded by one pixel and truncated to int. For example, start (10.7, 20)
        // and current (5, 50) give (9, 19, 11, 21) unioned with (4, 49, 6, 51), which is (4, 19,
        // 11, 51), so the drag direction does not matter.
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1),
                (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1),
                (int) (y + 1));
        mDrawRect.set(mInvalidRect);
        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(final Canvas canvas, final boolean clear) {
        if (canvas == null || mDrawRect == null || mPaint == null) { return; }
        canvas.drawOval(mDrawRect, mPaint);
        if (clear) {
            // Once emptied, later draws paint nothing until the next move.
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
