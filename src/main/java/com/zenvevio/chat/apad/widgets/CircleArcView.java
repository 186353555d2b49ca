/*
 * Draws a circular progress ring and animates its filled arc. setRadius stores a target sweep
 * angle in degrees and resets the drawn sweep to zero. After one second it starts the runnable,
 * which adds 5 degrees per step, invalidates and reposts itself 1 ms later until the target is
 * reached. onLayout derives the circle geometry from width and padding. onDraw then paints the
 * base track, the gradient arc starting at the top, and a white dot.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.chat.apad.R;

/**
 * 描述:圆环进度条
 */

public class CircleArcView extends View {

    private Paint paint;
    private int defaultColor;
    private int showColor;
    private SweepGradient sweepGradient;
    private RectF oval;
    /**
     * Target sweep in degrees for the progress arc, set through setRadius; 180 fills half the
     * ring.
     */
    public float radius = 0f;
    /**
     * Sweep currently drawn; the runnable raises it toward radius and clamps it there.
     */
    public float drawRadius = 0f;
    /**
     * Gradient stops for the sweep shader; with a single entry onDraw would paint that plain color
     * instead.
     */
    private int[] doughnutColors={Color.parseColor("#3389EB"),Color.parseColor("#3389EB"),Color.parseColor("#77E2FF"),Color.parseColor("#3389EB")};
    private int center;//圆心
    private int outerCircle;//外圆
    private int innerCircle;    //内圆

    private Paint mDotPaint;
    private int ringWidth;

    /**
     * drawRadius restarts at 0, and any pending step is removed before the new delayed start, so
     * repeated calls do not run two step chains at once.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        drawRadius = 0f;
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    CircleArcView.this.invalidate();//进行绘制
                    handler.post(runnable);
                }
            };
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    public CircleArcView(Context context) {
        this(context, null);
    }

    public CircleArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colors fall back to color resources when the attribute is absent; the TypedArray is
        // recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleArcView);
        defaultColor = typedArray.getColor(R.styleable.CircleArcView_arcDefaultColor, context.getResources().getColor(R.color.black_999));
        showColor = typedArray.getColor(R.styleable.CircleArcView_arcShowColor, context.getResources().getColor(R.color.black_f0));
        typedArray.recycle();

        paint = new Paint();

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setColor(Color.WHITE);
        // This later FILL call replaces STROKE, so the dot is drawn as a solid circle.
        mDotPaint.setStyle(Paint.Style.FILL);

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        center = getWidth() / 2; //获取圆心的x坐标
        // Worked example for width 200 with padding 10 on each side: center is 100, outerCircle is
        // |100-20| = 80, and innerCircle is |100-20-20| = 60.
        outerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight());  //圆弧半径
        innerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight() - outerCircle / 4);    //内圆半径
        ringWidth= getResources().getDimensionPixelOffset(R.dimen.x21);
        int left1 = (center - (innerCircle + ringWidth / 2));
        int right1 = (center + (innerCircle + ringWidth / 2));
        // The same value serves as both left and top, so the square is centered at (center,
        // center). Its half-side of innerCircle + ringWidth/2 puts the stroke between radii
        // innerCircle and innerCircle + ringWidth.
        oval = new RectF(left1,left1,right1,right1);
        sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, doughnutColors, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The one Paint is reused every frame, so reset clears the shader, caps and joins left
        // from the previous arc.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        // Alpha 0 makes this and the next outline circle fully transparent.
        paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        paint.setShader(null);
        canvas.drawCircle(center, center, outerCircle , paint);  //画半径为弧距离的圆


        paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);        //画圆线宽
        canvas.drawCircle(center, center, innerCircle-1, paint);


        paint.setStrokeWidth(ringWidth);    //画填充线宽
        paint.setColor(defaultColor);
        // A full 360-degree sweep in defaultColor forms the track under the progress arc.
        canvas.drawArc(oval, 0, 360, false, paint);      //画底色圆环


        paint.setStrokeJoin(Paint.Join.ROUND); // 设置笔刷的图形样式(出线宽的时候边角的形状)
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置画笔端点样式
        // drawArc measures 0 degrees from the right side; rotating -90 about the view center moves
        // the start to the top. The rotate(90) below undoes this before the dot is drawn.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);        //从顶部开始画进度圆环
        if (doughnutColors.length > 1) {
            paint.setShader(sweepGradient);
        } else {
            paint.setColor(doughnutColors[0]);
        }
        // The arc sweeps clockwise by drawRadius degrees; at 90 it covers the top-right quarter.
        canvas.drawArc(oval, 0, drawRadius, false, paint);      //根据进度画圆弧
        canvas.rotate(90, getWidth() / 2, getHeight() / 2);


        //画圆环顶部白点
        canvas.drawCircle(getWidth()/2,Math.abs(ringWidth),getResources().getDimensionPixelOffset(R.dimen.x9),mDotPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pending steps are dropped so nothing redraws after detach. setRadius creates a new
        // handler afterwards, because handler is then null.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }

    }

    /**
     * handler动画演示使用
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CircleArcView.this.invalidate();//进行绘制
            handler.post(runnable);
        }
    };
    Runnable runnable = new Runnable() {
        public void run() {
            // Trace for radius 180: step k gives 5k, and step 36 reaches 180, which fails the <
            // test and ends the chain.
            drawRadius += 5;
            if (drawRadius < radius) {
                CircleArcView.this.invalidate();//进行绘制
                handler.postDelayed(runnable, 1);
            } else {
                // Clamping stops an overshoot from drawing past the target; for example, radius
                // 182 is passed at 185 and drawn as 182.
                drawRadius = radius;
                CircleArcView.this.invalidate();//进行绘制
            }
        }
    };

}
