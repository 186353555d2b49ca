/*
 * Draws a row of five star outlines and fills each one in FILLED_COLOR up to the stored value, so
 * 3.5 gives three full stars and half of the fourth. setStar clamps the value and requests a
 * redraw. onMeasure sizes the row from the height. onDraw rebuilds one shared star path for each
 * slot, paints it in the empty colour, then paints it again clipped to the filled fraction.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only star rating (e.g. a paper's difficulty): STAR_COUNT stars side by side, filled up to
 * the value, halves and other fractions included.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFE5E5E5;

    /**
     * The paint and path are reused for every star and every frame, so onDraw changes only their
     * colour and geometry.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float value;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param value the number of filled stars, from 0 to 5
     */
    public void setStar(float value) {
        // Clamped into 0..STAR_COUNT, so 7 becomes 5 and -1 becomes 0.
        this.value = Math.max(0, Math.min(STAR_COUNT, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height, 16dp is requested (32px at density 2), still limited by an
        // AT_MOST parent.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = resolveSize((int) (16 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        }
        // One square slot per star plus horizontal padding: a 32px height with 4px padding on each
        // side asks for 32*5+8 = 168px.
        int width = resolveSize(height * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star side is the smaller of the content height and one fifth of the content width,
        // so the row never overflows either way.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, getPaddingTop(), size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            // The share of star i to fill: with value 2.5, stars 0 and 1 get 1, star 2 gets 0.5,
            // and stars 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, value - i));
            if (fill > 0) {
                // The clip is saved and restored for each star, so it cuts only the filled copy
                // and never carries over to the next star's outline.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Ten points alternate between the outer radius and an inner radius at 0.4 of it, stepping 36
     * degrees and starting at -90 degrees, so the first point is the top tip. The outer radius is
     * 95% of half the slot, leaving a small margin inside it.
     */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2 * 0.95f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
