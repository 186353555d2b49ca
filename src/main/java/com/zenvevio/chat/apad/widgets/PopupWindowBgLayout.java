/*
 * FrameLayout that paints its own background: a rounded rectangle inset by the padding, with a
 * centered shadow, plus an optional triangular pointer on one side sized from that side's padding.
 * onSizeChanged() computes the inset rectangle and the midpoint of the pointer's base on the
 * chosen side, then shifts that midpoint by the offset. onDraw() rebuilds one path from this
 * shared geometry and fills it with a single shadowed paint. setmSide() and setTrgOffset() update
 * the geometry and redraw; a pointer shows only when the padding on its side is nonzero.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvevio.chat.apad.R;

public class PopupWindowBgLayout extends FrameLayout {

    private Paint mBorderPaint;

    private Path mPath;
    private RectF mRect;

    private int mRadius;//圆角半径
    /**
     * Any value outside 1 to 4 draws nothing while a pointer is requested, since no onDraw() case
     * matches.
     */
    private int mSide;//三角形的边 1:LEFT, 2:TOP, 3:RIGHT, 4:BOTTOM
    private int mOffset;//三角形偏差
    private boolean mHasTriangle;//是否需要画三角形
    /**
     * Stays at 0,0 until the first onSizeChanged(), and onDraw() checks this before drawing a
     * pointer.
     */
    private Point mTriangleBottomPoint;//三角形底边的中点

    public PopupWindowBgLayout(Context context) {
        this(context, null);
    }

    public PopupWindowBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupWindowBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.PopupWindowBgLayout);

        int backgroundColor = tp.getColor(R.styleable.PopupWindowBgLayout_popupBgColor, Color.WHITE);
        int shadowColor = tp.getColor(R.styleable.PopupWindowBgLayout_popupShadowColor, Color.parseColor("#999999"));
        int shadowRadius = tp.getDimensionPixelSize(R.styleable.PopupWindowBgLayout_popupShadowRadius, dp2px(6));
        mRadius = tp.getDimensionPixelSize(R.styleable.PopupWindowBgLayout_popupCornerRadius, 0);
        mOffset = tp.getDimensionPixelOffset(R.styleable.PopupWindowBgLayout_popupTriangleOffset, 0);
        mHasTriangle = tp.getBoolean(R.styleable.PopupWindowBgLayout_popupHasTriangle, true);
        mSide = tp.getInt(R.styleable.PopupWindowBgLayout_popupTriangleSide, 2);
        tp.recycle();

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(backgroundColor);
        // No x or y offset, so the shadow spreads evenly around the shape into the padding.
        mBorderPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        mPath = new Path();
        mRect = new RectF();
        mTriangleBottomPoint = new Point();

        // ViewGroups skip onDraw() by default; without this the background would never be painted.
        setWillNotDraw(false);
        // Paint shadow layers on paths are not drawn by hardware acceleration on older API levels,
        // so the view renders in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mHasTriangle) {
            drawRect(canvas);
            return;
        }

        // Before layout the point is still 0,0, so nothing is drawn.
        if (mTriangleBottomPoint.x <= 0 || mTriangleBottomPoint.y <= 0) return;

        // The path is rebuilt on each draw from the current rectangle and point.
        if (mPath != null) mPath.reset();
        switch (mSide) {
            case 1:
                drawLeftTriangle(canvas);
                break;
            case 2:
                drawTopTriangle(canvas);
                break;
            case 3:
                drawRightTriangle(canvas);
                break;
            case 4:
                drawBottomTriangle(canvas);
                break;
        }
    }

    private void drawRect(Canvas canvas) {
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        mPath.close();
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawTopTriangle(Canvas canvas) {
        if (getPaddingTop() == 0) return;

        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);

        // The base is paddingTop wide and the apex lies half the padding above the rectangle's top
        // edge, e.g. padding 20 at point (150, 20) gives a base from x 140 to 160 and an apex at
        // (150, 10).
        mPath.moveTo(mTriangleBottomPoint.x - getPaddingTop() / 2, mTriangleBottomPoint.y);
        mPath.lineTo(mTriangleBottomPoint.x, mTriangleBottomPoint.y - getPaddingTop() / 2);
        mPath.lineTo(mTriangleBottomPoint.x + getPaddingTop() / 2, mTriangleBottomPoint.y);
        mPath.close();
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawLeftTriangle(Canvas canvas) {
        if (getPaddingLeft() == 0) return;

        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        // Vertical base on the rectangle's left edge with the apex paddingLeft / 2 further left,
        // mirrored by drawRightTriangle().
        mPath.moveTo(mTriangleBottomPoint.x, mTriangleBottomPoint.y - getPaddingLeft() / 2);
        mPath.lineTo(mTriangleBottomPoint.x - getPaddingLeft() / 2, mTriangleBottomPoint.y);
        mPath.lineTo(mTriangleBottomPoint.x, mTriangleBottomPoint.y + getPaddingLeft() / 2);
        mPath.close();
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawRightTriangle(Canvas canvas) {
        int padding = getPaddingRight();
        if (padding == 0) return;

        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        mPath.moveTo(mTriangleBottomPoint.x, mTriangleBottomPoint.y - padding / 2);
        mPath.lineTo(mTriangleBottomPoint.x + padding / 2, mTriangleBottomPoint.y);
        mPath.lineTo(mTriangleBottomPoint.x, mTriangleBottomPoint.y + padding / 2);
        mPath.close();
        canvas.drawPath(mPath, mBorderPaint);
    }

    private void drawBottomTriangle(Canvas canvas) {
        int padding = getPaddingBottom();

        if (padding == 0) return;
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        // Same shape as the top pointer, flipped so the apex points down into the bottom padding.
        mPath.moveTo(mTriangleBottomPoint.x + padding / 2, mTriangleBottomPoint.y);
        mPath.lineTo(mTriangleBottomPoint.x, mTriangleBottomPoint.y + padding / 2);
        mPath.lineTo(mTriangleBottomPoint.x - padding / 2, mTriangleBottomPoint.y);
        mPath.close();
        canvas.drawPath(mPath, mBorderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The rectangle fills the view minus the padding, so the padding holds the shadow and the
        // pointer.
        mRect.left = getPaddingLeft();
        mRect.top = getPaddingTop();
        mRect.right = w - getPaddingRight();
        mRect.bottom = h - getPaddingBottom();

        // The base midpoint sits at the middle of the chosen rectangle edge before any offset.
        switch (mSide) {
            case 1:
                mTriangleBottomPoint.x = getPaddingLeft();
                mTriangleBottomPoint.y = h / 2;
                break;
            case 2:
                mTriangleBottomPoint.x = w / 2;
                mTriangleBottomPoint.y = getPaddingTop();
                break;
            case 3:
                mTriangleBottomPoint.x = w - getPaddingRight();
                mTriangleBottomPoint.y = h / 2;
                break;
            case 4:
                mTriangleBottomPoint.x = w / 2;
                mTriangleBottomPoint.y = h - getPaddingBottom();
                break;
        }

        // The offset is applied after the point is rebuilt, so each size change shifts it once
        // from the centered position.
        if (mOffset != 0) {
            setOffset();
        }
    }

    private int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 6 dp at density 1.75 is 10.5, and adding 0.5 gives 11.
        return (int) (dp * scale + 0.5f);
    }

    public int getmSide() {
        return mSide;
    }

    public void setmSide(int mSide) {
        this.mSide = mSide;
        // Recomputes the point for the new side from the current size, which also reapplies
        // mOffset.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setTrgOffset(int offset) {
        mOffset = offset;
        // Adds to the current point without rebuilding it, so two calls with 10 leave it 20 from
        // the center until the next onSizeChanged().
        setOffset();
        invalidate();
    }

    /**
     * Moves the point along its edge: vertically for left and right, horizontally for top and
     * bottom, with positive values going down or right.
     */
    private void setOffset() {
        switch (mSide) {
            case 1:
            case 3:
                mTriangleBottomPoint.y += mOffset;
                break;
            case 2:
            case 4:
                mTriangleBottomPoint.x += mOffset;
                break;
        }
    }
}
