/*
 * SurfaceView that clips its own drawing to a rectangle with two rounded bottom corners. On every
 * call, draw() builds the clip path from the current width and height and the x20 dimension, then
 * lets SurfaceView draw inside that clip.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zenvevio.chat.apad.R;

public class RoundSurfaceView extends SurfaceView {
    private final RectF roundRect = new RectF();
    //圆角角度
    private float rect_adius = getContext().getResources().getDimension(R.dimen.x20);
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();
    private RectF mRectF;
    private int mRound;

    public RoundSurfaceView(Context context) {
        super(context);
        init();
    }

    public RoundSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * maskPaint uses SRC_IN, which keeps source pixels only where the destination already has
     * pixels. zonePaint is an anti-aliased white fill. The corner radius read when the field was
     * initialised is multiplied here by the screen density.
     */
    private void init() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        rect_adius = rect_adius * density;
    }
    public void setCorner(float corner){
        rect_adius=corner;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        roundRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRound = getContext().getResources().getDimensionPixelOffset(R.dimen.x20);
        mRectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.save();
        float[] rids = {0, 0, 0, 0, mRound, mRound, mRound, mRound};

        Path path = new Path();
        path.addRoundRect(mRectF, rids, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is read again on each draw. getDimensionPixelOffset truncates the dimension
        // to whole pixels.
        mRound = getContext().getResources().getDimensionPixelOffset(R.dimen.x20);
        mRectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.save();
        // Radii come as x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // With mRound at 20, only the bottom corners get a 20-pixel curve and the top edge stays
        // square.
        float[] rids = {0, 0, 0, 0, mRound, mRound, mRound, mRound};

        Path path = new Path();
        path.addRoundRect(mRectF, rids, Path.Direction.CW);
        canvas.clipPath(path);
        // The clip applies to everything super.draw paints. The restore afterwards removes it, so
        // later drawing on the same canvas is not clipped.
        super.draw(canvas);
        canvas.restore();
    }
}
