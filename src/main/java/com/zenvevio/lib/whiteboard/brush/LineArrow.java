/*
 * Draws an arrow: a stroked line from the touch-down point to the current point, plus a filled
 * triangular head. touchDown fixes the anchor. Each touchMove rebuilds both paths from scratch for
 * the new end point. drawShape strokes the line, fills the head and can then reset both paths.
 * create replays a remote arrow from a LinearrowOptionBean through the same touchDown, touchMove
 * and drawShape sequence, then registers the new shape with WhiteBoardToolFactory.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 箭头
 *
 */
public class LineArrow extends AbsShape {
    public static final String TAG = "LineArrow";

    private double kRamifyAngle = 0.5235987755982988;//30度角
    /**
     * Distance from the end point back to each base corner of the head, measured along a direction
     * 30° off the line.
     */
    private int kRamifyLength = 10;//箭头叉长
    /**
     * How far the head's tip is pushed beyond the end point along the line, so the triangle covers
     * the line's end.
     */
    private int ArrowLength = 10;
    /**
     * Anchor set by touchDown; every touchMove draws from here.
     */
    private float mStartX;
    private float mStartY;

    /**
     * Line path, drawn stroked.
     */
    private final Path mPath;
    /**
     * Head triangle path, drawn filled.
     */
    private final Path mPathArrow;

    public LineArrow(IWhiteBoardView view,int type) {
        super(view,type);
        // Butt caps stop the stroke flat at the end point, which lies inside the filled head.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPath = new Path();
        mPathArrow = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory) {
        // A fresh instance is built for each remote event, so this object's own paths are
        // untouched.
        IShape shape = new LineArrow(view, 1);
        // Throws ClassCastException if the event is not a LinearrowOptionBean.
        LinearrowOptionBean linearrowOptionBean = (LinearrowOptionBean) baseSocketEventFactory;

        shape.setPaintColor(linearrowOptionBean.getColor());
        shape.setPaintWinth(linearrowOptionBean.getWidth() * linearrowOptionBean.penScale);
        shape.touchDown(linearrowOptionBean.startX,linearrowOptionBean.startY);
        // Only the end point is multiplied by widthScale and heightScale before the paths are
        // built.
        shape.touchMove((float)(linearrowOptionBean.getX2() * linearrowOptionBean.widthScale),(float)(linearrowOptionBean.getY2() * linearrowOptionBean.heightScale));
        // Drawn at once with clear set, so the paths are emptied after painting onto the view's
        // canvas.
        shape.drawShape(view.getCanves(),true);
        WhiteBoardToolFactory.INSTANCE.putShape(((LinearrowOptionBean) baseSocketEventFactory).clientId,shape);

        return shape;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        // touchMove resets the path and adds this moveTo again, so this call only matters if
        // drawing happens before any move.
        mPath.moveTo(mStartX, mStartY);
    }

