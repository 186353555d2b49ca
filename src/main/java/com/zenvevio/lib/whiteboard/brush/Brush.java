/*
 * Builds a free-hand path from touch points and keeps the latest point outside the path, so each
 * move adds a quadratic curve that ends halfway to that point. create builds one from socket brush
 * options and registers it with the tool factory.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 画笔: a free-hand stroke smoothed through the midpoints of its points.
 */
public class Brush extends AbsShape {
    protected final Path mPath = new Path();
    protected float mLastX;
    protected float mLastY;

    public Brush(IWhiteBoardView view, int type) {
        super(view, type);
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        // The new brush gets type 1, so its paint draws rather than clears.
        Brush brush = new Brush(view, 1);
        BrushOptionsBean optionsBean = (BrushOptionsBean) baseSocketEventFactory;
        brush.setPaintColor(optionsBean.getBrushColor());
        // The width is the sent radius times the sender's pen scale; for example, 3 × 2 gives 6
        // pixels.
        brush.setPaintWinth(optionsBean.getBrushRadius() * optionsBean.penScale);
        brush.touchDown(optionsBean.startX, optionsBean.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(optionsBean.clientId, brush);
        return brush;
    }

    @Override
    public void touchDown(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        // A zero-length segment, so a single tap still leaves a dot.
        mPath.lineTo(x, y);
        mLastX = x;
        mLastY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // The control point is the previous point and the end is the midpoint. For example, last
        // (0,0) and new (10,0) curve only up to (5,0), and drawShape supplies the rest.
        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
        mLastX = x;
        mLastY = y;
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (canvas != null) {
            // The closing lineTo goes into a copy, so mPath keeps ending at the midpoint and
            // further moves continue smoothly.
            Path path = new Path(mPath);
            // An emptied path draws nothing (lineTo would start it at the corner).
            if (!path.isEmpty()) {
                path.lineTo(mLastX, mLastY);
            }
            canvas.drawPath(path, mPaint);
        }
        if (clear) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
