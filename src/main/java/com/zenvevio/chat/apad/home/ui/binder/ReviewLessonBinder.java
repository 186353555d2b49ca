/*
 * Fills the home screen's review card from an EndedInfoBean. The card holds a horizontal list that
 * shows at most four ended lessons through a HomeReviewAdapter, plus a "more" row. The "more"
 * click goes to the ItemClickListener passed to the constructor, and that same listener is handed
 * to the adapter for its item clicks.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.ui.adapter.HomeReviewAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReviewLessonBinder extends BaseItemBinder<HomeIndexBean.EndedInfoBean, ReviewLessonBinder.ViewHolder> {
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rcy_home_review)
        BaseMultiTypeRecyclerView rcyHomeReview;
        @BindView(R.id.ll_home_review_lesson_more)
        LinearLayout llHomeReviewLessonMore;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * May be null. The "more" click checks it before use, and it is also passed on to each new
     * adapter as it is.
     */
    private ItemClickListener listener;
    private Context context;

    public ReviewLessonBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeIndexBean.EndedInfoBean item) {
        if (item == null)
            return;
        // A new horizontal layout manager is set on every bind.
        holder.rcyHomeReview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The holder is reused across binds, so the divider is added only while the list has no
        // decoration; adding one on every bind would stack the spacing.
        if (holder.rcyHomeReview.getItemDecorationCount() == 0) {
            VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x20))
                    .build();
            holder.rcyHomeReview.addItemDecoration(divider);
        }
        List<HomeIndexBean.EndedInfoBean.EndedListBean> endedListBeans = new ArrayList<>();
        // At most the first four ended lessons are copied. A missing or shorter list yields
        // fewer entries.
        for (int j = 0; item.getEndedList() != null && j < Math.min(4, item.getEndedList().size()); j++) {
            // j always equals the list's current size here, so each insert goes at the end and the
            // source order is kept.
            endedListBeans.add(j, item.getEndedList().get(j));
        }
        // A new adapter over the copied list is set on every bind, replacing the previous one.
        HomeReviewAdapter adapter = new HomeReviewAdapter(context, endedListBeans, listener);
        holder.rcyHomeReview.setAdapter(adapter);
        holder.llHomeReviewLessonMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.getMore();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_home_review;
    }

    /**
     * This class never calls onclick itself; it only passes the listener to HomeReviewAdapter
     * along with the copied lessons.
     */
    public interface ItemClickListener {
        void getMore();

        void onclick(int pos, HomeIndexBean.EndedInfoBean.EndedListBean item);
    }

}
