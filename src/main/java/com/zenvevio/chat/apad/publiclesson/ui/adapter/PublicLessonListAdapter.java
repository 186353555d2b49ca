/*
 * Renders the public course list: each row shows a rounded cover image or a default icon, the
 * course name, a date or date range, and the lesson count. The list base class creates rows via
 * onCreate with one layout and fills them via onBind. Tapping a row passes its index and course to
 * the listener given at construction, if it is not null.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonIndexBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class PublicLessonListAdapter extends BaseRecyclerAdapter<PublicLessonIndexBean.PageCommoditiesBean.DataBean> {

    private OnPublicLessonClickListener publicLessonClickListener;

    public PublicLessonListAdapter(Context context, List<PublicLessonIndexBean.PageCommoditiesBean.DataBean> dataSet, OnPublicLessonClickListener onPublicLessonClickListener) {
        super(context, dataSet);
        this.publicLessonClickListener = onPublicLessonClickListener;
    }

    /**
     * Called with the tapped row's index and its course; onBind skips it when the listener is
     * null.
     */
    public interface OnPublicLessonClickListener {
        void onclick(int position, PublicLessonIndexBean.PageCommoditiesBean.DataBean bean);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_item_public_lesson, parent, false);
        return new PublicLessonListHolder(mView);

    }

    @Override
    public void onBind(BaseViewHolder holder, final int position, final PublicLessonIndexBean.PageCommoditiesBean.DataBean bean) {
        PublicLessonListHolder publicLessonListHolder = (PublicLessonListHolder) holder;
        // With an empty picture string the default icon is set directly, so a recycled row does
        // not keep the previous course's cover; otherwise the loader is given the picture string
        // together with the same default icon.
        if (!StringUtils.isEmpty(bean.pics)) {
            ImageLoader.getInstance().loadRoundImage(bean.pics, R.drawable.icon_public_normal, 5, publicLessonListHolder.ivPublicLesson);
        } else {
            publicLessonListHolder.ivPublicLesson.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_public_normal));
        }

        // Spans shorter than 24 * 60 * 60 * 1000 = 86,400,000 show only the start date, and longer
        // ones show start - end; for example, a span of 90,000,000 gives a range, while 3,600,000
        // gives one date.
        if (bean.liveEndTime - bean.liveBeginTime < 24 * 60 * 60 * 1000) {
            publicLessonListHolder.tvPublicLessonTime.setText(TimeUtils.getTime(bean.liveBeginTime, TimeUtils.NEW_DATE_FORMAT_DATE) + "");
        } else {
            publicLessonListHolder.tvPublicLessonTime.setText(TimeUtils.getTime(bean.liveBeginTime, TimeUtils.NEW_DATE_FORMAT_DATE) + " - " + TimeUtils.getTime(bean.liveEndTime, TimeUtils.NEW_DATE_FORMAT_DATE));
        }

        // Concatenating with an empty string turns a null name into the text null rather than
        // failing.
        publicLessonListHolder.tvPublicLessonTitle.setText(bean.commodityName + "");
        // The count sits between the template's prefix and suffix, so a count of 12 reads 共12节课.
        publicLessonListHolder.tvPublicLessonCount.setText("共" + bean.lessonsCount + "节课");
        // Replaced on every bind; the lambda captures the position and course of this bind.
        publicLessonListHolder.rlMain.setOnClickListener(view -> {
            if (publicLessonClickListener != null) {
                publicLessonClickListener.onclick(position, bean);
            }
        });

    }

    static class PublicLessonListHolder extends BaseViewHolder {
        @BindView(R.id.iv_public_lesson)
        ImageView ivPublicLesson;
        @BindView(R.id.tv_public_lesson_title)
        TextView tvPublicLessonTitle;
        @BindView(R.id.tv_public_lesson_time)
        TextView tvPublicLessonTime;
        @BindView(R.id.tv_public_lesson_count)
        TextView tvPublicLessonCount;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;

        PublicLessonListHolder(View mView) {
            super(mView);

        }
    }


}
