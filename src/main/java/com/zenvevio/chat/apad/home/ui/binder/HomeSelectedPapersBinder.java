/*
 * Renders the home-page selected-papers section from a HomeSelectedPapersBean: a two-column grid
 * of papers plus a more link. Each bind sets a new grid manager and adds white x5 dividers only
 * the first time. It then creates a new adapter over the item's paper list and rewires the more
 * link. Paper clicks and more clicks go to the ItemClickListener given at construction, and are
 * skipped when it is null.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.HomeSelectedPapersBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.ui.adapter.HomeSelectedPapersRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.HorizontalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

/**
 * 功能描述：精选试卷
 */
public class HomeSelectedPapersBinder extends BaseItemBinder<HomeSelectedPapersBean, HomeSelectedPapersBinder.ViewHolder> {
    private Context context;
    /**
     * May be null; both click paths check it.
     */
    private ItemClickListener listener;

    public HomeSelectedPapersBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeSelectedPapersBean item) {
        // A null item leaves the holder as an earlier bind left it.
        if (item==null){
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        holder.rcyHomePaper.setLayoutManager(gridLayoutManager);
        // Decorations survive rebinding on the same RecyclerView, so they are added only when none
        // exist. Otherwise each reuse would add another pair and widen the spacing.
        if (holder.rcyHomePaper.getItemDecorationCount() == 0) {
            VerticalDividerItemDecoration itemVerticalDecoration = new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x5))
                    .build();
            holder.rcyHomePaper.addItemDecoration(itemVerticalDecoration);
            HorizontalDividerItemDecoration itemHorizonalDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x5))
                    .build();
            holder.rcyHomePaper.addItemDecoration(itemHorizonalDecoration);
        }
        // The adapter takes the item's list as-is and a callback that forwards the clicked paper
        // bean. The new adapter replaces the old one on each bind.
        HomeSelectedPapersRecyclerAdapter adapter=new HomeSelectedPapersRecyclerAdapter(context, item.getSelectedPapersBeanList(), bean -> {
            if (listener!=null){
                listener.onclick(bean);
            }
        });
        holder.rcyHomePaper.setAdapter(adapter);
        holder.llHomePaperMore.setOnClickListener(v -> {
            if (listener!=null){
                listener.getMore();
            }
        });
    }

    /**
     * Only the grid and the more link are bound, and the layout must contain both ids.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rcy_home_paper)
        BaseMultiTypeRecyclerView rcyHomePaper;
        @BindView(R.id.ll_home_paper_more)
        LinearLayout llHomePaperMore;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.binder_home_selected_papers;
    }

    /**
     * onclick receives the clicked paper entry; getMore carries no data.
     */
    public interface ItemClickListener {
        void onclick(HomeIndexBean.SelectedPapersBean seletedPapersBean);
        void getMore();
    }
}
