/*
 * Renders one upcoming lesson card in a multi-type list and routes its three buttons.
 * onBindViewHolder stores the LessonBean on the holder, then fills in the type badge, subject
 * pill, title, date and time slot. It sets the enter button's text and colours from how far away
 * the start time is, and shows or hides the break-time button. The holder's onclick reads that
 * stored item later and passes it to the enter listener, to a BreakTimeDialog, or to
 * ShowCoursewareManager for a preview.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.ShowCoursewareManager;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.ui.BreakTimeDialog;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.utils.TimeUtils;

public class NeedCourseBinder extends BaseItemBinder<LessonBean, NeedCourseBinder.ViewHolder> {
    private Context context;
    /**
     * May be null; the enter-button click checks it before calling.
     */
    private OnEnterClickListener listener;

    public interface OnEnterClickListener {
        void onclick(LessonBean item);
    }

    public NeedCourseBinder(Context context, OnEnterClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public NeedCourseBinder.ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(NeedCourseBinder.ViewHolder holder, LessonBean info) {
        // Set first so that the click handler of a recycled holder acts on the lesson it currently
        // shows.
        holder.item = info;
        boolean isTestLesson = BusinessUtils.isTestLesson(info.getLessonType(), info.getType());
        ShowCoursewareManager.INSTANCE.setPreviewState(holder.tv_preview,info.preBtnState,isTestLesson);
        // The checks run in order, so a lesson that matches both the debug and the test rule gets
        // the debug badge. Regular and unmatched lessons both hide the badge with INVISIBLE, which
        // keeps its space in the layout.
        if (BusinessUtils.isDebugLesson(info.getLessonType(), info.getType())) {//调试课
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.drawable.img_subscript_debug);
        } else if (isTestLesson) {//测评课
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.drawable.img_subscript_evaluation);
        } else if (BusinessUtils.isRegularLesson(info.getLessonType(), info.getType())) {//常规课
            holder.ivCourseType.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCourseType.setVisibility(View.INVISIBLE);//默认常规课显示
        }
        holder.tvSubject.setText(info.getSubjectText());
        // A subject colour from the bean recolours the background. Otherwise a fresh copy of the
        // layout's original background is applied, which undoes any colour left by a lesson
        // previously bound to this holder.
        if (!StringUtils.isEmpty(info.getSubjectColor()))
            GradientDrawableUtil.setBackgrounDrawable(holder.tvSubject, info.getSubjectColor());
        else
            holder.tvSubject.setBackground(holder.subjectBackground == null ? null : holder.subjectBackground.newDrawable());
        // Falls back to the subject name when the knowledge name is empty. A classType of 1
        // appends the small-class label to the title.
        String knowledgeName = "";
        if (!StringUtils.isEmpty(info.getKnowledgeName())) {
            knowledgeName = info.getKnowledgeName();
        } else {
            knowledgeName = info.getSubject();
        }
        if (info.getClassType() == 1) {//小班课
            holder.tvCourse.setText(knowledgeName + " 小班课");
        } else {
            holder.tvCourse.setText(knowledgeName);
        }
        holder.tvCourseDay.setText(TimeUtils.getDateTodayChineseDay(info.getStartTime()));
        holder.tvCourseTime.setText(TimeUtils.getTimeSlot(info.getStartTime(), info.getEndTime()));

        // Three cases by start time. More than 20 minutes away (20 * 60 * 1000 = 1,200,000 ms)
        // shows a grey countdown. Less than that, or already started, shows the red
        // enter-classroom button. For example, a lesson starting in 1,000,000 ms falls inside the
        // window and can be entered.
        if (info.getStartTime() > TimeUtils.getCurrentTimeInLong()) {
            if ((info.getStartTime() - TimeUtils.getCurrentTimeInLong()) < 20 * 60 * 1000) {
                holder.tvInto.setText("进入教室");
                holder.tvInto.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvInto.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
            } else {

                // The countdown text is computed once per bind; nothing here refreshes it until
                // the item is bound again.
                String distanceTime = TimeUtils.getDistanceTime(TimeUtils.getCurrentTimeInLong(), info.getStartTime());
                String hintText = "距离上课还剩 " + distanceTime;

                holder.tvInto.setText(hintText);
                holder.tvInto.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.tvInto.setBackgroundResource(R.drawable.bg_radius_x100_stroke_c8c8c8);
            }

        } else {
            holder.tvInto.setText("进入教室");
            holder.tvInto.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvInto.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
        }
        // An empty recessDesc falls back to the default break-time label. GONE removes the button
        // from the layout when no break is needed.
        if (info.needRecess) {
            holder.tvBreakTime.setVisibility(View.VISIBLE);
            holder.tvBreakTime.setText(StringUtils.isEmpty(info.recessDesc) ? "休息时间" : info.recessDesc);
        } else {
            holder.tvBreakTime.setVisibility(View.GONE);
        }

        // The card shadow is reapplied on every bind with the same colours and x20 dimensions.
        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), getColor(R.color.color_11000000),
                getContext().getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.binder_need_course;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.fl_main)
        FrameLayout flMain;
        @BindView(R.id.iv_course_type)
        ImageView ivCourseType;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_course_day)
        TextView tvCourseDay;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_need_course_break_time)
        WHDrawableTextView tvBreakTime;
        @BindView(R.id.tv_into)
        TextView tvInto;
        @BindView(R.id.tv_preview) //预览
        TextView tv_preview;

        private LessonBean item;
        // The layout's own background, kept as a state: GradientDrawableUtil recolours the view's drawable in place.
        private Drawable.ConstantState subjectBackground;

        public ViewHolder(View convertView) {
            super(convertView);
            // Captured once at construction, before any bind can recolour the view, so later binds
            // can restore the untouched background.
            subjectBackground = tvSubject.getBackground() == null ? null : tvSubject.getBackground().getConstantState();
        }

        /**
         * One handler serves all three buttons; any view that is neither the enter nor the
         * break-time button is treated as preview.
         */
        @OnClick(value = {R.id.tv_into, R.id.tv_need_course_break_time, R.id.tv_preview})
        public void onclick(View v) {
            if (v.getId() == R.id.tv_into) {
                if (listener != null) {
                    listener.onclick(item);
                }
            } else if (v.getId() == R.id.tv_need_course_break_time) {//查看休息时间
                new BreakTimeDialog(context) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        // recessDetail may be null, in which case the dialog opens without
                        // break-time details.
                        if (null != item.recessDetail)
                            setBreakTimeInfo(item.recessDetail);
                    }
                }.show();
            } else {//预览
                ShowCoursewareManager.INSTANCE.previewCourseware(context, item);
            }
        }
    }
}
