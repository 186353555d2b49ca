/*
 * Lists the user's courses, each row showing the name, teacher, live time range and a
 * study-progress line, with one row marked as selected. The row at selectPosition gets the
 * selected background and the arrow, and it shows the info layout in place of the progress layout.
 * Progress counts come from two position-indexed override lists when setLessonCount has filled
 * them and that row's override total is positive; otherwise they come from the row's own bean
 * fields. Clicks on a row or its delete icon go to the constructor's listener with the course id
 * and the position.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonMyCourseBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyLessonAdapter extends BaseRecyclerAdapter<PublicLessonMyCourseBean.DataBean> {
    /**
     * Reassigned on each onBind to the holder just bound, so it refers to whichever row was bound
     * last.
     */
    private MyLessonHolder holder;

    private int selectPosition = 0;

    /**
     * Seen-lesson counts indexed by row position and read alongside mLessonCountList; both lists
     * stay empty until setLessonCount fills them.
     */
    private LinkedList<Integer> mSeenLessonList = new LinkedList<>();
    private LinkedList<Integer> mLessonCountList = new LinkedList<>();


    public interface OnMyLessonItemClickListener {
        void onclick(int id, int position);

        void delete(int id, int position);
    }

    private OnMyLessonItemClickListener onMyLessonItemClickListener;


    /**
     * The listener may be null; both click lambdas check it before calling.
     */
    public MyLessonAdapter(Context context, List<PublicLessonMyCourseBean.DataBean> list, OnMyLessonItemClickListener onMyLessonItemClickListener) {
        super(context, list);
        this.onMyLessonItemClickListener = onMyLessonItemClickListener;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_public_my_lesson, parent, false);
        return new MyLessonHolder(view);
    }

    @Override
    public void onBind(final BaseViewHolder holder, final int position, final PublicLessonMyCourseBean.DataBean dataBean) {
        this.holder = (MyLessonHolder) holder;
        ((MyLessonHolder) holder).tvMyLessonTitle.setText(dataBean.commodityName + "");
        ((MyLessonHolder) holder).tvMyLessonTime.setText(TimeUtils.getTime(dataBean.liveBeginTime, TimeUtils.NEW_DATE_FORMAT_DATE) + "-" + TimeUtils.getTime(dataBean.liveEndTime, TimeUtils.NEW_DATE_FORMAT_DATE));
        ((MyLessonHolder) holder).tvMyLessonTeacher.setText(dataBean.teacherName);
        ((MyLessonHolder) holder).ivMyLessonDelete.setOnClickListener(v -> {
            // Both callbacks pass the course id and the position captured at bind time; the
            // adapter itself removes nothing on delete.
            if (onMyLessonItemClickListener != null)
                onMyLessonItemClickListener.delete(dataBean.id, position);
        });
        ((MyLessonHolder) holder).rlMain.setOnClickListener(v -> {
            if (onMyLessonItemClickListener != null)
                onMyLessonItemClickListener.onclick(dataBean.id, position);
        });

        //选中时的背景
        ((MyLessonHolder) holder).llPublicMyLessonBg.setSelected(selectPosition == position);
        //选中时小箭头
        ((MyLessonHolder) holder).downArrow.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
        ((MyLessonHolder) holder).llMyLessonProgress.setVisibility(selectPosition == position ? View.GONE : View.VISIBLE);
        ((MyLessonHolder) holder).rlMyLessonInfo.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);

        // The override lists are used only when both are non-empty; get(position) then assumes
        // each holds at least as many entries as there are rows, otherwise it throws.
        if (mSeenLessonList != null && mSeenLessonList.size() > 0 && mLessonCountList != null && mLessonCountList.size() > 0) {
            // A non-positive override total falls back to the bean's counts for this row. Example:
            // seen 3 and total 8 give progress 3*100/8 = 37 by integer division and the text 已学习
            // 3/8.
            if (mLessonCountList.get(position) > 0) {
                //设置进度条
                if (mLessonCountList.get(position) > 0) {
                    //设置进度条
                    ((MyLessonHolder) holder).pbMyLessonProgress.setProgress(mSeenLessonList.get(position) * 100 / mLessonCountList.get(position));
                }
                ((MyLessonHolder) holder).tvMyLessonSchedule.setText("已学习 " + String.valueOf(mSeenLessonList.get(position)) + "/" + String.valueOf(mLessonCountList.get(position)));
            } else {
                //设置进度条
                if (dataBean.lessonsCount > 0) {
                    //设置进度条
                    ((MyLessonHolder) holder).pbMyLessonProgress.setProgress(dataBean.seenLessCount * 100 / dataBean.lessonsCount);
                } else {
                    ((MyLessonHolder) holder).pbMyLessonProgress.setProgress(0);
                }
                ((MyLessonHolder) holder).tvMyLessonSchedule.setText("已学习 " + dataBean.seenLessCount + "/" + dataBean.lessonsCount);
            }
        } else {

            //设置进度条
            if (dataBean.lessonsCount > 0) {
                //设置进度条
                ((MyLessonHolder) holder).pbMyLessonProgress.setProgress(dataBean.seenLessCount * 100 / dataBean.lessonsCount);
            } else {
                ((MyLessonHolder) holder).pbMyLessonProgress.setProgress(0);
            }
            ((MyLessonHolder) holder).tvMyLessonSchedule.setText("已学习 " + dataBean.seenLessCount + "/" + dataBean.lessonsCount);
        }


    }

    /**
     * Only moves the highlight and redraws; unlike GradeAdapter, no listener is called.
     */
    public void setCheckedPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /***
     * 替换每门课程的已学课时数和总课时数
     */
    public void setLessonCount(ArrayList<Integer> seenCounts, ArrayList<Integer> totalCounts) {
        // Replaces both override lists wholesale: seen counts and totals, matched by position.
        // A null argument makes addAll throw.
        mSeenLessonList.clear();
        mSeenLessonList.addAll(seenCounts);
        mLessonCountList.clear();
        mLessonCountList.addAll(totalCounts);

        // Redraw so that each bound row re-reads the replaced counts.
        notifyDataSetChanged();
    }

    /***
     * 修改当前选中课程的已学课时数和总课时数
     */
    public void changeList(int seenCount, int totalCount) {
        // Overwrites the override entries at the selected row.
        // setLessonCount must already have filled both lists past selectPosition, or set throws.
        mSeenLessonList.set(selectPosition, seenCount);
        mLessonCountList.set(selectPosition, totalCount);
        // The bean fields stay unchanged, so these values are shown only while the stored total is
        // above zero.
        notifyDataSetChanged();
    }


    /**
     * Its fields are filled from the ids in the annotations by
     * MyLessonAdapter$MyLessonHolder_ViewBinding.
     */
    static class MyLessonHolder extends BaseViewHolder {
        @BindView(R.id.tv_my_lesson_title)
        TextView tvMyLessonTitle;
        @BindView(R.id.tv_my_lesson_teacher)
        TextView tvMyLessonTeacher;
        @BindView(R.id.tv_my_lesson_time)
        TextView tvMyLessonTime;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.iv_my_lesson_delete)
        ImageView ivMyLessonDelete;
        @BindView(R.id.ll_public_my_lesson_bg)
        LinearLayout llPublicMyLessonBg;
        @BindView(R.id.down_arrow)
        ImageView downArrow;
        @BindView(R.id.ll_my_lesson_progress)
        LinearLayout llMyLessonProgress;
        @BindView(R.id.pb_my_lesson_progress)
        ProgressBar pbMyLessonProgress;
        @BindView(R.id.tv_my_lesson_schedule)
        TextView tvMyLessonSchedule;
        @BindView(R.id.rl_my_lesson_info)
        RelativeLayout rlMyLessonInfo;

        MyLessonHolder(View view) {
            super(view);
        }
    }
}
