/*
 * Replays a closed polygon from a whiteboard edit event in the same way as a line, but walks every
 * point pair. The first pair opens mPath, each later pair adds an edge, and drawShape closes the
 * path back to the first point before painting.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * A closed polygon through its points in order.
 */
public class PolygonEdit extends BaseEditShape {
    private final Path mPath = new Path();

    public PolygonEdit(IWhiteBoardView mView, int brushType) {
        super(mView, brushType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory eventFactory) {
        // Always type 1, so the copy never gets a dash effect.
        PolygonEdit edit = new PolygonEdit(mView, 1);
        final WhiteBoardToolEditBean toolEditBean = (WhiteBoardToolEditBean) eventFactory;
        edit.setPaintColor(toolEditBean.penColor);
        edit.setPaintWinth(toolEditBean.penWidth * toolEditBean.penScale);
        final float[] points = WhiteBoardEditUtil.dealEdit(toolEditBean.widthScale, toolEditBean.heightScale, eventFactory.changeBean, toolEditBean.points);
        if (points.length >= 2) {
            edit.touchDown(points[0], points[1]);
            // Pairs start at index 2. With 7 values, i takes 2 and 4, and the stray last value is
            // skipped. The values [0,0,10,0,10,10] give a closed triangle.
            for (int i = 2; i + 1 < points.length; i += 2) {
                edit.touchMove(points[i], points[i + 1]);
            }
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
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (canvas != null) {
            // The path is closed only when there is a canvas to draw on. With a null canvas and
            // clear false, the path stays open.
            mPath.close();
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
