/*
 * Binds the home news row: a two-column grid of news items plus a More link. Each bind builds a
 * new layout manager and a new HomeNewsRecyclerAdapter from the bean's list. White divider
 * decorations are added only once per recycler. Item taps pass the item id to the
 * ItemClickListener given at construction, and More taps call its getMore.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeNewsBean;
import com.zenvevio.chat.apad.home.ui.adapter.HomeNewsRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.HorizontalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

/**
 * 最新新鲜事儿
 */

public class HomeNewsBinder extends BaseItemBinder<HomeNewsBean, HomeNewsBinder.ViewHolder> {

    private Context context;
    /**
     * Checked before each call, so a null listener turns taps into no-ops.
     */
    private ItemClickListener listener;

    public HomeNewsBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.binder_home_news;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(HomeNewsBinder.ViewHolder holder, HomeNewsBean bean) {
        // A null bean leaves the grid and the More handler from any earlier bind in place.
        if (bean == null) {
            return;
        }

        // Two columns, vertical, not reversed; replaced on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        holder.rcyHomeNews.setLayoutManager(gridLayoutManager);
        // A recycled holder keeps its decorations, so adding them on each bind would stack
        // dividers and widen the gaps every time. The count check adds the pair only while the
        // recycler has none.
        if (holder.rcyHomeNews.getItemDecorationCount() == 0) {
            // The vertical and horizontal dividers both use white at the x5 size, giving matching
            // gaps between columns and between rows.
            VerticalDividerItemDecoration vertical_item_deration = new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x5))
                    .build();
            holder.rcyHomeNews.addItemDecoration(vertical_item_deration);
            HorizontalDividerItemDecoration horizontal_item_deration = new HorizontalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x5))
                    .build();
            holder.rcyHomeNews.addItemDecoration(horizontal_item_deration);
        }
        // A fresh adapter is built per bind on the bean's list itself, not on a copy.
        HomeNewsRecyclerAdapter homeNewsRecyclerAdapter = new HomeNewsRecyclerAdapter(context, bean.getCyvozoBbsBeanList(), new HomeNewsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onclick(int id) {
                if(listener!=null){
                    listener.onclick(id);
                }
            }
        });
        holder.rcyHomeNews.setAdapter(homeNewsRecyclerAdapter);
        holder.llHomeNewsMore.setOnClickListener((view1)->{
            if(listener!=null){
                listener.getMore();
            }
        });
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.rcy_home_news)
        BaseMultiTypeRecyclerView rcyHomeNews;
        @BindView(R.id.ll_home_news_more)
        LinearLayout llHomeNewsMore;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * onclick receives the id reported by the inner adapter, and getMore fires from the More link.
     */
    public interface ItemClickListener {
        void onclick(int id);

        void getMore();
    }
}
