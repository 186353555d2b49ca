/*
 * Lists lesson status messages, one single-TextView row per StatusBean. onCreate inflates the same
 * row layout for every view type, and onBind colours the text by the bean's numeric status and
 * then shows its message.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.StatusBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class LessonStatsListAdapter extends BaseRecyclerAdapter<StatusBean> {
    public LessonStatsListAdapter(Context context, List<StatusBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // context is inherited from BaseRecyclerAdapter; this class declares none of its own.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_lesson_status_item,
                parent,
                false
        );
        return new LessonStatusViewHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, StatusBean item) {
        LessonStatusViewHolder statusViewHolder = (LessonStatusViewHolder) holder;
        TextView statusTextView = statusViewHolder.statusTextView;

        // Status 1, 2 and 3 each map to one colour. Any other value leaves the view's current text
        // colour unchanged.
        if (item.getStatus() == 1) {
            statusTextView.setTextColor(context.getResources().getColor(R.color.color_DDDDDD));
        } else if (item.getStatus() == 2) {
            statusTextView.setTextColor(context.getResources().getColor(R.color.color_FF8989));
        } else if (item.getStatus() == 3) {
            statusTextView.setTextColor(context.getResources().getColor(R.color.color_FFD253));
        }
        // The message text is set for every status, including unmapped ones.
        statusTextView.setText(item.getMessage());
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class LessonStatusViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_status_name)
        TextView statusTextView;

        public LessonStatusViewHolder(View convertView) {
            super(convertView);
        }
    }
}
