/*
 * Shows a list of grade strings as rows, one of which is highlighted at a time. The chosen index
 * lives in selectPosition. A row click, setSelectedPosition or resetPosition updates it, reports
 * the grade and index to the registered listener, and then redraws the list. During that redraw,
 * onBind recolours the old and the new selection.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class GradeAdapter extends BaseRecyclerAdapter<String> {
    public interface OnGradeSelectedListener {

        void onSelected(String grade, int position);
    }

    public OnGradeSelectedListener getOnGradeSelectedListener() {
        return onGradeSelectedListener;
    }

    public void setOnGradeSelectedListener(OnGradeSelectedListener onGradeSelectedListener) {
        this.onGradeSelectedListener = onGradeSelectedListener;
    }

    /**
     * Public as well as reachable through the getter and setter; while it is null, selections are
     * only shown, not reported.
     */
    public OnGradeSelectedListener onGradeSelectedListener;

    /**
     * Starts at 0, so the first row is highlighted before any click, although no listener call is
     * made at construction.
     */
    private int selectPosition = 0;

    public GradeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.public_lesson_filter_item, parent, false);
        return new GradeHolder(view);
    }

    @Override
    public void onBind(final BaseViewHolder holder, final int realPosition, final String data) {
        final GradeHolder gradeHolder = (GradeHolder) holder;
        gradeHolder.tvContent.setText(data);
        gradeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured at bind time before the redraw, so that the
                // rebinding pass highlights this row and clears the previous one.
                selectPosition = realPosition;
                if (onGradeSelectedListener != null) {
                    onGradeSelectedListener.onSelected(data, realPosition);
                }
                notifyDataSetChanged();
            }
        });
        // Both branches set colour and selected state because holders are recycled; a row skipped
        // here would keep the look of the row it last showed.
        if (selectPosition == realPosition) {
            gradeHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_FF5D45));
            ((GradeHolder) holder).tvContent.setSelected(true);
        }else{
            ((GradeHolder) holder).tvContent.setSelected(false);
            gradeHolder.tvContent.setTextColor(context.getResources().getColor(R.color.text_assit_title));
        }
    }

    public void setSelectedPosition(int position) {
        selectPosition = position;
        // The size check only guards against an empty list; a position outside 0..size-1 on a
        // non-empty list still makes get throw.
        if (onGradeSelectedListener != null && mDatas != null && mDatas.size() > 0) {
            onGradeSelectedListener.onSelected(mDatas.get(position), position);
        }
        notifyDataSetChanged();
    }

    public void resetPosition() {
        selectPosition = 0;
        if (onGradeSelectedListener != null && mDatas != null && mDatas.size() > 0) {
            onGradeSelectedListener.onSelected(mDatas.get(0), 0);
        }
        notifyDataSetChanged();
    }

    static class GradeHolder extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        public GradeHolder(View view) {
            super(view);
        }
    }
}
