/*
 * A pill-shaped button that draws its own background, two expanding circles clipped to that shape,
 * and centred text, moving from an unsigned look to a signed look. startRipple plays the first
 * circle animation. That animation's start listener sets isSigned, disables the button, and
 * launches both the text fade and a second, delayed circle whose end enables the button again.
 * onMeasure fixes the size and the rectangle that onDraw needs, and onSizeChanged sets the text
 * centre. setBtnColor rebuilds the paints, while setSignTextColor only takes effect the next time
 * the text colour is assigned.
 */
package com.zenvevio.chat.apad.home.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.Logger;

/**
 * 立即签到，签到成功动画效果
 */
public class RippleButton extends AppCompatButton {

    /**
     * Set in onMeasure. Half of viewHeight is the corner radius and the circle centre x, and
     * viewWidth is the largest radius each ripple reaches.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * In milliseconds. The second ripple is started from the first one's start listener and then
     * waits DELAY_TIME, so it runs from 300 to 700 ms while the first runs from 0 to 400 ms.
     */
    private long DELAY_TIME = 300;
    private long DURATION = 400;

    /**
     * 背景色
     */
    private Paint mPaint;
    /**
     * 控件默认长宽
     */
    private int defaultHeight = 300;
    /**
     * 文字画笔
     */
    private Paint mTextPaint;
    /**
     * Reused by onDraw on every frame so that drawing the text does not allocate a new object.
     */
    Paint.FontMetrics metrics = new Paint.FontMetrics();
    private int centerY;
    private int centerX;
    /**
     * With SRC_IN, a circle keeps only the pixels where the layer already holds the rounded
     * rectangle, so the ripples never spill outside the pill shape.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * 用于控制绘制，签到完成，水波纹效果，颜色改变
     */
    private boolean isSigned = false;

    /**
     * Swapped by setSigned and by startTextAlpha while the text is nearly transparent.
     */
    private String textvalue = "立即签到";
    /**
     * 签到后背景色，第二层Ripple颜色
     */
    private int finalColor = getResources().getColor(R.color.color_ffc73e);
    /**
     * 第一层Ripple画笔
     */
    private Paint mCirclrPaint;

    /**
     * 第二层Ripple画笔
     */
    private Paint mCirclrPaint2;

