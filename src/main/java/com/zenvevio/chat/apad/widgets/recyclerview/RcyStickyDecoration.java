/*
 * Spaces grid items by column slot and keeps a group header pinned above a RecyclerView by moving
 * and swapping the header view inside a separate container. The listener gives each position a
 * slot for the offsets, a group type for finding where groups begin, and the header view to show.
 * On each draw-over pass the first visible position picks the header, and a group start near the
 * top pushes the container up. The container height and its parent's top padding are cached, then
 * read again after each header swap.
 */
package com.zenvevio.chat.apad.widgets.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;

public class RcyStickyDecoration extends RecyclerView.ItemDecoration {
    private onDecorationDrawListener listener;
    /**
     * Gap in pixels; it stays 0 when no positive resource id is given, which makes every offset 0.
     */
    private int space=0;
    private int pos;
    private ViewGroup parentView;

    /**
     * getLocation returns 0 for no spacing, or 1, 2 or 3 to choose which sides get half the gap.
     */
    public interface onDecorationDrawListener {
        int getGroupType(int position);

        View getHeadView(int position);

        int getLocation(int position);
    }

    public RcyStickyDecoration(ViewGroup parentView, int spaceDimenRes, onDecorationDrawListener listener) {
        if (spaceDimenRes > 0) {
            // The int cast truncates the dimension, so 30.7 px becomes 30.
            space = (int) parentView.getResources().getDimension(spaceDimenRes);
        }
        this.parentView = parentView;
        this.listener = listener;
    }


    public static class Build {
        ViewGroup parentView;
        RcyStickyDecoration.onDecorationDrawListener listener;
        int spaceDimenRes = R.dimen.x30;

        public Build setSpaceDimenRes(int spaceDimenRes) {
            this.spaceDimenRes = spaceDimenRes;
            return this;
        }

        public Build setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Build setListener(onDecorationDrawListener listener) {
            this.listener = listener;
            return this;
        }

        public RcyStickyDecoration build() {
            if (parentView == null)
                throw new IllegalStateException("sticky parentView  required.");
            if (this.listener == null)
                throw new IllegalStateException("sticky listener  required.");
            return new RcyStickyDecoration(parentView, spaceDimenRes, listener);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parentView == null) {
            return;
        }
        // A view that is being removed can report -1, so it gets no offsets.
        pos = parent.getChildAdapterPosition(view);
        if (pos == -1) {
            return;
        }
        // Slot 1 gets half the gap on its right, slot 3 on its left and slot 2 on both sides. With
        // space 30 each half is 15, so neighbouring items end up 30 apart, and every nonzero slot
        // also gets the full gap below.
        int location = listener.getLocation(pos);
        if (location == 1) {
            outRect.right = space / 2;
        }
        if (location == 2) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
        if (location == 3) {
            outRect.left = space / 2;
        }
        if (location != 0)
            outRect.bottom = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * A height of 0 means the height and padding must be read again on the next pass.
     */
    private int mGroupHeight;
    private int paddingTop;
    private int firstIndex;
    private int top;

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = parent.getChildCount();
        boolean foundIsFirst = false;
        boolean firstSet = false;
        // An empty container gets the header for position 0 so there is something to measure.
        if (parentView.getChildCount() == 0) {
            parentView.addView(listener.getHeadView(0));
        }
        if (mGroupHeight == 0) {
            // The measured height is still 0 before the container's first layout, so the read
            // repeats on later passes until it is nonzero.
            mGroupHeight = parentView.getMeasuredHeight();
            paddingTop = ((ViewGroup) parentView.getParent()).getPaddingTop();
        }
        for (int i = 0; i < itemCount; i++) {
            View childView = parent.getChildAt(i);
            pos = parent.getChildAdapterPosition(childView);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first visible child with a position picks which header is shown.
            if (!firstSet) {
                firstIndex = pos;
                firstSet = true;
            }
            // 该View是否是组内的第一个View
            if (isFirstInGroup(pos)) {
                // With a header height of 60, top padding 10 and a group start 20 px down, Y
                // becomes -60 + 20 + 10 = -30.
                top = childView.getTop();
                // 当该View距离RecyclerView内容顶部的距离小
                // 于或等于高度（即组Header的高度）的话，需要对其进行推动
                if (top <= mGroupHeight && top >= 0) {
                    // top的取值范围为：[0,mGroupheight]
                    // 而 Y的取值范围为：[-mGroupHeight,0]（再加上paddingTop）
                    parentView.setY(-mGroupHeight + top + paddingTop);
                    foundIsFirst = true;
                    break;
                } else if (parentView.getY() < 0) {
                    parentView.setY(0 + paddingTop);
                    foundIsFirst = true;
                    break;
                } else {
                    // A group start that needs no push is noted, but the scan continues so a later
                    // group start can still push.
                    foundIsFirst = true;
                }
            }
        }
        // A new header goes in at index 1 and the height cache is cleared because its height may
        // differ; the old header at index 0 is then removed.
        View header = listener.getHeadView(firstIndex);
        if (header.getParent() != parentView) {
            parentView.addView(header, 1);
            mGroupHeight = 0;
        }
        if (parentView.getChildCount() > 1) {
            parentView.removeViewAt(0);
        }
        // With no group start among the visible children, Y is set to 0 without the top padding.
        if (!foundIsFirst) {
            parentView.setY(0);
        }
    }

    /**
     * Position 0 has no predecessor, so it never starts a group; any other position starts one
     * when its group type differs from the previous one.
     */
    private boolean isFirstInGroup(int position) {
        if(position==0)
            return false;
        else {
            boolean group = listener.getGroupType(position - 1) != listener.getGroupType(position);
            return (group);
        }
    }
}
