package com.zenvevio.chat.apad.main.widget.guide.bean;

import android.graphics.RectF;
import android.view.View;

/**
 * A view the guide leaves uncovered, and the shape of the hole cut for it.
 */
public class HighlightArea {

    public static final int CIRCLE = 0;
    public static final int RECTANGLE = 1;
    public static final int OVAL = 2;
    /** Rectangle with slightly rounded corners. */
    public static final int ROUND_RECTANGLE = 3;
    /** Rectangle whose short sides are half circles. */
    public static final int CAPSULE = 4;

    public View mHightlightView;
    public int mShape;

    public HighlightArea(View view, int shape) {
        this.mHightlightView = view;
        this.mShape = shape;
    }

    /**
     * The view's bounds in screen coordinates.
     */
    public RectF getRectF() {
        int[] location = new int[2];
        mHightlightView.getLocationOnScreen(location);
        return new RectF(location[0], location[1],
                location[0] + mHightlightView.getWidth(), location[1] + mHightlightView.getHeight());
    }
}
