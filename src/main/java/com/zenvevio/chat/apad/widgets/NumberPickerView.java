package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A vertical wheel of text rows: SHOWN_COUNT rows are visible, the middle one is the value. Drag
 * or fling it; it always comes to rest on a row.
 */
public class NumberPickerView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    private static final int SHOWN_COUNT = 3;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private OnValueChangeListener valueChangeListener;
    private OnScrollListener scrollListener;

    private String[] values = new String[0];
    private int value;
    /** Scroll position in pixels: row i is in the middle at i * rowHeight. */
    private int offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private int scrollState = SCROLL_STATE_IDLE;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Replaces the rows; the value moves back into range (to the last row when it was past it).
     */
    public void refreshByNewDisplayedValues(String[] newValues) {
        scroller.forceFinished(true);
        values = newValues == null ? new String[0] : newValues;
        value = Math.max(0, Math.min(value, values.length - 1));
        offset = value * rowHeight();
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /**
     * Selects a row without telling the value listener.
     */
    public void setValue(int newValue) {
        if (values.length == 0) {
            return;
        }
        scroller.forceFinished(true);
        value = Math.max(0, Math.min(newValue, values.length - 1));
        offset = value * rowHeight();
        invalidate();
    }

    public String getContentByCurrValue() {
        return value >= 0 && value < values.length ? values[value] : null;
    }

    private int rowHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h / SHOWN_COUNT : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offset = value * rowHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(row * 3, widthMeasureSpec),
                resolveSize(row * SHOWN_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < values.length; i++) {
            float y = centerY + i * row - offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            boolean selected = Math.abs(y - centerY) < row / 2f;
            textPaint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawText(values[i], x, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - row / 2f, getWidth(), centerY - row / 2f, dividerPaint);
        canvas.drawLine(0, centerY + row / 2f, getWidth(), centerY + row / 2f, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    scrollTo(offset + (int) (lastY - event.getY()));
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on a row above or below the middle selects that row.
                    float centerY = getHeight() / 2f;
                    int rows = Math.round((event.getY() - centerY) / rowHeight());
                    smoothScrollTo((Math.round(offset / (float) rowHeight()) + rows) * rowHeight());
                } else if (Math.abs(velocity) > minFling) {
                    setScrollState(SCROLL_STATE_FLING);
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, (values.length - 1) * rowHeight());
                    invalidate();
                } else {
                    smoothScrollTo(Math.round(offset / (float) rowHeight()) * rowHeight());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, (values.length - 1) * rowHeight()));
        invalidate();
    }

    private void smoothScrollTo(int target) {
        target = Math.max(0, Math.min(target, (values.length - 1) * rowHeight()));
        scroller.startScroll(0, offset, 0, target - offset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (dragging || scrollState == SCROLL_STATE_FLING || offset % rowHeight() != 0) {
            int row = rowHeight();
            int target = Math.round(offset / (float) row) * row;
            if (target != offset && !isTouching()) {
                smoothScrollTo(target);
                return;
            }
        }
        if (!isTouching()) {
            settle();
        }
    }

    private boolean isTouching() {
        return velocityTracker != null;
    }

    private void settle() {
        dragging = false;
        int newValue = Math.max(0, Math.min(Math.round(offset / (float) rowHeight()), values.length - 1));
        if (newValue != value) {
            int old = value;
            value = newValue;
            if (valueChangeListener != null) {
                valueChangeListener.onValueChange(this, old, newValue);
            }
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChange(this, state);
            }
        }
    }
}
