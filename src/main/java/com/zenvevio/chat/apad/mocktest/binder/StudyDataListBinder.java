/*
 * Renders one StudyDataListBean.DataBean, a book with a title and cover, as a tappable row in a
 * multi-type list. Creating a holder only wraps the view. Binding sets the title, starts the cover
 * load through the shared ImageLoader and attaches a click handler that hands the same bean to the
 * ItemClickListener given at construction.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class StudyDataListBinder extends BaseItemBinder<StudyDataListBean.DataBean, StudyDataListBinder.ViewHolder> {

    private Context context;
    private ItemClickListener listener;

    public StudyDataListBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, StudyDataListBean.DataBean item) {
        holder.tvStudyDataListTitle.setText(item.bookName);
        ImageLoader.getInstance().loadRoundImage(item.cover,13,holder.ivStudyDataListCover);
        // This replaces the handler a recycled holder already had, so a tap always reports the
        // bean now shown. A null listener makes taps no-ops.
        holder.llStudyDataList.setOnClickListener(view -> {
            if(listener != null){
                listener.showDetail(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_study_data_list;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_study_data_list_cover)
        ImageView ivStudyDataListCover;
        @BindView(R.id.tv_study_data_list_title)
        TextView tvStudyDataListTitle;
        @BindView(R.id.ll_study_data_list)
        LinearLayout llStudyDataList;

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Single callback that receives the bound DataBean of the tapped row.
     */
    public interface ItemClickListener{
        void showDetail(StudyDataListBean.DataBean item);
    }
}
