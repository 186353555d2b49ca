/*
 * Reserves space after each item but the last in getItemOffsets and paints that same space in
 * onDraw, so both position checks must stay alike. A self-typed Builder collects colour and size,
 * and the subclasses' builders hand it to this constructor, which copies the values.
 */
package com.zenvevio.chat.library.widgets.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured divider of a given thickness after every item but the last, below it (horizontal
 * lines) or to its right (vertical lines).
 */
abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Pixels; the builder's default is 1.
     */
    private final int size;
    private final boolean horizontal;

    DividerItemDecoration(Builder<?> builder, boolean horizontal) {
        this.paint.setColor(builder.color);
        this.size = builder.size;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get the gap and 4 does not; NO_POSITION is a
        // view with no known adapter position, such as one being removed.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (horizontal) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            if (horizontal) {
                // Fills exactly the gap set by getItemOffsets under the child, across its width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    /**
     * B is the subclass builder, so chained calls keep returning it and build() stays callable;
     * the casts rely on each subclass passing itself as B.
     */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B>> {
        private final Context context;
        /**
         * 0 unless set, which draws a fully transparent line.
         */
        private int color;
        private int size = 1;

        Builder(Context context) {
            this.context = context;
        }

        public B color(int color) {
            this.color = color;
            return (B) this;
        }

        public B colorResId(int colorResId) {
            // Resolved at once through the builder's context.
            this.color = context.getResources().getColor(colorResId);
            return (B) this;
        }

        public B size(int size) {
            this.size = size;
            return (B) this;
        }
    }
}
