/*
 * Scales each value into the band between a top margin and a bottom strip kept for labels, with 0
 * at the bottom grid line and maxValue at the top. Points are spread in equal columns across the
 * full width. setData only stores the lists and asks for a redraw.
 */
package com.zenvevio.chat.apad.home.ui.view.chartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of daily values: the points joined by a line over horizontal grid lines from 0 to
 * the given maximum, with each day's label under its point.
 */
public class TableView extends View {

    /**
     * Number of gaps between grid lines; five lines are drawn, at 0, ¼, ½, ¾ and all of the range.
     */
    private static final int GRID_LINES = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();
    private List<Integer> values = new ArrayList<>();
    /**
     * Used until setData replaces it.
     */
    private int maxValue = 100;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#EF4C4F"));
        // 2dp; the point radius in onDraw is 1.5 times this width.
        linePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    public void setData(List<String> labels, List<Integer> values, int maxValue) {
        this.labels = labels;
        this.values = values;
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bottom strip kept for the day labels: one and a half text sizes.
        float textHeight = textPaint.getTextSize() * 1.5f;
        float top = textPaint.getTextSize();
        float bottom = getHeight() - textHeight;
        // Skips drawing when the view is too short or maxValue is 0 or less, which also keeps the
        // scaling below from dividing by zero.
        if (bottom <= top || maxValue <= 0) {
            return;
        }
        for (int i = 0; i <= GRID_LINES; i++) {
            // Example: top 20 and bottom 170 give lines at y 20, 57.5, 95, 132.5 and 170.
            float y = top + (bottom - top) * i / GRID_LINES;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        int count = values.size();
        // With no values, only the grid is drawn.
        if (count == 0) {
            return;
        }
        // Example: width 700 and 7 values give step 100, so points sit at x 50, 150, …, 650.
        float step = (float) getWidth() / count;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count; i++) {
            float x = step * i + step / 2;
            // Values above maxValue are drawn on the top line; values below 0 are not clamped and
            // fall below the bottom line.
            float value = Math.min(values.get(i), maxValue);
            // Example: value 50 with maxValue 100, top 20 and bottom 170 gives y = 170 − 150 × 0.5
            // = 95.
            float y = bottom - (bottom - top) * value / maxValue;
            // The first point has no predecessor, so no segment is drawn for it.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
            // When values is longer than labels, the extra points are left unlabelled.
            if (i < labels.size()) {
                canvas.drawText(labels.get(i), x, getHeight() - textPaint.getTextSize() / 3, textPaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
