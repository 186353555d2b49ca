/*
 * Shows a reading-history entry as a row with a cover, the book title and the last chapter read,
 * and reports row taps to an ItemClickListener. onCreateViewHolder wraps the row view.
 * onBindViewHolder copies one StudyDataHistoryBean into the holder, and the listener from the
 * constructor receives the tapped bean.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataHistoryBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class StudyDataHistoryBinder extends BaseItemBinder<StudyDataHistoryBean, StudyDataHistoryBinder.ViewHolder> {

    private Context context;
    private ItemClickListener listener;

    public StudyDataHistoryBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final StudyDataHistoryBean item) {
        // The cover URL goes through the shared ImageLoader instance into the holder's cover view.
        ImageLoader.getInstance().loadRoundImage(item.cover,13,holder.ivStudyDataHistoryCover);
        holder.tvStudyDataHistoryTitle.setText(item.bookName);
        // Puts a fixed "last read:" label in front of the chapter name; string concatenation turns
        // a null chapterName into the text "null".
        holder.tvStudyDataHistorySubTitle.setText("上次读到："+item.chapterName);
        // The listener is set again on each bind, so a recycled row captures the current item and
        // not the one it showed before. With no listener, a tap does nothing.
        holder.rlHistoryItem.setOnClickListener(view -> {
            if(listener != null){
                listener.showDetail(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_study_data_history;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_study_data_history_cover)
        ImageView ivStudyDataHistoryCover;
        @BindView(R.id.tv_study_data_history_title)
        TextView tvStudyDataHistoryTitle;
        @BindView(R.id.tv_study_data_history_sub_title)
        TextView tvStudyDataHistorySubTitle;
        @BindView(R.id.rl_history_item)
        RelativeLayout rlHistoryItem;

        ViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemClickListener{
        void showDetail(StudyDataHistoryBean item);
    }
}
