/*
 * Keeps a start point and the latest end point and draws one straight segment between them; create
 * builds one from a socket line segment and stores it with the tool factory.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 直线: from the down point to the latest point.
 */
public class Line extends AbsShape {
    private float mStartX, mStartY;
    private float mEndX, mEndY;
    private boolean isMove;

    public Line(IWhiteBoardView view, int type) {
        super(view, type);
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        Line line = new Line(view, 1);
        LineSegment lineSegment = (LineSegment) baseSocketEventFactory;
        line.setPaintColor(lineSegment.getColor());
        // The line width travels in the id field.
        line.setPaintWinth(lineSegment.getWidth() * lineSegment.penScale);
        line.touchDown(lineSegment.startX, lineSegment.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(lineSegment.clientId, line);
        return line;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        // A new down hides the old segment until the first move, so a tap alone draws nothing.
        isMove = false;
    }

    @Override
    public void touchMove(float x, float y) {
        mEndX = x;
        mEndY = y;
        isMove = true;
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        // Without a move the end point may be left over from an earlier stroke, hence the isMove
        // check.
        if (canvas != null && isMove) {
            canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mPaint);
        }
        if (clear) {
            // Only the flag is reset; the points stay until the next down.
            isMove = false;
        }
    }

    @Override
    public void clearShape() {
        isMove = false;
    }
}
