/*
 * Draws a filled rectangle with square caps and miter joins over the box spanned by the start
 * point and the current point. create builds a new instance for a remote EraserRectangle event
 * with a fixed colour and width, anchors it at the event's start point and registers it with
 * WhiteBoardToolFactory under the event's clientId without drawing it. The box stays empty until
 * touchMove is called.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 橡皮擦矩形
 *
 */

public class RectanglesSincere extends BaseDoubleDataShape {
    private Rect mInvalidRect;

    public RectanglesSincere(IWhiteBoardView view,int type) {
        super(view, type);
        mInvalidRect = new Rect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        // A new instance per event leaves this object's own state untouched.
        IShape shape = new RectanglesSincere(view, 1);
        // Throws ClassCastException if the event is not an EraserRectangle.
        EraserRectangle eraserRectangle = (EraserRectangle) baseSocketEventFactory;

        // The colour is a fixed string and does not depend on the event.
        shape.setPaintColor("#33EF4C4F");
        // The width is passed as -1 unchanged.
        shape.setPaintWinth(-1);
        // Only the start point is set here, so the box stays empty until a move arrives.
        shape.touchDown(eraserRectangle.startX,eraserRectangle.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(eraserRectangle.clientId,shape);

        return shape;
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
        // Refreshing only this box limits the redraw to the area the rectangle covers.
        mView.refresh(mInvalidRect);

    }

    @Override
    public void drawShape(final Canvas canvas, final boolean clear) {
        // There is no null check, so callers must pass a non-null canvas.
        canvas.drawRect(mInvalidRect, mPaint);
        if (clear) {
            mInvalidRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        // Empties the box without drawing, so the next draw paints nothing until touchMove runs.
        mInvalidRect.setEmpty();
    }
}
