/*
 * Draws a bold row of seven weekday labels in equal-width columns inside horizontal padding, with
 * the paint set up once at construction.
 */
package com.zenvevio.chat.apad.widgets.newcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.chat.apad.R;

public class WeekView extends View {

    /**
     * Drawn left to right, one label per column.
     */
    private String[] weekArray = {"日", "一", "二", "三", "四", "五", "六"};
    private Paint mPaint;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.color_333333));
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.x22));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Uses the same x57 horizontal padding as NewCalendarView's left and right sides.
        setPadding(getResources().getDimensionPixelOffset(R.dimen.x57), 0, getResources().getDimensionPixelOffset(R.dimen.x57), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division: a 700 px content width gives 100 px per column, and any remainder
        // stays unused at the right.
        int ceilWidth = width / 7;
        int dp1 = getResources().getDimensionPixelOffset(R.dimen.x13);
        //每列文字左侧偏移 x13，垂直方向居中
        for (int i = 0; i < weekArray.length; i++) {
            String weekStr = weekArray[i];
            mPaint.measureText(weekStr);
            // ascent is negative, so (height - (ascent + descent)) / 2 puts the text's vertical
            // middle at the row's middle; x starts x13 into each column.
            canvas.drawText(weekStr, i * ceilWidth + dp1 + getPaddingLeft(), (int) ((height - (mPaint.ascent() + mPaint.descent())) / 2), mPaint);
        }
    }
}
