/*
 * Draws a score gauge: a 230-degree background ring starting at 155 degrees, with a gradient arc
 * over it whose sweep comes from setRadius. onLayout caches the ring's centre and radius from the
 * width and padding, and onDraw reads those values.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.Logger;

public class DoExerciseScoreArcView extends View {
    public DoExerciseScoreArcView(Context context) {
        this(context, null);
    }

    public DoExerciseScoreArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private float gradientW;
    public DoExerciseScoreArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public float radius = 0;
    public void setRadius(float radius){
        // The input is scaled to the 230-degree track, so 50 sweeps 115 degrees. gradientW reads
        // the unscaled parameter: 50 gives 0.6, so the gradient ends at 60% of the width.
        this.radius = radius * 230 / 100f;
        Logger.d("DoExerciseScoreArcView","radius大小为："+radius);
        gradientW = radius/100f;
        gradientW+=0.1;
        postInvalidate();
    }
    private int center, outerCircle, innerCircle,ringWidth;
    private Paint paint;
    //默认圆环的颜色
    private int defaultColor = getResources().getColor(R.color.color_40CEFF);
    //进度圆环的渐变色
    private  int[] doughnutColors= {Color.parseColor("#FFC603"), Color.parseColor("#FFA05A")};


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        center = getWidth() / 2;
        // With width 400 and no padding, center is 200, outerCircle 200 and innerCircle 150.
        outerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight());
        innerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight() - outerCircle / 4);
        ringWidth = getResources().getDimensionPixelOffset(R.dimen.x12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // center serves both axes; with innerCircle 150 and ringWidth 12 the square spans 44 to
        // 356 and the stroke covers radii 150 to 162.
        float rectLeft = center - (innerCircle + ringWidth/2);
        float rectRight = center + (innerCircle +ringWidth/2);

        RectF rectF = new RectF(rectLeft, rectLeft, rectRight, rectRight);

        paint = new Paint();
        paint.setAntiAlias(true);                           //设置画笔为抗锯齿
        paint.setStyle(Paint.Style.STROKE);                 //设置画笔空心
        paint.setStrokeWidth(ringWidth);                          //圆环的宽度
        paint.setStrokeJoin(Paint.Join.ROUND);              //圆角样式
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(defaultColor);

        canvas.drawArc(rectF, 155, 230, false, paint);

        if (doughnutColors.length>1) {
            // The shader colours only the second arc, since the background arc is already drawn.
            paint.setShader(new LinearGradient(0,getHeight()/2,gradientW*getWidth(),getHeight()/2, doughnutColors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(doughnutColors[0]);
        }
        //radius为成绩对应的扫过角度
        canvas.drawArc(rectF, 155, radius, false, paint);
    }
}
