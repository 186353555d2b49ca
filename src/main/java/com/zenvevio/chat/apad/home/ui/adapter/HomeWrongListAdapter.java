/*
 * Shows wrong-book items in a list. Each row gets a knowledge name, a label, a picture, and either
 * a question count or a reviewed icon. onCreate inflates one row layout for every view type, and
 * onBind fills it from the bean at that position. A row is tappable only when it has questions,
 * and a tap hands its bean to the listener given to the constructor.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.WrongBookQuestionsBean;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 入口页错题本和知识点薄弱的列表
 */
public class HomeWrongListAdapter extends BaseRecyclerAdapter<WrongBookQuestionsBean> {

    /**
     * May be null, in which case taps on rows with questions do nothing.
     */
    private OnItemClickListener itemClickListener;

    public HomeWrongListAdapter(Context context, List<WrongBookQuestionsBean> datas, OnItemClickListener itemClickListener) {
        super(context, datas);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing the parent lets layout params resolve, while false leaves attaching the row to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_home_wrong_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, WrongBookQuestionsBean bean) {

        // The cast holds because onCreate returns this ViewHolder for every view type.
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvWrongBookTitle.setText(bean.getKnowledgeName());
        viewHolder.tvWrongBookSubject.setText(bean.getLabelText());
        ImageLoader.getInstance().loadImage(bean.getPicUrl(), viewHolder.ivWrongBook);

        //根据抽查数量 数量大于0 显示题数并可点击，否则显示已复习图标
        if (bean.getQuestionAmount() <= 0) {
            viewHolder.tvWrongBookNumber.setVisibility(View.GONE);
            viewHolder.tvWrongBookReviewed.setVisibility(View.VISIBLE);
            // Holders are recycled, so a row that once had questions would otherwise keep its old
            // listener. That listener would report the earlier bean.
            viewHolder.wrongBookListBg.setOnClickListener(null);

        } else {
            viewHolder.tvWrongBookNumber.setVisibility(View.VISIBLE);
            viewHolder.tvWrongBookReviewed.setVisibility(View.GONE);
            // For example, an amount of 5 shows "5题".
            viewHolder.tvWrongBookNumber.setText(bean.getQuestionAmount() + "题");

            // The listener captures the bean bound now, so a tap reports this row's data even
            // after scrolling.
            viewHolder.wrongBookListBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onclick(bean);
                    }
                }
            });

        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_wrong_book)
        ImageView ivWrongBook;
        @BindView(R.id.tv_wrong_book_subject)
        TextView tvWrongBookSubject;
        @BindView(R.id.tv_wrong_book_title)
        TextView tvWrongBookTitle;
        @BindView(R.id.tv_wrong_book_number)
        WHDrawableTextView tvWrongBookNumber;
        @BindView(R.id.tv_wrong_book_reviewed)
        ImageView tvWrongBookReviewed;
        @BindView(R.id.wrong_book_list_bg)
        TextView wrongBookListBg;

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the bean of a tapped row whose question amount is above zero.
     */
    public interface OnItemClickListener {

        void onclick(WrongBookQuestionsBean bean);

    }

}
