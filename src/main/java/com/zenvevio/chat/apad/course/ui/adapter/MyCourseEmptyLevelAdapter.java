/*
 * Shows a list of strings, one per row, each placed in the single text view of an inflated
 * empty-state level row.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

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

public class MyCourseEmptyLevelAdapter extends BaseRecyclerAdapter<String> {
    private Context context;


    /**
     * The base adapter receives the list; context is kept here only for inflation.
     */
    public MyCourseEmptyLevelAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public MyCourseAllHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_my_course_empty_level, parent, false);
        return new MyCourseAllHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder baseHolder, int position, String item) {
        // This cast depends on onCreate always returning this holder type.
        MyCourseAllHolder holder = (MyCourseAllHolder) baseHolder;
        // Each row simply shows its string; no formatting or fallback is applied.
        holder.tvLevelIntro.setText(item);
    }



    static class MyCourseAllHolder extends BaseViewHolder {
        @BindView(R.id.tv_level_intro)
        TextView tvLevelIntro;

        /**
         * The base constructor is relied on to bind tvLevelIntro before onBind uses it.
         */
        MyCourseAllHolder(View itemView) {
            super(itemView);
        }
    }
}
