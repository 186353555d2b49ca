/*
 * Binds a home-screen row of AI admission exams, choosing between a single detailed card and a
 * two-column grid by how many exams there are. onBindViewHolder reads the bean's exam list and
 * fills either the card views or a fresh AIAssessmentAdapter. It routes every tap to the
 * ItemClickListener given at construction: onclick receives the chosen exam, and getMore handles
 * the More link. The context supplies colors, dimensions and the grid's layout manager on every
 * bind.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.HomeAiAssessmentBean;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.apad.home.ui.adapter.AIAssessmentAdapter;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * AI 入学测评
 */
public class AIAdmissionAssessmentBinder extends BaseItemBinder<HomeAiAssessmentBean, AIAdmissionAssessmentBinder.ViewHolder> {

    private Context context;
    /**
     * May be null. Every click handler checks it first, so taps then do nothing.
     */
    private ItemClickListener listener;

    public AIAdmissionAssessmentBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.binder_home_ai_admission_assessment;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(AIAdmissionAssessmentBinder.ViewHolder holder, HomeAiAssessmentBean bean) {
        // A null bean leaves the holder exactly as an earlier bind left it, including its click
        // handlers.
        if(bean==null) {
            return;
        }

        // Set on every bind, including when the exam list is empty.
        holder.llHomeAIAdmissionAssessmentMore.setOnClickListener((view)->{
            if(listener!=null){
                listener.getMore();
            }
        });
        // With an empty list neither the card nor the grid is touched, so their visibility stays
        // as the layout or a previous bind set it.
        if (bean.getAiAssessmentBeans().size() > 0) {
            //考试大于1门的时候显示recycle
            if (bean.getAiAssessmentBeans().size()==1) {
                holder.llAiAssessmentOneItem.setVisibility(View.VISIBLE);
                holder.rcyAiAssessment.setVisibility(View.GONE);
                ExamListBean.ExamBean examBean = bean.getAiAssessmentBeans().get(0);
                holder.llAiAssessmentSubject.setText(examBean.subjectText);
                holder.llAiAssessmentTitle.setText(examBean.examInfoName);
                // The deadline pattern depends on thisYear. When it is true, MM/dd HH:mm drops the
                // year; otherwise yyyy/MM/dd HH:mm keeps it. The rest of the line is fixed text.
                holder.llAiAssessmentDes.setText("考试时间: 不限" + " | " + "AI入学测评" + " |  截止时间: " + TimeUtils.getTime(examBean.examDate, examBean.thisYear ?  new SimpleDateFormat("MM/dd HH:mm") : new SimpleDateFormat("yyyy/MM/dd HH:mm")));
                // The captured exam is the one shown by this bind. Rebinding replaces the
                // listener, so a recycled card never starts a stale exam.
                holder.llAiAssessmentStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onclick(examBean);
                        }
                    }
                });
                // The shadow background is rebuilt on every single-exam bind from white, an x20
                // dimension and the color_11000000 color.
                ShadowDrawable.setShadowDrawable(holder.llAiAssessmentOneItem, ContextCompat.getColor(context, R.color.color_FFFFFF), context.getResources().getDimensionPixelOffset(R.dimen.x20), ContextCompat.getColor(context, R.color.color_11000000), context.getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
            } else {
                holder.llAiAssessmentOneItem.setVisibility(View.GONE);
                holder.rcyAiAssessment.setVisibility(View.VISIBLE);
                // A new two-column vertical grid manager is attached on each bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
                holder.rcyAiAssessment.setLayoutManager(gridLayoutManager);
                // At most two exams go to the grid. For five exams, subList(0, 2) keeps the first
                // two; for two exams, the whole list is used. Wrapping the result in a new
                // ArrayList gives the adapter its own list, detached from the bean's list and from
                // the sublist view.
                List<ExamListBean.ExamBean> beansInner=new ArrayList<>(bean.getAiAssessmentBeans().size() > 2 ? bean.getAiAssessmentBeans().subList(0, 2) : bean.getAiAssessmentBeans());
                // A new adapter is built per bind, and its item taps go straight to
                // listener.onclick.
                AIAssessmentAdapter aiAssessmentAdapter = new AIAssessmentAdapter(context, beansInner,
                        (item)->{
                    if(listener!=null){
                        listener.onclick(item);
                    }
                });
                holder.rcyAiAssessment.setAdapter(aiAssessmentAdapter);
            }
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_ai_assessment_one_item)
        LinearLayout llAiAssessmentOneItem;
        @BindView(R.id.ai_assessment_subject_tv)
        TextView llAiAssessmentSubject;
        @BindView(R.id.ai_assessment_title_tv)
        TextView llAiAssessmentTitle;
        @BindView(R.id.ai_assessment_des_tv)
        TextView llAiAssessmentDes;
        @BindView(R.id.ai_assessment_start_btn)
        TextView llAiAssessmentStart;
        @BindView(R.id.rcy_home_news)
        BaseMultiTypeRecyclerView rcyAiAssessment;
        @BindView(R.id.ll_home_ai_admission_assessment_more)
        LinearLayout llHomeAIAdmissionAssessmentMore;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }


    /**
     * Row callbacks: onclick gets the exam from the card's start button or from a grid item, and
     * getMore fires from the More link.
     */
    public interface ItemClickListener {
        void onclick(ExamListBean.ExamBean item);

        void getMore();
    }
}
