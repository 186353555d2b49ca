/*
 * Paints a filled rectangle spanning the touch-down point and the latest move point. It keeps its
 * own start coordinates because it extends AbsShape directly. touchMove only updates the box and
 * does not ask the view to refresh, so the rectangle appears only when drawShape is called.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 长方形像皮擦
 *
 */
public class RectangleEraser extends AbsShape {

    /**
     * Anchor from touchDown, used by every move.
     */
    private float mStartX, mStartY;

    private Rect mInvalidRect;

    public RectangleEraser(IWhiteBoardView view,int type){
        super(view, type);
        mInvalidRect = new Rect();
        // Fill style makes the whole box painted, not just its outline.
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // Each point is padded by one pixel and the two are unioned, so the box is normalised
        // whatever the drag direction.
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1),
                (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1),
                (int) (y + 1));
    }

    @Override
    public void drawShape(final Canvas canvas, final boolean clear) {
        if (mInvalidRect == null) { return; }

        // Painting is skipped without a paint or canvas, but the clear below still runs.
        if (mPaint != null && canvas != null) {
            canvas.drawRect(mInvalidRect, mPaint);
        }

        if (clear) {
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
