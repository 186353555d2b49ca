/*
 * Builds an editable circle from socket points. create scales the points through
 * WhiteBoardEditUtil.dealEdit, draws the circle straight onto the view's canvas and labels the
 * points with their mark letters. The returned instance is already cleared, because the drawing
 * happened inside create.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * A circle given by its centre (the first point) and a point on it (the second).
 */
public class CircleEdit extends BaseEditShape {
    private float mCenterX, mCenterY, mRadius;

    public CircleEdit(IWhiteBoardView mView, int brushType) {
        super(mView, brushType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory eventFactory) {
        CircleEdit edit = new CircleEdit(mView, 1);
        final WhiteBoardToolEditBean toolEditBean = (WhiteBoardToolEditBean) eventFactory;
        edit.setPaintColor(toolEditBean.penColor);
        edit.setPaintWinth(toolEditBean.penWidth * toolEditBean.penScale);
        final float[] points = WhiteBoardEditUtil.dealEdit(toolEditBean.widthScale, toolEditBean.heightScale, eventFactory.changeBean, toolEditBean.points);
        // With fewer than two point pairs no circle is drawn, yet drawMark below still dots
        // whatever pairs exist.
        if (points.length >= 4) {
            edit.touchDown(points[0], points[1]);
            edit.touchMove(points[2], points[3]);
            // Drawing with clear set leaves the radius at 0, so later drawShape calls on this edit
            // draw nothing.
            edit.drawShape(mView.getCanves(), true);
        }
        drawMark(mView.getCanves(), toolEditBean, points);
        return edit;
    }

    @Override
    public void touchDown(float x, float y) {
        mCenterX = x;
        mCenterY = y;
        mRadius = 0;
    }

    @Override
    public void touchMove(float x, float y) {
        // The radius is the distance from the centre; for example, centre (0,0) and point (3,4)
        // give 5.
        mRadius = (float) Math.hypot(x - mCenterX, y - mCenterY);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (canvas != null && mRadius > 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        }
        if (clear) {
            mRadius = 0;
        }
    }

    @Override
    public void clearShape() {
        mRadius = 0;
    }
}
