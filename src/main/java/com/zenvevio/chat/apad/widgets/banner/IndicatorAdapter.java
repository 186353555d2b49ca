/*
 * Supplies one dot view per banner page and styles each dot on bind by whether its position equals
 * selectIndex. setSelectIndex rebinds only the old and new dots.
 */
package com.zenvevio.chat.apad.widgets.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The banner's page dots: one per page, the current one long and dark.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0x33000000;

    private final int count;
    private final int dotSize;
    private int selectIndex;

    public IndicatorAdapter(Context context, int count) {
        this.count = count;
        // 6dp in pixels, e.g. 12px at density 2.
        this.dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setSelectIndex(int index) {
        // Only the previous and new dots change look, so only those two positions are rebound, and
        // nothing happens when the index is unchanged.
        if (index != selectIndex) {
            int old = selectIndex;
            selectIndex = index;
            notifyItemChanged(old);
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = new View(parent.getContext());
        return new RecyclerView.ViewHolder(dot) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean selected = position == selectIndex;
        // Params and background are rebuilt on every bind because recycled holders keep the
        // previous position's look. At 12px the selected dot is 24x12, the others 12x12, each with
        // 6px side margins.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(selected ? dotSize * 2 : dotSize, dotSize);
        params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
        holder.itemView.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        // A radius of half the dot height turns the dot into a circle, or a pill when it is
        // selected.
        shape.setCornerRadius(dotSize / 2f);
        shape.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        holder.itemView.setBackground(shape);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