    /**
     * 第一层Ripple动画绘制大小
     */
    private float circleRadius;
    /**
     * 第二层Ripple动画绘制大小
     */
    private float circleRadius2;
    /**
     * secondColor fills the first ripple, startColor is the unsigned background, and the two text
     * colours are used before and after signing.
     */
    private int secondColor = getResources().getColor(R.color.color_f59e1d);
    private int startColor = getResources().getColor(R.color.color_FFFFFF);
    private int textStartColor = getResources().getColor(R.color.color_f59e1d);
    private int textEndColor = getResources().getColor(R.color.color_FFFFFF);
    /**
     * Created only in onMeasure, so onDraw relies on a measure pass having run first.
     */
    private RectF rectF;
    private AnimatorSet animatorSet;
    private AnimatorSet animatorSet2;

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including the getResources colour lookups, run after super returns, so
     * initView sees the resolved colours.
     */
    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setClickable(true);
    }

    /**
     * Builds new paints on each call, which resets any alpha and xfermode left by earlier
     * animations; the text size follows the button's own text size.
     */
    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(startColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(textStartColor);

        mCirclrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclrPaint.setColor(secondColor);

        mCirclrPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclrPaint2.setColor(finalColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An EXACTLY spec of 120 gives 120, an AT_MOST spec of 500 gives min(300, 500) = 300, and
        // UNSPECIFIED gives 300.
        viewWidth = getViewSize(widthMeasureSpec);
        viewHeight = getViewSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        rectF = new RectF(0, 0, viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 三色区域绘制
         */
        mPaint.setColor(isSigned ? finalColor : startColor);
        // A radius of half the height makes both ends semicircles; integer division means a height
        // of 81 gives a radius of 40.
        canvas.drawRoundRect(rectF, viewHeight / 2, viewHeight / 2, mPaint);
        // Below API 21 only the background and the text are drawn, with no ripple.
        if (Build.VERSION.SDK_INT >= 21) {
            // The offscreen layer lets SRC_IN composite against the rectangle drawn just inside
            // it, not against whatever lies beneath the view.
            int save = canvas.saveLayer(rectF, mPaint);
            canvas.drawRoundRect(rectF, viewHeight / 2, viewHeight / 2, mPaint);
            mCirclrPaint.setXfermode(xfermode);
            // Both circles are centred on the bottom edge below the left end cap, and the second
            // is drawn over the first.
            canvas.drawCircle(viewHeight / 2, viewHeight, circleRadius, mCirclrPaint);
            mCirclrPaint.setXfermode(null);
            mCirclrPaint2.setXfermode(xfermode);
            canvas.drawCircle(viewHeight / 2, viewHeight, circleRadius2, mCirclrPaint2);
            mCirclrPaint2.setXfermode(null);
            canvas.restoreToCount(save);
        }
        /**
         * 文字水平、垂直居中
         */
        mTextPaint.getFontMetrics(metrics);
        // Ascent is negative, so for ascent -30 and descent 8 this gives -11 and the baseline
        // becomes centerY + 11, which centres the glyph box vertically.
        float mTextY = (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(textvalue, centerX, centerY - mTextY, mTextPaint);
    }

    /**
     * 获取View大小，包含宽高
     */
    private int getViewSize(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        if (mode != View.MeasureSpec.EXACTLY) {
            if (mode == View.MeasureSpec.AT_MOST) {
                size = Math.min(defaultHeight, size);
            } else {
                size = defaultHeight;
            }
        }
        return size;
    }

    /**
     * 签到按钮点击效果
     */
    public void startRipple() {
        Logger.d(" === startRipple ===");
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Clicks stay ignored until the second ripple's end listener enables the button
                // again.
                setEnabled(false);
                isSigned = true;
                startTextAlpha();
                startRipple2();
            }
        });

        // Radius and alpha rise together over DURATION, so the first ripple grows from a
        // transparent point to an opaque circle as wide as the view.
        ValueAnimator radius = ValueAnimator.ofFloat(0, viewWidth);
        radius.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator alpha1 = ValueAnimator.ofInt(0, 255);
        alpha1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                mCirclrPaint.setAlpha(alpha);
                invalidate();
            }
        });

        animatorSet.playTogether(radius, alpha1);
        animatorSet.start();
    }

    private void startRipple2() {
        animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(DURATION);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setEnabled(true);
                Log.d("TAG", " === 结束 ===");
            }
        });

        ValueAnimator radius = ValueAnimator.ofFloat(0, viewWidth);
        radius.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleRadius2 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator alpha1 = ValueAnimator.ofInt(0, 255);
        alpha1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                mCirclrPaint2.setAlpha(alpha);
                invalidate();
            }
        });

        // The delay counts from this start call, which happens when the first set starts.
        animatorSet2.setStartDelay(DELAY_TIME);
        animatorSet2.playTogether(radius, alpha1);
        animatorSet2.start();
    }

    /**
     * 签到文字变化
     */
    private void startTextAlpha() {
        // Alpha goes linearly from 255 to 0 and back over 400 ms, reaching 0 at 200 ms.
        ValueAnimator alpha = ValueAnimator.ofInt(255, 0, 255);
        alpha.setDuration(DURATION);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The value stays below 100 from about 122 ms to 278 ms, so the label and colour
                // change while the text is faint; setting them again on each frame has no further
                // effect.
                if (value < 100) {
                    textvalue = isSigned ? "签到成功" : "立即签到";
                    mTextPaint.setColor(isSigned ? textEndColor : textStartColor);
                }
                mTextPaint.setAlpha(value);
                invalidate();
            }
        });
        alpha.start();
    }

    /**
     * Changes the text, colour and background at once, with no animation.
     */
    public void setSigned(boolean signed) {
        isSigned = signed;
        textvalue = isSigned ? "签到成功" : "立即签到";
        mTextPaint.setColor(isSigned ? textEndColor : textStartColor);
        invalidate();
    }

    /**
     * 设置签到文字颜色
     */
    public void setSignTextColor(int startColor, int endColor) {
        // Only stored here; the colours apply at the next setSigned call or text fade.
        this.textStartColor = startColor;
        this.textEndColor = endColor;
    }

    /**
     * 设置按钮颜色
     */
    public void setBtnColor(int startColor, int secondColor) {
        this.startColor = startColor;
        this.secondColor = secondColor;
        // The signed background and the second ripple take the same colour as the first ripple,
        // and initView rebuilds the paints with the new values.
        this.finalColor = secondColor;
        initView();
    }

}
