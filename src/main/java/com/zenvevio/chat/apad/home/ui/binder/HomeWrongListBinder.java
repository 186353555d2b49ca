/*
 * Renders the home-page wrong-question section from a HomeWrongListBean: a fixed title, a
 * three-column grid of questions and a more link. Each bind sets the title text and a new
 * three-column grid manager. It adds column dividers the first time only, builds a new adapter
 * over the item's question list, and sets the more link's handler. Clicks go to the
 * ItemClickListener given at construction and are dropped when it is null.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.HomeWrongListBean;
import com.zenvevio.chat.apad.course.model.bean.WrongBookQuestionsBean;
import com.zenvevio.chat.apad.home.ui.adapter.HomeWrongListAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

/**
 * 功能描述：错题本
 */
public class HomeWrongListBinder extends BaseItemBinder<HomeWrongListBean, HomeWrongListBinder.ViewHolder> {
    private Context context;
    private ItemClickListener listener;

    public HomeWrongListBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeWrongListBean item) {
        // A null item leaves the holder with whatever an earlier bind set.
        if (item == null) {
            return;
        }
        // The title is fixed text, not taken from the item.
        holder.moduleTitle.setText("错题本");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        holder.rcyHomeWrongBook.setLayoutManager(gridLayoutManager);
        // Only a vertical x24 divider is added, and only when the RecyclerView has none, because
        // decorations stay across binds.
        if (holder.rcyHomeWrongBook.getItemDecorationCount() == 0) {
            VerticalDividerItemDecoration itemVerticalDecoration = new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x24))
                    .build();
            holder.rcyHomeWrongBook.addItemDecoration(itemVerticalDecoration);
        }
        // The adapter callback forwards the clicked question bean unchanged; the new adapter
        // replaces the old one.
        HomeWrongListAdapter adapter = new HomeWrongListAdapter(context, item.getWrongBookQuestionsBean(), wrongBookQuestionsBean -> {
            if (listener != null) {
                listener.onclick(wrongBookQuestionsBean);
            }
        });
        holder.rcyHomeWrongBook.setAdapter(adapter);
        holder.llModuleMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.getMore();
            }
        });
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rcy_home_wrong_book)
        BaseMultiTypeRecyclerView rcyHomeWrongBook;

        @BindView(R.id.module_title)
        TextView moduleTitle;

        @BindView(R.id.ll_home_module_more)
        LinearLayout llModuleMore;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.binder_home_wrong_book_papers;
    }

    /**
     * onclick receives the clicked question bean; getMore carries no data.
     */
    public interface ItemClickListener {
        void onclick(WrongBookQuestionsBean wrongBookQuestionsBean);

        void getMore();
    }
}
