/*
 * Lists the selected exam papers from the home index data as shadowed cards. Each card shows the
 * title, a star rating for difficulty, a viewed count and a question total, plus a detail link.
 * onCreate always inflates one item layout. onBind fills it and attaches a click handler that
 * hands the bound paper to the OnItemClickListener from the constructor. The handler does nothing
 * when that listener is null.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.widgets.RatingBar;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class HomeSelectedPapersRecyclerAdapter extends BaseRecyclerAdapter<HomeIndexBean.SelectedPapersBean> {


    /**
     * Receives taps on a card's detail text. It may be null, which is checked on each click.
     */
    private OnItemClickListener itemClickListener;

    public HomeSelectedPapersRecyclerAdapter(Context context, List<HomeIndexBean.SelectedPapersBean> list, OnItemClickListener itemClickListener) {
        super(context, list);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_home_papers_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, HomeIndexBean.SelectedPapersBean res) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvSelectedPaperTitle.setText(res.paperTitle);

        // Negative difficulty values become zero stars. For example, -1 shows as 0.0, while 0 and
        // higher go to the rating bar unchanged.
        if (res.degreeOfDifficulty >= 0) {

            viewHolder.rbSelectedPaperStar.setStar(res.degreeOfDifficulty);
        } else {
            viewHolder.rbSelectedPaperStar.setStar(0.0F);
        }


        // For example, viewNumber 35 gives "35人已查看" and questionAmount 20 gives "总题数：共20题".
        viewHolder.tvSelectedPaperViewedCount.setText(res.viewNumber + "人已查看");
        viewHolder.tvSelectedPaperTotalCount.setText("总题数：共" + res.questionAmount + "题");

        // Only the detail text is clickable, not the whole card. The handler passes along the bean
        // bound at this time.
        viewHolder.tvSelectedPaperToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onclick(res);
                }
            }
        });

        // The card gets the same shadow settings as the open-lesson cards: white and
        // color_11000000 colors, the x20 dimension twice, and two zeros. Here the colors are read
        // through Resources.getColor.
        ShadowDrawable.setShadowDrawable(viewHolder.itemFlHomePapers, context.getResources().getColor(R.color.color_FFFFFF),
                context.getResources().getDimensionPixelOffset(R.dimen.x20),
                context.getResources().getColor(R.color.color_11000000),
                context.getResources().getDimensionPixelOffset(R.dimen.x20),
                0, 0);
    }

    static class ViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_selected_paper_title)
        TextView tvSelectedPaperTitle;
        @BindView(R.id.tv_selected_paper_total_count)
        TextView tvSelectedPaperTotalCount;
        @BindView(R.id.tv_selected_paper_difficulty_des)
        TextView tvSelectedPaperDifficultyDes;
        @BindView(R.id.rb_selected_paper_star)
        RatingBar rbSelectedPaperStar;
        @BindView(R.id.tv_selected_paper_viewed_count)
        TextView tvSelectedPaperViewedCount;
        @BindView(R.id.tv_selected_paper_to_detail)
        TextView tvSelectedPaperToDetail;
        @BindView(R.id.item_fl_home_papers)
        FrameLayout itemFlHomePapers;


        ViewHolder(View view) {
            super(view);

        }

    }


    /**
     * Callback given the SelectedPapersBean whose detail text was tapped.
     */
    public interface OnItemClickListener {

        void onclick(HomeIndexBean.SelectedPapersBean bean);

    }
}
