/*
 * Lets the user pull the content sideways to reveal a header at either edge and trigger a refresh.
 * onInterceptTouchEvent claims a horizontal drag once it passes the touch slop, provided that side
 * has a header and the content cannot scroll further that way. onTouchEvent then turns finger
 * movement into offset. applyOffset moves the content and both headers by that offset. On release,
 * a pull of at least the header's width animates the header fully into view and fires the
 * callbacks; a shorter pull springs back. The fields offset, activeSide, dragging and refreshing
 * carry the state between these steps, and the animator clears activeSide and hides the headers
 * once it is back at rest.
 */
package com.zenvevio.chat.apad.widgets.horizontalRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh sideways: the content (the first child) can be pulled right past its start to
 * refresh on the left, or left past its end to refresh on the right (load more). A header sits
 * beyond each edge and follows the pull; released past its width, it stays shown and the callback
 * runs until onRefreshComplete.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Pulling moves the content by this share of the finger's way. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Minimum horizontal travel from downX, in pixels, before a drag is claimed.
     */
    private final int touchSlop;
    /**
     * Indexed by LEFT and RIGHT; a null slot means pulling toward that side is never intercepted.
     */
    private final RefreshHeader[] headers = new RefreshHeader[2];
    /**
     * The views the headers created; they are kept so a replaced header can be removed and so
     * content() can skip them.
     */
    private final View[] headerViews = new View[2];
    private RefreshCallBack refreshCallback;
    private View content;
    private float downX;
    private float lastX;
    private boolean dragging;
    /** Which edge is pulled or refreshing (LEFT or RIGHT), -1 for none. */
    private int activeSide = -1;
    private boolean refreshing;
    private boolean readyToRelease;
    /**
     * Current translation in pixels: positive while the left header is out, negative for the right
     * one, and zero at rest.
     */
    private float offset;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        this.refreshCallback = callback;
    }

    /**
     * @param side LEFT (0) or RIGHT (1)
     */
    public void setRefreshHeader(RefreshHeader header, int side) {
        // Removing the old view keeps at most one header child per side.
        if (headerViews[side] != null) {
            removeView(headerViews[side]);
        }
        headers[side] = header;
        View view = header.getView(this);
        headerViews[side] = view;
        // The header takes the full height at its edge; applyOffset then shifts it out by its own
        // width.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL | (side == LEFT ? Gravity.START : Gravity.END));
        addView(view, params);
        view.setVisibility(INVISIBLE);
    }

    /**
     * Clearing refreshing lets new drags be intercepted and lets the animator hide the headers
     * once it reaches 0.
     */
    public void onRefreshComplete() {
        refreshing = false;
        animateTo(0);
    }

    /**
     * Caches the first child that is not a header view; it stays null, and is looked up again,
     * until such a child exists.
     */
    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerViews[LEFT] && child != headerViews[RIGHT]) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Translations are reapplied after layout because the headers' widths, which place them
        // off-screen, are only known then.
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new pull is claimed while a refresh is showing or when there is no content.
        if (refreshing || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Example: with a slop of 8, a move 12 px right starts a LEFT drag only if the
                // content is already at its start; otherwise the child keeps the gesture.
                if (Math.abs(dx) > touchSlop) {
                    if (dx > 0 && headers[LEFT] != null && !content.canScrollHorizontally(-1)) {
                        startDrag(LEFT, ev.getX());
                    } else if (dx < 0 && headers[RIGHT] != null && !content.canScrollHorizontally(1)) {
                        startDrag(RIGHT, ev.getX());
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * lastX is taken from the current position, not from downX, so the slop distance is not added
     * to offset.
     */
    private void startDrag(int side, float x) {
        dragging = true;
        activeSide = side;
        lastX = x;
        readyToRelease = false;
        View header = headerViews[side];
        header.setVisibility(VISIBLE);
        headers[side].onStart(header.getWidth(), header);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: a 40 px finger move changes offset by 20.
                float delta = (ev.getX() - lastX) * DRAG_RATE;
                lastX = ev.getX();
                // Clamping keeps the offset on the active side's sign, so pulling back past the
                // rest position stops at 0 instead of revealing the other header.
                offset = activeSide == LEFT ? Math.max(0, offset + delta) : Math.min(0, offset + delta);
                applyOffset();
                View header = headerViews[activeSide];
                // Floor of 1 avoids dividing by zero before the header has been measured.
                float width = Math.max(1, header.getWidth());
                float pulled = Math.abs(offset);
                headers[activeSide].onDragging(pulled / width, pulled, header);
                // onReadyToRelease fires once per crossing of the width; dropping back below it
                // re-arms it.
                if (!readyToRelease && pulled >= width) {
                    readyToRelease = true;
                    headers[activeSide].onReadyToRelease(header);
                } else if (pulled < width) {
                    readyToRelease = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                View active = headerViews[activeSide];
                // The width > 0 test stops an unmeasured header from making any pull count as a
                // refresh.
                if (Math.abs(offset) >= active.getWidth() && active.getWidth() > 0) {
                    refreshing = true;
                    // Example: a left header 120 px wide animates the offset to 120, so the header
                    // sits fully in the gap; on the right side the target is -120.
                    animateTo(activeSide == LEFT ? active.getWidth() : -active.getWidth());
                    headers[activeSide].onRefreshing(active);
                    if (refreshCallback != null) {
                        if (activeSide == LEFT) {
                            refreshCallback.onLeftRefreshing();
                        } else {
                            refreshCallback.onRightRefreshing();
                        }
                    }
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Runs 200 ms from the current offset; each frame moves the views by calling applyOffset.
     */
    private void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            applyOffset();
            // The final frame equals the target exactly, so an animation to 0 ends here, unless a
            // refresh is still showing.
            if (offset == 0 && !refreshing) {
                for (View view : headerViews) {
                    if (view != null) {
                        view.setVisibility(INVISIBLE);
                    }
                }
                activeSide = -1;
            }
        });
        animator.start();
    }

    /**
     * Example: with a left header 120 px wide, offset 0 puts it at -120, fully outside the layout,
     * and offset 120 puts it at 0; the right header mirrors this.
     */
    private void applyOffset() {
        if (content() != null) {
            content.setTranslationX(offset);
        }
        if (headerViews[LEFT] != null) {
            headerViews[LEFT].setTranslationX(offset - headerViews[LEFT].getWidth());
        }
        if (headerViews[RIGHT] != null) {
            headerViews[RIGHT].setTranslationX(offset + headerViews[RIGHT].getWidth());
        }
    }
}
