/*
 * Adds spacing around grid items according to the column slot that getLocation returns for each
 * position, using the same 1/2/3 side scheme as the sticky header decoration.
 */
package com.zenvevio.chat.apad.widgets.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;

public class RecyclerViewSimpleItemDecoration extends RecyclerView.ItemDecoration {
    private int space=0;
    private int pos;

    public RecyclerViewSimpleItemDecoration(Context context, int spaceDimenRes) {
        // The pixel offset truncates the dimension to an int.
        space = context.getResources().getDimensionPixelOffset(spaceDimenRes);
    }

    public RecyclerViewSimpleItemDecoration(Context context) {
        this(context, R.dimen.x30);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        pos = parent.getChildAdapterPosition(view);
        if (pos == -1) {
            return;
        }
        int location = getLocation(pos);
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
        // Slot 0 adds no gap of its own and defers to the base class.
        if (location == 0) {
            super.getItemOffsets(outRect, view, parent, state);
        }

    }

    /**
     * Always 0 here, so spacing appears only when a subclass returns slot 1, 2 or 3.
     */
    public int getLocation(int position) {
        return 0;
    }
}
