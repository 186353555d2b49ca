/*
 * Builds a five-pointed star path centered on the touch-down point and draws it with the shape's
 * paint. touchDown stores the center, and each touchMove rebuilds the whole path from the
 * horizontal drag distance. drawShape draws the current path and empties it when asked. create
 * rebuilds a star from a received StarOptionsBean and registers it under the bean's clientId.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.StarOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;

/**
 * 五角星实例
 */

public class Star extends AbsShape {

    /**
     * 五角形最外层半径
     */
    private float outR;

    /**
     * 五角形最内层半径
     */
    private float inR;

    private float mStartX, mStartY;

    private Path mPath = new Path();


    @Override
    public void touchMove(float x, float y) {
        mPath.reset();
        // Only the horizontal distance sets the size, as the inner radius. The outer radius
        // follows from the law of sines: inR 10 gives outR = 10 × sin126° / sin18° ≈ 10 × 0.809 /
        // 0.309 ≈ 26.2.
        inR = Math.abs(mStartX - x);
        outR = inR * sin(126) / sin(18);
        // The vertices alternate between outer tips at 0°, 72°, 144°… from straight up and inner
        // notches halfway between at 36°, 108°, 180°…. They go clockwise on screen, since y grows
        // downward.
        mPath.moveTo(mStartX, mStartY - outR);
        mPath.lineTo(mStartX + inR * sin(36), mStartY - inR * cos(36));
        mPath.lineTo(mStartX + outR * sin(72), mStartY - outR * cos(72));
        mPath.lineTo(mStartX + inR * sin(72), mStartY + inR * cos(72));
        mPath.lineTo(mStartX + outR * sin(36), mStartY + outR * cos(36));
        mPath.lineTo(mStartX, mStartY + inR);
        mPath.lineTo(mStartX - outR * sin(36), mStartY + outR * cos(36));
        mPath.lineTo(mStartX - inR * sin(72), mStartY + inR * cos(72));
        mPath.lineTo(mStartX - outR * sin(72), mStartY - outR * cos(72));
        mPath.lineTo(mStartX - inR * sin(36), mStartY - inR * cos(36));
        mPath.lineTo(mStartX, mStartY - outR);
        mPath.close();
    }

    public Star(IWhiteBoardView whiteBoardView, int shapetype) {
        super(whiteBoardView, shapetype);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isVisiable) {
        canvas.drawPath(mPath, mPaint);
        if (isVisiable) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    /**
     * A style value of 1 fills the star; any other value strokes its outline.
     */
    public void setPaintStyle(int PaintStyle) {
        if (PaintStyle == 1) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * 将角度转换为弧度后求余弦值。
     *
     * @param angle 度
     * @return 角度angle的余弦值。
     */

    float cos(int angle) {

        // Converts whole degrees to radians before taking the cosine, e.g. 36 becomes 36π/180 ≈
        // 0.628.
        return (float) Math.cos(angle * Math.PI / 180);
    }

    /**
     * 将角度转换为弧度后求正弦值。
     *
     * @param angle 度
     * @return 角度angle的正弦值。
     */
    float sin(int angle) {
        return (float) Math.sin((angle * Math.PI) / 180);
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory bean) {
        // The new star gets only its center here. Its path stays empty, so it draws nothing until
        // a touchMove supplies the size. The paint width is getStarRadius() times penScale.
        Star star = new Star(view, 1);
        StarOptionsBean optionsBean = (StarOptionsBean) bean;
        star.setPaintStyle(optionsBean.getSincere());
        star.setPaintColor(optionsBean.getStarColor());
        star.setPaintWinth(optionsBean.getStarRadius() * optionsBean.penScale);
        star.touchDown(optionsBean.startX, optionsBean.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(optionsBean.clientId, star);
        return star;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }
}
