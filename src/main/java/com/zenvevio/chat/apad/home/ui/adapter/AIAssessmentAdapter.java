/*
 * An adapter that shows a list of exam entries as assessment cards. onCreate inflates one row
 * layout per item. onBind fills in the title, the subject, a fixed duration line and a deadline,
 * sets the action button's label from isRemind, and draws a card shadow on the row container.
 * Tapping the button passes that row's bean to the listener given at construction, if there is
 * one.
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
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class AIAssessmentAdapter extends BaseRecyclerAdapter<ExamListBean.ExamBean> {
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public AIAssessmentAdapter(Context context, List<ExamListBean.ExamBean> dataList, OnItemClickListener itemClickListener) {
        super(context, dataList);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_ai_assessment_recycler, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, final ExamListBean.ExamBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // isRemind picks the button label: the start text when true, the continue text when false.
        if (bean.isRemind){
            viewHolder.tvAssessmentGoToDetails.setText("开始测评");
            viewHolder.tvAssessmentGoToDetails.setSelected(true);
        }else {
            viewHolder.tvAssessmentGoToDetails.setText("继续测评");
            viewHolder.tvAssessmentGoToDetails.setSelected(true);
        }
        viewHolder.tvAssessmentSubject.setText(bean.subjectText);
        // Fixed text that is not taken from the bean.
        viewHolder.tvAssessmentTotalTime.setText("考试时间：不限 | AI入学测评");
        viewHolder.tvAssessmentTitle.setText(bean.examInfoName);
        // Deadlines in the current year leave out the year: with thisYear true the pattern is
        // MM/dd HH:mm, otherwise yyyy/MM/dd HH:mm.
        viewHolder.tvAssessmentEndTime.setText("截止时间："+ TimeUtils.getTime(bean.examDate, bean.thisYear ? new SimpleDateFormat("MM/dd HH:mm") : new SimpleDateFormat("yyyy/MM/dd HH:mm")));
        // Each bind replaces the listener left from the holder's previous row, so the captured
        // bean always matches the row being shown.
        viewHolder.tvAssessmentGoToDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onclick(bean);
                }
            }
        });
        // Applied on every bind with the same color resources and the x20 dimension, so recycled
        // rows look the same.
        ShadowDrawable.setShadowDrawable(viewHolder.itemFlHomeAssessment, context.getResources().getColor(R.color.color_FFFFFF),
                context.getResources().getDimensionPixelOffset(R.dimen.x20), context.getResources().getColor(R.color.color_11000000),
                context.getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }

    /**
     * Callback for the action button; it receives the bean of the tapped row.
     */
    public interface OnItemClickListener {
        void onclick(ExamListBean.ExamBean bean);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_assessment_title)
        TextView tvAssessmentTitle;
        @BindView(R.id.tv_assessment_total_time)
        TextView tvAssessmentTotalTime;
        @BindView(R.id.tv_assessment_end_time)
        TextView tvAssessmentEndTime;
        @BindView(R.id.tv_assessment_go_to_details)
        TextView tvAssessmentGoToDetails;
        @BindView(R.id.tv_assessment_subject)
        TextView tvAssessmentSubject;
        @BindView(R.id.item_fl_home_assessment)
        FrameLayout itemFlHomeAssessment;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
