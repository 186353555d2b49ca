/*
 * Rebuilds a straight line with a filled arrowhead from a received edit event and draws it once.
 * create sets colour and width from the event, takes the processed points, and calls touchDown
 * with the start and touchMove with the end. touchMove reads the start that touchDown stored, so
 * touchDown must run first. touchMove rebuilds two paths: the shaft, and a triangle whose tip lies
 * past the end point and whose two barbs are computed separately for each of the four quadrants
 * and the four axis directions. drawShape strokes the shaft, fills the triangle, and resets both
 * paths when asked.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class LineArrowEdit extends BaseEditShape {

    public static final String TAG = "LineArrowEdit";

    private final Path mPathArrow;
    private final Path mPath;

    public LineArrowEdit(IWhiteBoardView mView, int brushType) {
        super(mView, brushType);

        // With a butt cap the stroked shaft ends flush at its end point instead of bulging past
        // it.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPath = new Path();
        mPathArrow = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory eventFactory) {
        LineArrowEdit edit = new LineArrowEdit(mView, 1);
        final WhiteBoardToolEditBean toolEditBean = (WhiteBoardToolEditBean) eventFactory;
        edit.setPaintColor(toolEditBean.penColor);
        edit.setPaintWinth(toolEditBean.penWidth * toolEditBean.penScale);

        final float[] points = WhiteBoardEditUtil.dealEdit(toolEditBean.widthScale, toolEditBean.heightScale, eventFactory.changeBean, toolEditBean.points);
        edit.touchDown(points[0], points[1]);
        edit.touchMove(points[2], points[3]);
        edit.drawShape(mView.getCanves(), true);

        drawMark(mView.getCanves(), toolEditBean, points);
        return edit;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        // This moveTo is discarded when touchMove resets the path.
        mPath.moveTo(x, y);
    }

    private float mStartX;
    private float mStartY;
    /**
     * The barbs open 30 degrees to each side of the shaft and are 10 long. ArrowLength is how far
     * the tip extends beyond the end point.
     */
    private double kRamifyAngle = Math.PI / 6;
    private int kRamifyLength = 10;
    private int ArrowLength = 10;

    @Override
    public void touchMove(float x, float y) {
        mPath.reset();
        mPathArrow.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);

        float tX = x - mStartX;
        float tY = y - mStartY;

        float h;
        float i, j, k, l, m;
        // The angle to the horizontal lies between 0 and pi/2 whatever the direction, and each
        // branch restores the signs. Screen y grows downward, so tY < 0 means the end is above the
        // start. With tX == 0 the division gives infinity and atan gives pi/2.
        double angle = Math.atan(Math.abs(tY / tX));
        if (tX > 0 && tY < 0) {
            // 第一象限
            i = x - (float) (kRamifyLength * Math.cos(angle - kRamifyAngle));
            j = y + (float) (kRamifyLength * Math.sin(angle - kRamifyAngle));

            k = x + (float) (ArrowLength * Math.cos(angle));
            h = y - (float) (ArrowLength * Math.sin(angle));

            l = x - (float) (kRamifyLength * Math.sin(Math.PI / 2 - kRamifyAngle - angle));
            m = y + (float) (kRamifyLength * Math.cos(Math.PI / 2 - kRamifyAngle - angle));

            // The tip replaces the end point as the triangle's first vertex. The barbs i,j and l,m
            // are measured back from the unmoved end point.
            x = k;
            y = h;

        } else if (tX < 0 && tY < 0) {
            // 第二象限
            i = x - (float) (kRamifyLength * Math.sin(kRamifyAngle + angle - Math.PI / 2));
            j = y + (float) (kRamifyLength * Math.cos(kRamifyAngle + angle - Math.PI / 2));

            k = x - (float) (ArrowLength * Math.cos(angle));
            h = y - (float) (ArrowLength * Math.sin(angle));

            m = y + (float) (kRamifyLength * Math.sin(angle - kRamifyAngle));
            l = x + (float) (kRamifyLength * Math.cos(angle - kRamifyAngle));

            x = k;
            y = h;

        } else if (tX < 0 && tY > 0) {
            // 第三象限

            i = x + (float) (kRamifyLength * Math.cos(angle - kRamifyAngle));
            j = y - (float) (kRamifyLength * Math.sin(angle - kRamifyAngle));

            k = x - (float) (ArrowLength * Math.cos(angle));
            h = y + (float) (ArrowLength * Math.sin(angle));

            l = x - (float) (kRamifyLength * Math.sin(angle + kRamifyAngle - Math.PI / 2));
            m = y - (float) (kRamifyLength * Math.cos(angle + kRamifyAngle - Math.PI / 2));

            x = k;
            y = h;

        } else if (tX > 0 && tY > 0) {
            // 第四象限
            i = x - (float) (kRamifyLength * Math.cos(angle - kRamifyAngle));
            j = y - (float) (kRamifyLength * Math.sin(angle - kRamifyAngle));

            k = x + (float) (ArrowLength * Math.cos(angle));
            h = y + (float) (ArrowLength * Math.sin(angle));

            l = x + (float) (kRamifyLength * Math.sin(kRamifyAngle + angle - Math.PI / 2));
            m = y - (float) (kRamifyLength * Math.cos(angle + kRamifyAngle - Math.PI / 2));

            x = k;
            y = h;

        } else if (tX > 0 && tY == 0) {
            // x轴正半轴
            i = x - (float) (kRamifyLength * Math.cos(kRamifyAngle));
            j = y - (float) (kRamifyLength * Math.sin(kRamifyAngle));

            k = x + (float) (ArrowLength * Math.cos(angle));
            h = y;

            l = i;
            m = y + (float) (kRamifyLength * Math.sin(kRamifyAngle));

            x = k;
            y = h;

        } else if (tX < 0 && tY == 0) {
            // x轴负半轴
            i = x + (float) (kRamifyLength * Math.cos(kRamifyAngle));
            j = y + (float) (kRamifyLength * Math.sin(kRamifyAngle));

            k = x - (float) (ArrowLength * Math.cos(angle));
            h = y;

            l = i;
            m = y - (float) (kRamifyLength * Math.sin(kRamifyAngle));

            x = k;
            y = h;

        } else if (tX == 0 && tY < 0) {
            // y轴正半轴
            i = x - (float) (kRamifyLength * Math.sin(kRamifyAngle));
            j = y + (float) (kRamifyLength * Math.cos(kRamifyAngle));

            k = x;
            h = y - (float) (ArrowLength * Math.sin(angle));

            l = x + (float) (kRamifyLength * Math.sin(kRamifyAngle));
            m = j;

            x = k;
            y = h;

        } else if (tX == 0 && tY > 0) {
            // y轴负半轴
            i = x + (float) (kRamifyLength * Math.sin(kRamifyAngle));
            j = y - (float) (kRamifyLength * Math.cos(kRamifyAngle));

            k = x;
            h = y + (float) (ArrowLength * Math.sin(angle));

            l = x - (float) (kRamifyLength * Math.sin(kRamifyAngle));
            m = j;

            x = k;
            y = h;

        } else {
            // A zero-length drag gets no arrowhead, since the check below skips it.
            i = 0;
            j = 0;
            k = 0;
            h = 0;
            l = 0;
            m = 0;
        }

        // The triangle is tip, first barb, second barb, and closing it lets the fill cover it.
        if (tX != 0 || tY != 0) {
            mPathArrow.moveTo(x, y);
            mPathArrow.lineTo(i, j);
            mPathArrow.lineTo(l, m);
            mPathArrow.close();
        }
    }


    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (canvas != null) {
            // Stroke is set on every call because the previous call left the paint in fill style
            // for the arrowhead.
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mPathArrow, mPaint);
        }

        // create passes true, so the instance it returns holds empty paths after drawing once.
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

}
