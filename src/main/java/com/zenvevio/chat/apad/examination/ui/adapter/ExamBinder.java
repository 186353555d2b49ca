/*
 * Renders one pending exam in a list and starts that exam when its action button is tapped.
 * onBindViewHolder stores the item in the holder and fills the card in one of three ways:
 * admission items, items with examInfoType 101, and all other items. The holder's onClick reads
 * the stored item to choose between AiAssessmentFilterActivity and ExamActivity.startToExam, and
 * it logs analytics events along the way. The views are looked up by the ids of layout
 * binder_exam.
 */
package com.zenvevio.chat.apad.examination.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.apad.examination.model.bean.ExamUpdateEvent;
import com.zenvevio.chat.apad.examination.ui.AiAssessmentFilterActivity;
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class ExamBinder extends BaseItemBinder<ExamListBean.ExamBean, ExamBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ExamListBean.ExamBean item) {
        // The item is stored so that onClick acts on the item currently bound; a recycled holder
        // gets its new item here.
        holder.item = item;
        holder.tv_exam_name.setText(item.examInfoName);
        holder.tv_subject.setText(item.subjectText);

        // isRemind also decides, in onClick, whether an admission item opens the filter screen and
        // whether an update event is posted.
        if (item.isRemind) {
            holder.tv_type.setText("开始考试");
        } else {
            holder.tv_type.setText("继续考试");
        }

        if (item.subjectColor != null) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tv_subject, item.subjectColor);
        }

        // The action button gets the same background on every bind, with the same color id passed
        // for both color arguments.
        GradientDrawableUtil.setBackgrounDrawable(holder.tv_type, R.color.color_EF4C4F, 100, 2,
                R.color.color_EF4C4F);
        // Admission items show both badge images and hide tv_num with INVISIBLE, so the card keeps
        // its layout size.
        if (item.admission) {
            holder.aiAssessmentSmallImg.setVisibility(View.VISIBLE);
            holder.imgAiAssessment.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.tv_teacher_name.setText("考试时长 : 不限 | AI入学测评");
            // The deadline leaves out the year when thisYear is set (MM/dd HH:mm instead of
            // yyyy/MM/dd HH:mm); both formatters are built anew on each bind.
            holder.tv_exam_time.setText("截止时间：" + TimeUtils.getTime(item.examDate, item
                    .thisYear ? new SimpleDateFormat("MM/dd HH:mm") : new SimpleDateFormat
                    ("yyyy/MM/dd HH:mm")));

        } else {
            // aiAssessmentSmallImg is left to the type check below, because type 101 items also
            // show it.
            holder.imgAiAssessment.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setText(getContext().getString(R.string.teacher_name, item.teacherName));
            // Type 101 shows an unlimited time and uses the ai_test string, while other types show
            // the duration and use unit_test. Both then append a separator, the deadline and 截止.
            if (item.examInfoType == 101) {
                holder.aiAssessmentSmallImg.setVisibility(View.VISIBLE);
                holder.tv_exam_time.setText("考试时间 : 不限");
                holder.tv_num.setText(getContext().getString(R.string.ai_test, item.examInfoTypeName,
                        item.questionCount) + " 丨 " + TimeUtils.getTime(item.examDate,
                        item.thisYear ? TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS : TimeUtils.NEW_DEFAULT_DATE_FORMAT) + "截止");
            } else {
                holder.aiAssessmentSmallImg.setVisibility(View.GONE);
                holder.tv_exam_time.setText(getContext().getString(R.string.exam_time, item.duration));
                holder.tv_num.setText(getContext().getString(R.string.unit_test, item.examInfoTypeName,
                        item.questionCount) + " 丨 " + TimeUtils.getTime(item.examDate,
                        item.thisYear ? TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS : TimeUtils.NEW_DEFAULT_DATE_FORMAT) + "截止");
            }
        }
        // The card shadow is rebuilt on every bind from fixed colors and the x20 dimension, so it
        // does not depend on the item.
        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF),
                getContext().getResources().getDimensionPixelOffset(R.dimen.x20), getColor(R.color
                        .color_11000000), getContext().getResources().getDimensionPixelOffset
                (R.dimen.x20), 0, 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_exam;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_subject)
        TextView tv_subject;

        @BindView(R.id.tv_name)
        TextView tv_exam_name;

        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;

        @BindView(R.id.tv_exam_time)
        TextView tv_exam_time;

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_num)
        TextView tv_num;

        @BindView(R.id.img_ai_assessment)
        ImageView imgAiAssessment;

        @BindView(R.id.ai_assessment_small_img)
        ImageView aiAssessmentSmallImg;

        @BindView(R.id.fl_main)
        FrameLayout flMain;

        ExamListBean.ExamBean item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.tv_type})
        public void onClick(View view) {
            // Admission items log one event and then either open the filter screen when isRemind
            // is set or start the exam with ai_assessment true. All other items log a start event
            // labelled by whether examInfoType is 101, then start the exam with ai_assessment
            // false.
            if (item.admission) {
                //埋点
                AgentHelper.onEvent(ExamBinder.this.getContext(), "3_jieduanceping_startrxcp");
                if (item.isRemind) {
                    AiAssessmentFilterActivity.startActivity(ExamBinder.this.getContext(), item);
                } else {
                    ExamActivity.startToExam(ExamBinder.this.getContext(), item.examInfoId, item.duration,
                            item.examInfoType, item.examInfoName, true);
                }
            } else {
                //埋点
                if (item.examInfoType == 101) {
                    AgentHelper.onEvent(ExamBinder.this.getContext(), "3_jieduanceping_starttest", "智能测评");
                } else {
                    AgentHelper.onEvent(ExamBinder.this.getContext(), "3_jieduanceping_starttest", "传统测评");
                }
                ExamActivity.startToExam(ExamBinder.this.getContext(), item.examInfoId, item.duration, item.examInfoType,
                        item.examInfoName, false);
            }
            // Runs after either branch: a fresh start posts ExamUpdateEvent on the event bus and
            // logs the start label, while a continued exam only logs the continue label.
            if (item.isRemind) {
                EventBusHelper.post(new ExamUpdateEvent());
                AgentHelper.onEvent(ExamBinder.this.getContext(), "ST_cp_ksks", "开始考试");
            } else {
                AgentHelper.onEvent(ExamBinder.this.getContext(), "ST_cp_ksks", "继续考试");
            }
        }
    }
}
