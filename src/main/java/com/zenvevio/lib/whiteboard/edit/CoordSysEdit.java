/*
 * Rebuilds a coordinate-axes shape from a received edit event and draws it once onto the view's
 * canvas. create reads the processed points, using the first pair as the axes' origin and the
 * second as the arrow tip. An optional change bean supplies shifts of each axis and extra length
 * for each arrow, which are stored through setMovePoint. touchDown, touchMove and setMovePoint
 * must all run before drawShape and the label helpers, because those read the same fields.
 * drawShape strokes two crossing lines and then draws a filled triangle at the right and top ends,
 * after which the "x" and "y" labels and the points are drawn.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class CoordSysEdit extends BaseEditShape {

    /**
     * drawArrow puts the base midpoint 8 units back from the tip and each base corner 5 units to
     * either side of it, so the base spans 10.
     */
    private float mHeight = 8;  // 直角三角形的高
    private float mBottom = 5;  // 直角三角形底边的长

    /**
     * Origin of the axes, set by touchDown.
     */
    private float mCenterX, mCenterY;

    /**
     * Arrow tip set by touchMove; only its absolute distances from the centre are used, as the
     * half-lengths of the horizontal and vertical axes.
     */
    private float mTopX,mTopY;

    /**
     * xMoveDx shifts the vertical axis sideways and yMoveDy shifts the horizontal axis up or down.
     * arrowMoveDx lengthens the right arm and arrowMoveDy lengthens the upper arm. All stay 0
     * unless setMovePoint is called.
     */
    private float xMoveDx ,yMoveDy, arrowMoveDx, arrowMoveDy;

    private Path mPath = new Path();

    public CoordSysEdit(IWhiteBoardView mView,int brushType) {
        super(mView,brushType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory eventFactory) {

        CoordSysEdit coordSysEdit = new CoordSysEdit(mView,1);
        // The cast assumes the event is a WhiteBoardToolEditBean and throws ClassCastException
        // otherwise.
        final WhiteBoardToolEditBean toolEditBean = (WhiteBoardToolEditBean) eventFactory;
        coordSysEdit.setPaintColor(toolEditBean.penColor);
        coordSysEdit.setPaintWinth(toolEditBean.penWidth * toolEditBean.penScale);

        // Indices 0 to 3 are read below, so the result must hold at least four values.
        final float[] points = WhiteBoardEditUtil.dealEdit(toolEditBean.widthScale, toolEditBean.heightScale, eventFactory.changeBean, toolEditBean.points);
        //定位中心点
        coordSysEdit.touchDown(points[0],points[1]);

        //定位箭头坐标点
        coordSysEdit.touchMove(points[2],points[3]);

        final WhiteBoardToolChangeBean changeBean = toolEditBean.changeBean;
        if(changeBean != null) {
            // Axis shifts from the change bean are converted to view units with the same width and
            // height scales as the points.
            float xMoveDx = changeBean.moveX * toolEditBean.widthScale;
            float yMoveDy = changeBean.moveY * toolEditBean.heightScale;
            float arrowMoveDx = 0;
            float arrowMoveDy = 0;

            // A zero x0 means the right arrow is not lengthened. Otherwise the offset is how far
            // x0 lies beyond the raw x tip, for example 180 - 100 - 50 = 30 before scaling.
            if (changeBean.x0 != 0) {

                float arrowWride = Math.abs(toolEditBean.points[2] - toolEditBean.points[0]);

                arrowMoveDx = changeBean.x0 - toolEditBean.points[0] - arrowWride;
                arrowMoveDx = arrowMoveDx * toolEditBean.widthScale;
            }
            if (changeBean.y0 != 0) {
                float arrowWride = Math.abs(toolEditBean.points[3] - toolEditBean.points[1]);

                // Screen y grows downward, so this measures how far y0 lies above the raw top. For
                // example, with points[1]=200, points[3]=140 and y0=120, the offset is 200 - 60 -
                // 120 = 20.
                arrowMoveDy = toolEditBean.points[1] - arrowWride - changeBean.y0;
                arrowMoveDy = arrowMoveDy * toolEditBean.heightScale;
            }

            // Both scales are applied when either one is nonzero, so a zero scale on the other
            // axis zeroes that axis's offsets.
            if(changeBean.scaleX != 0 || changeBean.scaleY != 0) {
                xMoveDx *= changeBean.scaleX;
                yMoveDy *= changeBean.scaleY;
                arrowMoveDx *= changeBean.scaleX;
                arrowMoveDy *= changeBean.scaleY;
            }

            coordSysEdit.setMovePoint(xMoveDx,yMoveDy,arrowMoveDx,arrowMoveDy);

            // Moves the first marked point to where the shifted axes cross, so drawPoints marks
            // the drawn origin.
            points[0] += xMoveDx;
            points[1] += yMoveDy;
        }

        coordSysEdit.drawShape(mView.getCanves(),true);
        //绘制x,y
        drawMarkText(mView.getCanves(),getTextPaint(toolEditBean),"x",getTextXPoint(coordSysEdit)[0],getTextXPoint(coordSysEdit)[1],toolEditBean.widthScale,toolEditBean.heightScale);
        drawMarkText(mView.getCanves(),getTextPaint(toolEditBean),"y",getTextYPoint(coordSysEdit)[0],getTextYPoint(coordSysEdit)[1],toolEditBean.widthScale,toolEditBean.heightScale);

        drawPoints(mView.getCanves(),getPointPaint(toolEditBean),toolEditBean,0,points);

        return coordSysEdit;
    }

    private float[] getTextXPoint(CoordSysEdit coordSysEdit) {
        float[] points = new float[2];
        // The label sits at the end of the right arm, including its extension, on the shifted
        // horizontal axis.
        points[0] = coordSysEdit.mCenterX + Math.abs(coordSysEdit.mCenterX - coordSysEdit.mTopX) + coordSysEdit.arrowMoveDx;
        points[1] = coordSysEdit.mCenterY + coordSysEdit.yMoveDy;

        return points;
    }

    private float[] getTextYPoint(CoordSysEdit coordSysEdit) {
        float[] points = new float[2];
        points[0] = coordSysEdit.mCenterX + coordSysEdit.xMoveDx;
        // The label sits at the end of the upper arm, including its extension, on the shifted
        // vertical axis.
        points[1] = coordSysEdit.mCenterY - Math.abs(coordSysEdit.mCenterY - coordSysEdit.mTopY) - coordSysEdit.arrowMoveDy;

        return points;
    }

    private void setMovePoint(float xMoveDx, float yMoveDy, float arrowMoveDx, float arrowMoveDy) {
        this.xMoveDx = xMoveDx;
        this.yMoveDy = yMoveDy;
        this.arrowMoveDx = arrowMoveDx;
        this.arrowMoveDy = arrowMoveDy;
    }

    @Override
    public void touchDown(float x, float y) {
        this.mCenterX = x;
        this.mCenterY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        this.mTopX = x;
        this.mTopY = y;
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {

        // Taking absolute values means the tip may lie in any direction from the centre, yet the
        // arrows always point right and up.
        float mWidthXDx = Math.abs(mCenterX - mTopX );
        float mHeightYDy = Math.abs(mCenterY - mTopY);

        // The path is cleared first so each call draws only the current axes.
        mPath.reset();
        mPath.moveTo(mCenterX - mWidthXDx, mCenterY + yMoveDy);
        mPath.lineTo(mCenterX + mWidthXDx + arrowMoveDx,mCenterY + yMoveDy);

        mPath.moveTo(mCenterX + xMoveDx, mCenterY + mHeightYDy);
        mPath.lineTo(mCenterX + xMoveDx, mCenterY - mHeightYDy - arrowMoveDy);
        canvas.drawPath(mPath, mPaint);

        // The arrowheads are filled triangles, so the style is switched after the lines are
        // stroked.
        mPaint.setStyle(Paint.Style.FILL);
        drawArrow(mCenterX,mCenterY+yMoveDy,mCenterX + mWidthXDx + arrowMoveDx,mCenterY+yMoveDy,canvas,mPaint);
        drawArrow(mCenterX+xMoveDx,mCenterY,mCenterX + xMoveDx,mCenterY - mHeightYDy-arrowMoveDy,canvas,mPaint);
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    /**
     * 绘制箭头
     * @param sx  源坐标x
     * @param sy  源坐标y
     * @param ex  目标坐标x
     * @param ey  目标坐标y
     * @param canvas
     * @param paint
     */
    protected void drawArrow(float sx, float sy, float ex, float ey, Canvas canvas, Paint paint) {

        // For example, sx=0, sy=0, ex=100, ey=0 gives a length of 100 and a base midpoint at
        // (92,0), so the triangle is (100,0), (92,-5), (92,5). Only the direction from the source
        // to the target matters.
        float mCenterXDx = ex - sx;
        float mCenterYDy = ey - sy;
        float mLength = (float) Math.sqrt(mCenterXDx * mCenterXDx
                + mCenterYDy * mCenterYDy);
        // 计算三角形底边中点的坐标
        float mBaseX = ex - mHeight / mLength * mCenterXDx;
        float mBaseY = ey - mHeight / mLength * mCenterYDy;

        Path triangle = new Path();
        triangle.moveTo(ex, ey);
        triangle.lineTo(mBottom / mLength * mCenterYDy + mBaseX, mBaseY - mBottom / mLength * mCenterXDx);
        triangle.lineTo(mBaseX - mBottom / mLength * mCenterYDy, mBaseY + mBottom / mLength * mCenterXDx);
        triangle.close();

        canvas.drawPath(triangle, paint);
    }
}
