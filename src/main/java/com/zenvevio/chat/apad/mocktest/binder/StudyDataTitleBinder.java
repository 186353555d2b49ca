/*
 * Renders a section header row with a title and two optional entries, history and bookshelf, whose
 * taps go to an ItemClickListener. The bean's isShowSubMenu flag shows or hides both entries
 * together. Each bind re-attaches both click handlers.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataTitleBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class StudyDataTitleBinder extends BaseItemBinder<StudyDataTitleBean, StudyDataTitleBinder.ViewHolder> {

    private Context context;
    private ItemClickListener listener;

    public StudyDataTitleBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, StudyDataTitleBean item) {
        holder.tvStudyDataTitle.setText(item.title);

        // GONE rather than INVISIBLE, so hidden entries take no space in the header. Both entries
        // follow the one flag, so one cannot appear without the other.
        holder.llStudyDataHistoryTitle.setVisibility(item.isShowSubMenu?View.VISIBLE:View.GONE);
        holder.llStudyDataBookshelf.setVisibility(item.isShowSubMenu?View.VISIBLE:View.GONE);

        // Handlers are set even while the entries are hidden; a null listener turns both into
        // no-ops.
        holder.llStudyDataHistoryTitle.setOnClickListener(view -> {
            if(listener != null){
                listener.showHistory();
            }
        });

        holder.llStudyDataBookshelf.setOnClickListener(view -> {
            if(listener != null){
                listener.scanBookshelf();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_study_data_title;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_study_data_title)
        TextView tvStudyDataTitle;
        @BindView(R.id.ll_study_data_history_title)
        LinearLayout llStudyDataHistoryTitle;
        @BindView(R.id.ll_study_data_bookshelf)
        LinearLayout llStudyDataBookshelf;

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * showHistory fires from the history entry and scanBookshelf from the bookshelf entry; neither
     * receives the bound bean.
     */
    public interface ItemClickListener{
        void showHistory();
        void scanBookshelf();
    }
}
