/*
 * Renders one corrected exam in a list as a report card and opens the matching report when its
 * button is tapped. onBindViewHolder stores the item on the holder, resets the report button
 * style, and then fills the card in one of three ways: admission items, examInfoType 101 items,
 * and the rest. Only the rest show the score badge and the beat rate. onClick reads the stored
 * item: admission and 101 items open the web report at reportUrl, while other items go through
 * ExamActivity.startReportFrg to reach the report fragment.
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
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.utils.TimeUtils;

public class ExamCorrectBinder extends BaseItemBinder<ExamListBean.ExamBean, ExamCorrectBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ExamListBean.ExamBean item) {
        holder.item = item;
        // The button text, text color and bordered transparent background are set on every bind,
        // so a recycled view never keeps another binder's style.
        holder.tv_type.setText(R.string.exam_report);
        holder.tv_type.setTextColor(getColor(R.color.color_EF4C4F));
        GradientDrawableUtil.setBackgrounDrawable(holder.tv_type, R.color.transparent, 100, 2, R
                .color.color_EF4C4F);
        holder.tv_subject.setText(item.subjectText);
        if (item.subjectColor != null) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tv_subject, item.subjectColor);
        }
        holder.tv_exam_name.setText(item.examInfoName);
        holder.tv_teacher_name.setText(getContext().getString(R.string.teacher_name, item.teacherName));
        // The correction time comes from correntDate and leaves out the year when thisYear is set.
        holder.tv_exam_time.setText(getContext().getString(R.string.correct_time, TimeUtils.getTime(item.correntDate,
                item.thisYear ? TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS : TimeUtils.NEW_DEFAULT_DATE_FORMAT)));
        // Admission items hide the score views with GONE, so they take no space, and show the
        // question total; questionCount 20 gives AI入学测评 : 共20题.
        if (item.admission) {
            holder.imgAiAssessment.setVisibility(View.VISIBLE);
            holder.aiAssessmentSmallImg.setVisibility(View.VISIBLE);
            holder.tv_score.setVisibility(View.GONE);
            holder.fl_score.setVisibility(View.GONE);
            holder.tv_num.setText("AI入学测评 : 共" + item.questionCount + "题");
            // An empty grasp hides the mastery line but keeps its space; a grasp of 85 shows
            // 内容知识点掌握度85%.
            if (StringUtils.isEmpty(item.grasp)) {
                holder.tv_beat_percent.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_beat_percent.setText("内容知识点掌握度" + item.grasp + "%");
                holder.tv_beat_percent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imgAiAssessment.setVisibility(View.GONE);
            holder.tv_score.setVisibility(View.VISIBLE);
            // A blank examInfoTypeName gives an empty prefix; otherwise the name is followed by "
            // : " before unit_test formats it with the question count.
            holder.tv_num.setText(getContext().getString(R.string.unit_test, StringUtils.isBlank(item
                    .examInfoTypeName) ? "" : item.examInfoTypeName + " : ", item.questionCount));

            if (item.examInfoType == 101) {
                holder.aiAssessmentSmallImg.setVisibility(View.VISIBLE);
                holder.fl_score.setVisibility(View.GONE);
                if (StringUtils.isEmpty(item.grasp)) {
                    holder.tv_beat_percent.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_beat_percent.setText("内容知识点掌握度" + item.grasp + "%");
                    holder.tv_beat_percent.setVisibility(View.VISIBLE);
                }
            } else {
                holder.aiAssessmentSmallImg.setVisibility(View.GONE);
                holder.fl_score.setVisibility(View.VISIBLE);
                // Non-101 items always show the beat rate, with winRate cast to int before
                // display.
                holder.tv_beat_percent.setVisibility(View.VISIBLE);
                holder.tv_beat_percent.setText("击败了" + (int) item.winRate + "%的学生");
            }

            // The score text is set for every non-admission item, even when fl_score is hidden for
            // type 101.
            holder.tv_score.setText(String.valueOf(item.answerGetScore));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.iv_score
                    .getLayoutParams();
            // The badge image moves with the score's digits: a score of 7 gives left margin 0 and
            // top margin 10, and a score of 85 gives left margin 20 and top margin 0; the margins
            // are raw pixel values.
            layoutParams.leftMargin = item.answerGetScore < 10 ? 0 : 20;
            layoutParams.topMargin = item.answerGetScore >= 10 ? 0 : 10;
            holder.iv_score.setLayoutParams(layoutParams);
        }
        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF),
                getContext().getResources().getDimensionPixelOffset(R.dimen.x20), getColor(R.color
                        .color_11000000), getContext().getResources().getDimensionPixelOffset
                (R.dimen.x20), 0, 0);
    }

    @Override
    public int getLayoutId() {
        // This is the same layout as ExamBinder, so both holders bind the same ids; this binder
        // also uses the score and beat-rate views in it.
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

        @BindView(R.id.tv_beat_percent)
        TextView tv_beat_percent;

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_num)
        TextView tv_num;

        @BindView(R.id.tv_score)
        TextView tv_score;

        @BindView(R.id.iv_score)
        ImageView iv_score;

        @BindView(R.id.fl_score)
        FrameLayout fl_score;

        @BindView(R.id.fl_main)
        FrameLayout flMain;

        @BindView(R.id.img_ai_assessment)
        ImageView imgAiAssessment;

        @BindView(R.id.ai_assessment_small_img)
        ImageView aiAssessmentSmallImg;

        ExamListBean.ExamBean item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.tv_type})
        public void onClick(View view) {
            // Admission items log one event and open the web report titled AI测评报告. Type 101 opens
            // the same report but logs one event before and one after. Other types go to
            // ExamActivity's report fragment through its static bundle and then log the event.
            if (item.admission) {
                //埋点
                AgentHelper.onEvent(ExamCorrectBinder.this.getContext(), "3_jieduanceping_rxtestreport");
                HomeworkWebViewActivity.startCommon(ExamCorrectBinder.this.getContext(), "AI测评报告", item.reportUrl);
            } else {
                if (item.examInfoType == 101) {
                    //埋点
                    AgentHelper.onEvent(ExamCorrectBinder.this.getContext(), "3_jieduanceping_testreport", "智能测评");
                    HomeworkWebViewActivity.startCommon(ExamCorrectBinder.this.getContext(), "AI测评报告", item.reportUrl);
                    AgentHelper.onEvent(ExamCorrectBinder.this.getContext(), "3_testreport", "智能测评");
                } else {
                    ExamActivity.startReportFrg(ExamCorrectBinder.this.getContext(),  item.examInfoType, item.examInfoId);
                    AgentHelper.onEvent(ExamCorrectBinder.this.getContext(), "3_jieduanceping_testreport", "传统测评");
                }
            }
        }
    }
}
