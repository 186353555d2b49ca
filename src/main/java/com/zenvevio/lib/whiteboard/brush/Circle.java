package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 圆形: the circle inside the square that starts at the down point and reaches towards the
 * latest point, its side the shorter of the two distances.
 */
public class Circle extends BaseDoubleDataShape {
    protected float mCenterX, mCenterY, mRadius;

    public Circle(IWhiteBoardView view, int type) {
        super(view, type);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        mRadius = 0;
    }

    @Override
    public void touchMove(float x, float y) {
        float side = Math.min(Math.abs(x - mStartX), Math.abs(y - mStartY));
        mRadius = side / 2;
        mCenterX = mStartX + Math.signum(x - mStartX) * mRadius;
        mCenterY = mStartY + Math.signum(y - mStartY) * mRadius;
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

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        return null;
    }
}
