/*
 * Builds a triangle as a Path and draws it closed. A gesture starts with touchDown at one vertex.
 * touchMove appends the next vertex, while touchMoveApp rebuilds the whole path from the start and
 * a pointer. drawShape draws only after a move and clears the path when asked. create rebuilds a
 * triangle from the three vertices in a received TriangleOptionBean.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 三角形
 */

public class Triangle extends AbsShape {

    protected Path mPath = new Path();


    private float mStartX, mStartY;

    private boolean isMove = false;

    public Triangle(IWhiteBoardView whiteBoardView, int shapetype) {
        super(whiteBoardView, shapetype);
    }

    @Override
    public void touchMove(float x, float y) {
        isMove = true;
        mPath.lineTo(x, y);
    }

    /**
     * Builds start → pointer → third vertex. With isBaseLine the third vertex is (mStartX, y),
     * which gives a right angle there. Otherwise the pointer is mirrored across the vertical line
     * through the start: start (50, 10) and pointer (70, 40) give (30, 40), an isosceles triangle
     * with its apex at the start.
     */
    public void touchMoveApp(float x, float y, boolean isBaseLine) {
        isMove = true;
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);
        if (isBaseLine) {
            mPath.lineTo(mStartX, y);
        } else if (x > mStartX) {
            mPath.lineTo(mStartX - (x - mStartX), y);
        } else {
            mPath.lineTo(mStartX + (mStartX - x), y);
        }
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        isMove = false;
        // The path is not reset here, so a contour from an earlier gesture stays unless
        // drawShape(…, true) or clearShape ran first.
        mPath.moveTo(mStartX, mStartY);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isVisiable) {
        // isMove keeps a lone touch-down point from being drawn. close adds the edge back to the
        // first vertex, and a null canvas is skipped.
        if (isMove) {
            mPath.close();
            if (canvas != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }

        if (isVisiable) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    public void setPaintStyle(int PaintStyle) {
        if (PaintStyle == 1) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory bean) {
        IShape triangle = new Triangle(view, 1);
        TriangleOptionBean optionBean = (TriangleOptionBean) bean;
        // The three received vertices, adjusted by dealEdit for scale and any change bean, are
        // replayed as one touchDown followed by two touchMove calls.
        float[] floats = WhiteBoardEditUtil.dealEdit(optionBean.widthScale, optionBean.heightScale, bean.changeBean,
                new float[]{optionBean.x0, optionBean.y0, (float) optionBean.getX2(), (float) optionBean.getY2(),
                        (float) optionBean.getX3(), (float) optionBean.getY3()});
        if (optionBean != null) {
            ((Triangle) triangle).setPaintStyle(optionBean.getSincere());
            triangle.setPaintWinth(optionBean.getWidth() * optionBean.penScale);
            triangle.setPaintColor(optionBean.getColor());
            triangle.touchDown(floats[0], floats[1]);
            triangle.touchMove(floats[2], floats[3]);
            triangle.touchMove(floats[4], floats[5]);
        }
        // With isVisiable true the triangle is painted once and its path is then reset, so the
        // registered object keeps its paint settings but has an empty path.
        triangle.drawShape(view.getCanves(), true);
        WhiteBoardToolFactory.INSTANCE.putShape(optionBean.clientId, triangle);
        return triangle;
    }
}