    @Override
    public void touchMove(float x, float y) {
        // These stay zero if none of the direction cases below matches.
        float xA = 0, xB = 0, yA = 0, yB = 0;
        // Resetting makes each move replace the previous arrow rather than append to it.
        mPath.reset();
        mPathArrow.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);
        float aa = x - mStartX;//箭头x方向长
        float bb = y - mStartY;//箭头y方向长
        // at is the acute angle between the line and the horizontal. When aa is zero, the float
        // division gives infinity and atan returns π/2. When both are zero, the result is NaN and
        // no branch below matches.
        double at = Math.atan(Math.abs(bb / aa));
        // 箭头顶点为(x, y)，两个叉点为(xA, yA)和(xB, yB)
        if (aa > 0 && bb < 0) {
            // Each diagonal branch follows the same pattern, with signs set for its screen
            // quadrant: the tip moves ArrowLength ahead of (x, y) along the line, and the two
            // corners sit kRamifyLength behind (x, y) at 30° on either side of the line.
            xA = (float) (x - kRamifyLength * Math.cos(at - kRamifyAngle));
            yA = (float) (y + kRamifyLength * Math.sin(at - kRamifyAngle));
            xB = (float) (x - kRamifyLength * Math.sin(Math.PI / 2 - kRamifyAngle - at));
            yB = (float) (y + kRamifyLength * Math.cos(Math.PI / 2 - kRamifyAngle - at));
            x = (float) (x + ArrowLength * Math.cos(at));
            y = (float) (y - ArrowLength * Math.sin(at));
        } else if (aa < 0 && bb < 0) {
            xA = (float) (x - kRamifyLength * Math.sin(kRamifyAngle + at - Math.PI / 2));
            yA = (float) (y + kRamifyLength * Math.cos(kRamifyAngle + at - Math.PI / 2));
            // In this branch xB, yB first hold the moved tip and xC, yC hold the second corner;
            // the swap below restores the tip and corner roles the path code expects.
            xB = (float) (x - ArrowLength * Math.cos(at));
            yB = (float) (y - ArrowLength * Math.sin(at));
            float xC = (float) (x + kRamifyLength * Math.cos(at - kRamifyAngle));
            float yC = (float) (y + kRamifyLength * Math.sin(at - kRamifyAngle));
            x = xB;
            y = yB;
            xB = xC;
            yB = yC;
        } else if (aa < 0 && bb > 0) {
            xA = (float) (x + kRamifyLength * Math.cos(at - kRamifyAngle));
            yA = (float) (y - kRamifyLength * Math.sin(at - kRamifyAngle));
            xB = (float) (x - kRamifyLength * Math.sin(kRamifyAngle + at - Math.PI / 2));
            yB = (float) (y - kRamifyLength * Math.cos(at + kRamifyAngle - Math.PI / 2));
            x = (float) (x - ArrowLength * Math.cos(at));
            y = (float) (y + ArrowLength * Math.sin(at));
        } else if (aa > 0 && bb > 0) {
            xA = (float) (x - kRamifyLength * Math.cos(at - kRamifyAngle));
            yA = (float) (y - kRamifyLength * Math.sin(at - kRamifyAngle));
            xB = (float) (x + kRamifyLength * Math.sin(kRamifyAngle + at - Math.PI / 2));
            yB = (float) (y - kRamifyLength * Math.cos(at + kRamifyAngle - Math.PI / 2));
            x = (float) (x + ArrowLength * Math.cos(at));
            y = (float) (y + ArrowLength * Math.sin(at));
        } else if (aa > 0 && bb == 0) {
            // Horizontal case, where at is 0 and both corners share xA. For a line from (0, 0) to
            // (100, 0), the corners are about (91.34, -5) and (91.34, 5) and the tip moves to
            // (110, 0).
            xA = (float) (x - kRamifyLength * Math.cos(kRamifyAngle));
            yA = (float) (y - kRamifyLength * Math.sin(kRamifyAngle));
            yB = (float) (y + kRamifyLength * Math.sin(kRamifyAngle));
            x = (float) (x + ArrowLength * Math.cos(at));
            xB = xA;
        } else if (aa < 0 && bb == 0) {
            xA = (float) (x + kRamifyLength * Math.cos(kRamifyAngle));
            yA = (float) (y + kRamifyLength * Math.sin(kRamifyAngle));
            yB = (float) (y - kRamifyLength * Math.sin(kRamifyAngle));
            x = (float) (x - ArrowLength * Math.cos(at));
            xB = xA;
        } else if (aa == 0 && bb < 0) {
            // Vertical case, where at is π/2, so sin(at) is 1 and the tip moves exactly
            // ArrowLength vertically; both corners share yA.
            xA = (float) (x - kRamifyLength * Math.sin(kRamifyAngle));
            yA = (float) (y + kRamifyLength * Math.cos(kRamifyAngle));
            xB = (float) (x + kRamifyLength * Math.sin(kRamifyAngle));
            y = (float) (y - ArrowLength * Math.sin(at));
            yB = yA;
        } else if (aa == 0 && bb > 0) {
            xA = (float) (x + kRamifyLength * Math.sin(kRamifyAngle));
            yA = (float) (y - kRamifyLength * Math.cos(kRamifyAngle));
            xB = (float) (x - kRamifyLength * Math.sin(kRamifyAngle));
            y = (float) (y + ArrowLength * Math.sin(at));
            yB = yA;
        }

       // Skipped on a zero-length drag, where no branch ran and the corners are still (0, 0).
       if (aa != 0 || bb != 0) {
           mPathArrow.moveTo(x, y);
           mPathArrow.lineTo(xA, yA);
           mPathArrow.lineTo(xB, yB);
           // Closing adds the third side so the FILL pass paints a solid triangle.
           mPathArrow.close();
       }
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (canvas != null) {
            // Style is switched per path on the shared paint, which is left in FILL afterwards.
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mPathArrow, mPaint);
        }
        // After clearing, later draws show nothing until touchMove rebuilds the paths.
        if (clear) {
            mPath.reset();
            mPathArrow.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
        mPathArrow.reset();
    }


    /**
     * Set Line Scale.
     */
    public void setLineScale(final float scale) {
        if (scale == 0) { return; }
    }
}
