/*
 * Turns a list of LessonBean into lesson rows. Each row shows a lesson-type badge, a subject chip,
 * a title, a date and time slot, and, depending on how far off the start time is, either an
 * enter-classroom button or a countdown text. Taps are routed three ways: the button goes to the
 * caller's listener, the break-time tag opens a BreakTimeDialog, and the preview text goes to
 * ShowCoursewareManager. The holder keeps the layout's original subject background so that
 * recycled rows can restore it.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.ShowCoursewareManager;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.ui.BreakTimeDialog;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

/**
 * 描述：我的课程全部
 */

public class MyCourseAllAdapter extends BaseRecyclerAdapter<LessonBean> {
    private Context context;
    /**
     * May be null; a tap on the enter button is then ignored.
     */
    private OnEnterClickListener enterClickListener;

    public MyCourseAllAdapter(Context context, List<LessonBean> data, OnEnterClickListener enterClickListener) {
        super(context, data);
        this.context = context;
        this.enterClickListener = enterClickListener;
    }

    @Override
    public MyCourseAllHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent only supplies layout params; the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_my_course_all, parent, false);
        return new MyCourseAllHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder baseHolder, int position, LessonBean item) {
        // The cast holds only because onCreate always builds a MyCourseAllHolder; returning any
        // other holder type there would make this line throw ClassCastException.
        MyCourseAllHolder holder = (MyCourseAllHolder) baseHolder;

        boolean isTestLesson = BusinessUtils.isTestLesson(item.getLessonType(), item.getType());
        ShowCoursewareManager.INSTANCE.setPreviewState(holder.tv_preview, item.preBtnState, isTestLesson);

        // The checks run in order, so a lesson that matches both debug and test gets the debug
        // badge. Every branch sets the visibility because recycled rows may still show the
        // previous item's badge.
        if (BusinessUtils.isDebugLesson(item.getLessonType(), item.getType())) {
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.drawable.img_subscript_debug);
        } else if (BusinessUtils.isTestLesson(item.getLessonType(), item.getType())) {
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.drawable.img_subscript_evaluation);
        } else if (BusinessUtils.isRegularLesson(item.getLessonType(), item.getType())) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between lesson types.
            holder.ivCourseType.setVisibility(View.INVISIBLE);

        } else {
            holder.ivCourseType.setVisibility(View.INVISIBLE);
        }

        holder.tvSubject.setText(item.getSubjectText());
        // An empty color gives back the layout's own background, not the last row's color.
        if (!StringUtils.isEmpty(item.getSubjectColor())) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tvSubject, item.getSubjectColor());
        } else {
            // newDrawable builds a fresh instance from the saved state, so rows do not share one
            // drawable object.
            holder.tvSubject.setBackground(holder.subjectBackground == null ? null : holder.subjectBackground.newDrawable());
        }

        String knowledge;
        // The knowledge name wins when present; otherwise the subject is shown.
        if (!StringUtils.isEmpty(item.getKnowledgeName())) {
            knowledge = item.getKnowledgeName();
        } else {
            knowledge = item.getSubject();
        }
        // Only class type 1 gets the small-class suffix. For example, a knowledge name "Math"
        // becomes "Math 小班课".
        if (item.getClassType() == 1) {
            holder.tvCourse.setText(String.valueOf(knowledge + " 小班课"));
        } else {
            holder.tvCourse.setText(knowledge);
        }
        holder.tvCourseDay.setText(TimeUtils.getDateTodayChineseDay(item.getStartTime()));
        holder.tvCourseTime.setText(TimeUtils.getTimeSlot(item.getStartTime(), item.getEndTime()));
        //控制进入教室
        if (item.getStartTime() > TimeUtils.getCurrentTimeInLong()) {
            if (item.getStartTime() - TimeUtils.getCurrentTimeInLong() < 20 * 60 * 1000) {
                holder.tv_countdown.setVisibility(View.GONE);
                holder.tvInto.setVisibility(View.VISIBLE);
                holder.tvInto.setText("进入教室");
                holder.tvInto.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvInto.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
                holder.ivCourseAttend.setImageResource(R.drawable.img_attend);
            } else {
                holder.tv_countdown.setVisibility(View.VISIBLE);
                holder.tvInto.setVisibility(View.GONE);
                String content = "距离上课还剩";
                long time = item.getStartTime();
                // The countdown text is computed once per bind from the current time, so it
                // changes only when the row is bound again.
                String distanceTime = content + TimeUtils.getDistanceTime(TimeUtils.getCurrentTimeInLong(), time);
                holder.tv_countdown.setText(distanceTime);
                holder.ivCourseAttend.setImageResource(R.drawable.img_notattend);
            }
        } else {
            holder.tv_countdown.setVisibility(View.GONE);
            holder.tvInto.setVisibility(View.VISIBLE);
            holder.tvInto.setText("进入教室");
            holder.tvInto.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvInto.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
            holder.ivCourseAttend.setImageResource(R.drawable.img_attend);
        }

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.tvInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enterClickListener != null) {
                    enterClickListener.onclick(item);
                }
            }
        });

        holder.tvCourseBreakTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setUiBeforShow is overridden so the recess details are filled in before the
                // dialog appears. When recessDetail is null, the dialog keeps its default content.
                BreakTimeDialog breakTimeDialog = new BreakTimeDialog(context) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        if (item.recessDetail != null) {

                            setBreakTimeInfo(item.recessDetail);
                        }
                    }
                };
                breakTimeDialog.show();
            }
        });
        holder.tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCoursewareManager.INSTANCE.previewCourseware(context, item);
            }
        });

        //课程是否有休息时间
        if (item.needRecess) {
            //有休息时间，显示休息时间标记
            holder.tvCourseBreakTime.setVisibility(View.VISIBLE);
            // An empty or missing recess description falls back to the fixed label.
            holder.tvCourseBreakTime.setText(StringUtils.isEmpty(item.recessDesc) ? "休息时间" : item.recessDesc);
        } else {
            holder.tvCourseBreakTime.setVisibility(View.GONE);
        }

        // The shadow background is built again on every bind with the same resource values.
        ShadowDrawable.setShadowDrawable(holder.flMain, context.getResources().getColor(R.color.color_FFFFFF)
                , context.getResources().getDimensionPixelOffset(R.dimen.x20), context.getResources().getColor(R.color.color_11000000)
                , context.getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }

    //我的课程全部界面holder
    static class MyCourseAllHolder extends BaseViewHolder {
        @BindView(R.id.fl_main)
        FrameLayout flMain;
        @BindView(R.id.iv_course_attend)
        ImageView ivCourseAttend;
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
        @BindView(R.id.tv_into)
        TextView tvInto;
        @BindView(R.id.tv_countdown)
        TextView tv_countdown;
        @BindView(R.id.tv_preview)
        TextView tv_preview;
        @BindView(R.id.tv_course_break_time)
        WHDrawableTextView tvCourseBreakTime;

        // The layout's own background, kept as a state: GradientDrawableUtil recolours the view's drawable in place.
        private Drawable.ConstantState subjectBackground;

        /**
         * tvSubject is read right after super(itemView), so the base constructor must already have
         * bound the annotated fields; otherwise the next line throws NullPointerException.
         */
        MyCourseAllHolder(View itemView) {
            super(itemView);
            // getConstantState may return null. In that case rows with an empty subject color end
            // up with no background at all.
            subjectBackground = tvSubject.getBackground() == null ? null : tvSubject.getBackground().getConstantState();

        }
    }

    /**
     * Receives the row's LessonBean when its enter button is tapped.
     */
    public interface OnEnterClickListener {
        void onclick(LessonBean item);
    }

}
