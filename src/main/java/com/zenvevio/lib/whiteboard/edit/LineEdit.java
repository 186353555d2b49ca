/*
 * Replays a line from a whiteboard edit event: create copies the event's pen colour and scaled
 * width into a fresh LineEdit, maps the points through WhiteBoardEditUtil.dealEdit, and draws a
 * segment from the first pair to the second on the view's canvas. touchDown, touchMove and
 * drawShape share mPath and run in that order: start, extend, then paint and optionally reset.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * A line segment through its two points; type 4 (linedash_edit) draws it dashed.
 */
public class LineEdit extends BaseEditShape {
    public static final int TYPE_DASH = 4;
    private final Path mPath = new Path();

    public LineEdit(IWhiteBoardView mView, int brushType) {
        super(mView, brushType);
        if (brushType == TYPE_DASH) {
            // The dash pattern is 12 drawn, 8 skipped, with phase 0. Every other type keeps a
            // solid stroke.
            mPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        }
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory eventFactory) {
        // The copy's type is either 4 or 1. For example, a creator of type 2 yields a solid type-1
        // line.
        LineEdit edit = new LineEdit(mView, mType == TYPE_DASH ? TYPE_DASH : 1);
        final WhiteBoardToolEditBean toolEditBean = (WhiteBoardToolEditBean) eventFactory;
        edit.setPaintColor(toolEditBean.penColor);
        edit.setPaintWinth(toolEditBean.penWidth * toolEditBean.penScale);
        final float[] points = WhiteBoardEditUtil.dealEdit(toolEditBean.widthScale, toolEditBean.heightScale, eventFactory.changeBean, toolEditBean.points);
        // With fewer than four values nothing is drawn, though drawMark still gets the points.
        // Values past the fourth are ignored.
        if (points.length >= 4) {
            edit.touchDown(points[0], points[1]);
            edit.touchMove(points[2], points[3]);
            edit.drawShape(mView.getCanves(), true);
        }
        drawMark(mView.getCanves(), toolEditBean, points);
        return edit;
    }

    @Override
    public void touchDown(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        // Adds a segment from the last point, so repeated calls form a polyline rather than moving
        // the end point.
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (canvas != null) {
            canvas.drawPath(mPath, mPaint);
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
