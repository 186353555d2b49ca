/*
 * Builds an ellipse from socket points, using the first two pairs as opposite corners of its box
 * in mRect. create scales the points, draws the oval straight onto the view's canvas and marks the
 * two foci instead of the corners.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * An ellipse with its foci marked: the first two points are opposite corners of its box, and the
 * foci on its long axis are drawn as marked points.
 */
public class FocusEllipseEdit extends BaseEditShape {
    private final RectF mRect = new RectF();

    public FocusEllipseEdit(IWhiteBoardView mView, int brushType) {
        super(mView, brushType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory eventFactory) {
        FocusEllipseEdit edit = new FocusEllipseEdit(mView, 1);
        final WhiteBoardToolEditBean toolEditBean = (WhiteBoardToolEditBean) eventFactory;
        edit.setPaintColor(toolEditBean.penColor);
        edit.setPaintWinth(toolEditBean.penWidth * toolEditBean.penScale);
        final float[] points = WhiteBoardEditUtil.dealEdit(toolEditBean.widthScale, toolEditBean.heightScale, eventFactory.changeBean, toolEditBean.points);
        if (points.length >= 4) {
            edit.touchDown(points[0], points[1]);
            edit.touchMove(points[2], points[3]);
            // Taken before drawShape, because drawShape empties mRect when clear is set; after
            // that both foci would fall at (0,0).
            float[] foci = edit.foci();
            edit.drawShape(mView.getCanves(), true);
            // The marks are indexed over the foci, so the bean's first two mark letters label
            // them.
            drawMark(mView.getCanves(), toolEditBean, foci);
        }
        return edit;
    }

    /**
     * The two foci: c = sqrt(a² - b²) from the centre along the longer axis.
     */
    float[] foci() {
        // For example, a 10 by 6 box at (0,0) gives a = 5, b = 3, c = 4 and foci (1,3) and (9,3);
        // a circle gives c = 0 and both foci at the centre.
        float a = mRect.width() / 2, b = mRect.height() / 2;
        float cx = mRect.centerX(), cy = mRect.centerY();
        if (a >= b) {
            float c = (float) Math.sqrt(a * a - b * b);
            return new float[]{cx - c, cy, cx + c, cy};
        }
        float c = (float) Math.sqrt(b * b - a * a);
        return new float[]{cx, cy - c, cx, cy + c};
    }

    @Override
    public void touchDown(float x, float y) {
        mRect.set(x, y, x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        // union grows the box to include the point, so the corners can come in any order and give
        // the same box.
        mRect.union(x, y);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        // A box that is flat in either direction counts as empty and draws nothing.
        if (canvas != null && !mRect.isEmpty()) {
            canvas.drawOval(mRect, mPaint);
        }
        if (clear) {
            mRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mRect.setEmpty();
    }
}
