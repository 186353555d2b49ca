/*
 * Draws a row of 30 thin bars as a level meter. Bars 1 through the current progress are filled
 * green and the rest translucent white. While attached to a window it picks a new random progress
 * every second, each pick bounded by the previous one, and detaching cancels that loop.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.lib.base.utils.ScreenUtils;

import java.util.Random;

public class AIColumeView extends View {
    private Paint mPaint;
    private int mBgColor = 0x45FFFFFF;
    private int mSelectColor = 0xFF64CF64;
    private int mRectWidth = 0;
    private int mRectHeight = 0;
    private int space = 0;
    /**
     * Count of filled bars: bar i is filled when i <= mPrecess, so 0 fills none and 30 or more
     * fills all.
     */
    private int mPrecess = 0;
    private int mBottom = 0;
    private Random random = new Random();
    private Handler refreshHandler;

    public AIColumeView(Context context) {
        super(context);
        init();
    }

    public AIColumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIColumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mRectWidth = ScreenUtils.dp2px(ZMActivityManager.getInstance().getContext(), 3);
        mRectHeight = ScreenUtils.dp2px(ZMActivityManager.getInstance().getContext(), 10);
        // Bars are drawn from the top down to this height, which stays equal to the bar height.
        mBottom = mRectHeight;
        space = ScreenUtils.dp2px(ZMActivityManager.getInstance().getContext(), 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i <= 30; i++) {
            drawRect(i, canvas);
        }

    }

    private void drawRect(int index, Canvas canvas) {
        int color = index <= mPrecess ? mSelectColor : mBgColor;
        mPaint.setColor(color);
        int left = getLeft(index);
        canvas.drawRect(left, 0, left + mRectWidth, mBottom, mPaint);
    }

    private int getLeft(int index) {
        // Bars step by width plus gap, both 3dp, so in pixels bar 1 starts at 0, bar 2 at 6dp and
        // bar 30 at 174dp.
        return (index - 1) * (mRectWidth + space);
    }

    public void setProcess(int precess) {
        this.mPrecess = precess;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshHandler != null) {
            // Dropping pending posts stops the self-rescheduling refresh, so the view no longer
            // updates once it is removed.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    private void autoRefresh() {
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With progress 12 the next value falls in 0 to 11, and once it reaches 0 the next
                // pick ranges over 0 to 29 again.
                int index = mPrecess == 0 ? random.nextInt(30) : random.nextInt(mPrecess);
                setProcess(index);
                autoRefresh();
            }
        }, 1000);
    }
}
