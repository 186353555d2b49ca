/*
 * Draws a rounded track across the padded area, then a bar in the progress colour on top whose
 * width is progress divided by max, capped at the full track. Both setters clamp negative input to
 * zero and request a redraw.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress bar with round ends (storage used, homework done, score).
 */
public class ZzHorizontalProgressBar extends View {

    private static final int BG_COLOR = 0xFFEEEEEE;
    private static final int PROGRESS_COLOR = 0xFFEF4C4F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the content height gives semicircular ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, left + width, bottom);
        paint.setColor(BG_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // With max 0 only the track is drawn, which also avoids dividing by zero.
        if (max > 0 && progress > 0) {
            // Reuses the track rect and moves only its right edge: progress 30 of max 120 fills a
            // quarter of the width, and progress above max fills all of it.
            rect.right = left + width * Math.min(1f, progress / (float) max);
            paint.setColor(PROGRESS_COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
