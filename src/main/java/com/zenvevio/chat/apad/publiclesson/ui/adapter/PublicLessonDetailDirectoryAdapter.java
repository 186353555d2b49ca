/*
 * Renders a course's lesson directory as a numbered list, highlighting the row at the playing
 * index and styling each row by its lesson type, purchase flag and status code. The list base
 * class creates rows through onCreate and fills them through onBind. A tap on a row forwards its
 * index and lesson to the listener given at construction. setPlayingPosition moves the highlight
 * and rebinds every row, and onBind compares that index with the row's own to choose colours and
 * backgrounds.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class PublicLessonDetailDirectoryAdapter extends
        BaseRecyclerAdapter<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> {

    private OnDirItemClickListener onDirItemClickListener;
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first lesson is
     * highlighted until setPlayingPosition is called.
     */
    private int position;

    public void setPlayingPosition(int position) {
        this.position = position;
        // Rebinds all rows, not only the old and new highlighted ones, so both change colour in
        // one pass.
        notifyDataSetChanged();
    }


    /**
     * Receives the tapped row's index in the data set and its lesson; onBind skips the call when
     * the listener is null.
     */
    public interface OnDirItemClickListener {
        void onclick(int position, LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean lessonsBean);
    }


    public PublicLessonDetailDirectoryAdapter(Context context, List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> dataSet, OnDirItemClickListener onDirItemClickListener) {
        super(context, dataSet);
        this.onDirItemClickListener = onDirItemClickListener;
    }


    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_item_public_lesson_directory, parent, false);
        return new LessonDetailDirHolder(mView);
    }


    @Override
    public void onBind(BaseViewHolder holder, final int position, final LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean data) {

        LessonDetailDirHolder lessonDetailDirHolder = (LessonDetailDirHolder) holder;

        // Shows a one-based number, so the item at index 0 reads 1.
        lessonDetailDirHolder.tvLessonDirItemPosition.setText((position + 1) + "");
        // Recycled rows may arrive disabled or greyed from an earlier lesson, so enabled state and
        // highlight colours are reset here before the branches below override them.
        lessonDetailDirHolder.tvLessonDirItemPosition.setEnabled(true);

        // The highlighted row gets white text on a filled circle, the others coloured text on a
        // white outlined circle.
        lessonDetailDirHolder.tvLessonDirItemPosition.setTextColor(this.position == position ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_FF5B45));
        lessonDetailDirHolder.tvLessonDirItemPosition.setBackgroundDrawable(this.position == position ? context.getResources().getDrawable(R.drawable.bg_round_ff5b45_circle) : context.getResources().getDrawable(R.drawable.bg_round_white_stroke_ffc1c1));

        lessonDetailDirHolder.tvLessonDirItemSubject.setText(data.lessonSubject);
        lessonDetailDirHolder.tvLessonDirItemSubject.setTextColor(this.position == position ? context.getResources().getColor(R.color.color_FF5B45) : context.getResources().getColor(R.color.color_333333));
        lessonDetailDirHolder.tvMyLessonItemTime.setText(TimeUtils.getTime(data.scheduleStartTime, TimeUtils.NEW_DEFAULT_DATE_FORMAT));
        // A new listener replaces the previous one on every bind, capturing this bind's position
        // and lesson.
        lessonDetailDirHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDirItemClickListener == null) return;
                onDirItemClickListener.onclick(position, data);
            }
        });

        // Trial and free lessons show the free badge and hide the lock, whatever their purchase
        // flag or status.
        if ("试听课".equals(data.lessonType) || "免费课".equals(data.lessonType)) {
            lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.VISIBLE);
            lessonDetailDirHolder.tvLessonDirItemStatus.setText("免费");
            lessonDetailDirHolder.tvLessonDirItemStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_round_ff5b45));
            lessonDetailDirHolder.ivLessonDirItemLock.setVisibility(View.GONE);
        } else {
            // Any isPurchase value other than 1 counts as not purchased and shows the lock; status
            // 0 then also greys the number and subject, overriding the highlight colours set
            // above.
            if (data.isPurchase != 1) {
                lessonDetailDirHolder.ivLessonDirItemLock.setVisibility(View.VISIBLE);
                lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.GONE);
                if (data.status == 0) {
                    lessonDetailDirHolder.tvLessonDirItemPosition.setEnabled(false);
                    lessonDetailDirHolder.tvLessonDirItemPosition.setTextColor(context.getResources().getColor(R.color.color_999999));
                    lessonDetailDirHolder.tvLessonDirItemSubject.setTextColor(context.getResources().getColor(R.color.color_999999));
                    lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.GONE);
                }

            } else {
                lessonDetailDirHolder.ivLessonDirItemLock.setVisibility(View.GONE);
                // For purchased lessons, status 3 hides the badge, 0 greys the row as for an
                // unpurchased one, 1 shows the starting-soon badge and 2 the live badge, each with
                // its own background; other codes change nothing here.
                switch (data.status) {
                    case 3:
                        lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.GONE);

                        break;
                    case 0:
                        lessonDetailDirHolder.tvLessonDirItemPosition.setEnabled(false);
                        lessonDetailDirHolder.tvLessonDirItemPosition.setTextColor(context.getResources().getColor(R.color.color_999999));
                        lessonDetailDirHolder.tvLessonDirItemSubject.setTextColor(context.getResources().getColor(R.color.color_999999));
                        lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.GONE);

                        break;
                    case 1:
                        lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.VISIBLE);
                        lessonDetailDirHolder.tvLessonDirItemStatus.setText("即将开始");
                        lessonDetailDirHolder.tvLessonDirItemStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_round_33a1ff));
                        break;
                    case 2:
                        lessonDetailDirHolder.tvLessonDirItemStatus.setVisibility(View.VISIBLE);
                        lessonDetailDirHolder.tvLessonDirItemStatus.setText("正在直播");
                        lessonDetailDirHolder.tvLessonDirItemStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_round_yellow));
                        break;
                }
            }
        }
    }

    /**
     * Its fields are filled by the generated binding class for this holder; the constructor itself
     * looks nothing up.
     */
    static class LessonDetailDirHolder extends BaseViewHolder {
        @BindView(R.id.tv_lesson_dir_item_position)
        TextView tvLessonDirItemPosition;
        @BindView(R.id.tv_lesson_dir_item_subject)
        TextView tvLessonDirItemSubject;
        @BindView(R.id.tv_my_lesson_item_time)
        TextView tvMyLessonItemTime;
        @BindView(R.id.tv_lesson_dir_item_status)
        TextView tvLessonDirItemStatus;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.iv_lesson_dir_item_lock)
        ImageView ivLessonDirItemLock;

        LessonDetailDirHolder(View view) {
            super(view);

        }
    }
}
