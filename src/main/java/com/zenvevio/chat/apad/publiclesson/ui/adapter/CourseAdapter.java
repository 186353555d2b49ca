/*
 * Single-choice list of filter strings. The row at selectPosition is highlighted, and each
 * selection is reported through OnCourseSelectedListener. Row 0 is always reported with an empty
 * string instead of its text. Taps, resetPosition and setSelectedPosition all update the shared
 * selectPosition and then rebind the whole list to move the highlight. Rows are built with
 * GradeAdapter.GradeHolder, so onCreate and onBind must keep using that same type.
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

public class CourseAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted before any
     * tap.
     */
    private int selectPosition = 0;

    public CourseAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_lesson_filter_item, parent, false);
        // onBind casts to this same holder type, so changing one without the other throws
        // ClassCastException.
        return new GradeAdapter.GradeHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, final int realPosition, final String data) {

        final GradeAdapter.GradeHolder viewHolder = (GradeAdapter.GradeHolder) holder;
        viewHolder.tvContent.setText(data);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping row 3 stores 3 and reports (data, 3). Tapping row 0 reports
                // ("", 0). The full rebind then moves the highlight.
                selectPosition = realPosition;
                if (onCourseSelectedListener != null) {
                    if (realPosition == 0) {
                        onCourseSelectedListener.onSelected("", realPosition);
                    } else {

                        onCourseSelectedListener.onSelected(data, realPosition);
                    }
                }

                notifyDataSetChanged();
            }
        });

        // Both branches set color and selected state because recycled holders would otherwise keep
        // a stale highlight.
        if (selectPosition == realPosition) {
            viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.color_FF5D45));
            viewHolder.tvContent.setSelected(true);
        } else {
            viewHolder.tvContent.setSelected(false);
            viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.text_assit_title));
        }
    }

    //将选择的设置为默认
    public void resetPosition() {
        // Reports row 0 exactly as a tap on it would, with an empty value.
        selectPosition = 0;
        if (onCourseSelectedListener != null) {
            onCourseSelectedListener.onSelected("", 0);
        }
        notifyDataSetChanged();
    }

    //设置选中
    public void setSelectedPosition(int position){
        selectPosition = position;
        if (onCourseSelectedListener != null) {
            if(selectPosition == 0){
                onCourseSelectedListener.onSelected("", position);
            }else{
                // position must be inside mDatas, or get throws. Positions other than 0 are not
                // range-checked here.
                onCourseSelectedListener.onSelected(mDatas.get(position), position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * May be null. Every caller checks it before use, so selection still updates without a
     * listener.
     */
    public OnCourseSelectedListener onCourseSelectedListener;

    public void setOnCourseSelectedListener(OnCourseSelectedListener onCourseSelectedListener) {
        this.onCourseSelectedListener = onCourseSelectedListener;
    }

    public interface OnCourseSelectedListener {
        void onSelected(String gradeId, int position);
    }

    static
    class CourseHolder extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        /**
         * Passes null as the item view. onCreate builds GradeAdapter.GradeHolder instead, so rows
         * never come from this constructor.
         */
        protected CourseHolder() {
            super(null);
        }
    }
}
