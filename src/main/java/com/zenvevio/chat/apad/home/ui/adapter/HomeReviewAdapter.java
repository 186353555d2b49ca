/*
 * Shows ended lessons from the home index data as a one-type list of review cards. onCreate always
 * inflates the same row layout. onBind fills the row with a rounded cover, key point, subject and
 * a start-time line, then wires a click on the row to the listener given at construction. A null
 * listener turns clicks into no-ops.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.ui.binder.ReviewLessonBinder;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class HomeReviewAdapter extends BaseRecyclerAdapter<HomeIndexBean.EndedInfoBean.EndedListBean> {


    /**
     * Optional callback. Null is accepted and checked at click time, not at construction.
     */
    private final ReviewLessonBinder.ItemClickListener listener;

    public HomeReviewAdapter(Context context, List<HomeIndexBean.EndedInfoBean.EndedListBean> list, ReviewLessonBinder.ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }


    @Override
    public ReviewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_home_review, parent, false);
        return new ReviewHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, HomeIndexBean.EndedInfoBean.EndedListBean res) {

        ReviewHolder reviewHolder = (ReviewHolder) holder;

        ImageLoader.getInstance().loadRoundImage(res.getCourseCoverUrl(), 5, reviewHolder.ivHomeReviewCourseIcon);

        reviewHolder.tvHomeReviewCourseName.setText(res.getKeyPoint());
        reviewHolder.tvHomeReviewSubject.setText(res.getSubject());
        // A start time of 0 means no time to show. The date is then made INVISIBLE, which keeps
        // its space so row heights stay equal.
        if (res.getStartTime() != 0) {
            reviewHolder.tvHomeReviewCourseDate.setVisibility(View.VISIBLE);
            // The text joins three parts of the same timestamp with single spaces: the date in the
            // month-day pattern, the weekday, and the time in the time pattern.
            reviewHolder.tvHomeReviewCourseDate.setText(TimeUtils.getTime(res.getStartTime(), TimeUtils.DATE_FORMAT_DATE_CHINESE_MONTH_DAY) + " " + TimeUtils.getWeek(res.getStartTime()) + " " + TimeUtils.getTime(res.getStartTime(), TimeUtils.DATE_FORMAT_TIME));
        } else {
            // Visibility is set in both branches because holders are reused. Otherwise, a row
            // without a time could keep the visible date of an earlier row.
            reviewHolder.tvHomeReviewCourseDate.setVisibility(View.INVISIBLE);
        }

        // The lambda captures this bind's position and bean. A click therefore reports the values
        // from the row's most recent bind.
        reviewHolder.itemLlHomeReviewLesson.setOnClickListener(v -> {
            if (listener != null) {
                listener.onclick(position, res);
            }
        });

    }

    static class ReviewHolder extends BaseViewHolder {


        @BindView(R.id.iv_home_review_course_icon)
        ImageView ivHomeReviewCourseIcon;
        @BindView(R.id.tv_home_review_course_name)
        TextView tvHomeReviewCourseName;
        @BindView(R.id.tv_home_review_course_date)
        TextView tvHomeReviewCourseDate;
        @BindView(R.id.item_ll_home_review_lesson)
        LinearLayout itemLlHomeReviewLesson;
        @BindView(R.id.tv_home_review_subject)
        TextView tvHomeReviewSubject;

        ReviewHolder(View view) {
            super(view);

        }

    }

}
