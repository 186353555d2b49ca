/*
 * Draws the slices in onDraw from three parallel lists given by setPieData. The ring is sized from
 * the smaller side of the view, with room left outside it for the labels. The centre view is an
 * ordinary child, so FrameLayout measures and lays it out. setPieData only stores the lists and
 * asks for a redraw; nothing is computed ahead of onDraw.
 */
package com.zenvevio.chat.apad.home.ui.view.chartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: one arc per slice in its colour ("#RRGGBB") with its sweep angle (degrees, the
 * slices together at most 360), starting at the top and going clockwise, each labelled outside
 * the ring; a view of the caller's sits in the centre.
 */
public class PieView extends FrameLayout {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * labels, colors and sweeps are read by the same index i, so labels and colors need at least
     * as many entries as sweeps.
     */
    private List<String> labels = new ArrayList<>();
    private List<String> colors = new ArrayList<>();
    private List<Float> sweeps = new ArrayList<>();

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this turns it on so the ring is drawn.
        setWillNotDraw(false);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp in pixels; this text size also sets the ring's outer margin in onDraw.
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    /**
     * Keeps the given lists themselves, so later changes to them show on the next redraw. Null
     * lists fail in onDraw.
     */
    public void setPieData(List<String> labels, List<String> colors, List<Float> sweeps) {
        this.labels = labels;
        this.colors = colors;
        this.sweeps = sweeps;
        invalidate();
    }

    /**
     * Shows the view in the middle of the ring, in place of the one shown before.
     */
    public void setCenterLayout(View centerLayout) {
        // Returns early if the view is already the child, so it is not removed and re-added.
        if (centerLayout.getParent() == this) {
            return;
        }
        removeAllViews();
        // addView refuses a view that still has a parent, so the view is detached from any other
        // parent first.
        if (centerLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) centerLayout.getParent()).removeView(centerLayout);
        }
        // WRAP_CONTENT with CENTER gravity keeps the view at its own size in the middle of the
        // ring.
        addView(centerLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float ringWidth = size / 10;
        // Example: a 300×400 view with 20px text gives size 300, ringWidth 30 and radius 150 − 30
        // − 40 = 80, which leaves room outside the ring for the labels.
        float radius = size / 2 - ringWidth - textPaint.getTextSize() * 2;
        // A view too small for any ring draws no arcs and no labels.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(ringWidth);
        // −90° is 12 o'clock, and Canvas angles grow clockwise.
        float start = -90;
        for (int i = 0; i < sweeps.size(); i++) {
            float sweep = sweeps.get(i);
            arcPaint.setColor(Color.parseColor(colors.get(i)));
            canvas.drawArc(ringRect, start, sweep, false, arcPaint);
            // Angle of the slice's midpoint; for example, a first sweep of 90 gives −45°, the
            // upper right.
            double middle = Math.toRadians(start + sweep / 2);
            // The outer edge of the stroke plus one text size, so labels sit just outside the
            // ring.
            float labelRadius = radius + ringWidth / 2 + textPaint.getTextSize();
            canvas.drawText(labels.get(i), cx + (float) (labelRadius * Math.cos(middle)),
                    cy + (float) (labelRadius * Math.sin(middle)) + textPaint.getTextSize() / 3, textPaint);
            // The next slice begins where this one ended.
            start += sweep;
        }
    }
}
