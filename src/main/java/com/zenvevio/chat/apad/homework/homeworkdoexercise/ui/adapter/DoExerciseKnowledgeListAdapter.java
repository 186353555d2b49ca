/*
 * Shows a knowledge list whose first row is a summary card of exercise results; every later row is
 * a knowledge point with an optional difficulty. The row kind is chosen by position alone. The
 * card does not read its own list item but the object last stored with setStatusData, so that call
 * has to come before row 0 is rebound for new numbers to appear.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean;
import com.zenvevio.chat.apad.widgets.DoExerciseScoreArcView;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class DoExerciseKnowledgeListAdapter extends BaseRecyclerAdapter<DoExerciseKnowledgeBean.KnowledgeListBean> {

    private Context mContext;

    /**
     * Source for the summary card; while it is null the card shows the never-done layout.
     */
    private DoExerciseKnowledgeBean knowledgeBean;

    public DoExerciseKnowledgeListAdapter(Context context, List<DoExerciseKnowledgeBean.KnowledgeListBean> datas) {
        super(context, datas);
        mContext = context;
    }

    /**
     * Every position is its own view type, so only position 0 takes the card branch in onCreate,
     * and positions 1, 2 and so on all inflate the list row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_homework_do_exercise, parent, false);
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.listview_do_exercise_knowledge, parent, false);
            return new ListTabHolder(view);
        }
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, DoExerciseKnowledgeBean.KnowledgeListBean bean) {
        // Position 0 ignores bean; the card is filled from knowledgeBean instead.
        if (position == 0) {
            updateDoExerciseStatus((ViewHolder) holder);
        } else {
            String knowledgeName = bean.getName();
            String difficultyName = bean.getDifficultyName();
            ListTabHolder listTabHolder = (ListTabHolder) holder;
            listTabHolder.nameTextView.setText(knowledgeName == null ? "" : knowledgeName);
            // A null or empty difficulty hides the reminder label and the step text together, so
            // neither label is left showing without a value.
            if (difficultyName == null || difficultyName.equals("")) {
                listTabHolder.knowledgeRemindTextView.setVisibility(View.GONE);
                listTabHolder.knowledgeStep.setVisibility(View.GONE);
            } else {
                listTabHolder.knowledgeRemindTextView.setVisibility(View.VISIBLE);
                listTabHolder.knowledgeStep.setVisibility(View.VISIBLE);
                listTabHolder.knowledgeStep.setText(difficultyName);
            }
        }
    }

    /**
     * Only stores the reference; no row is redrawn here, so the card changes on its next bind.
     */
    public void setStatusData(DoExerciseKnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_never_do_exercise)
        LinearLayout neverDoExerciseLayout;
        @BindView(R.id.ll_do_exercise_preview)
        RelativeLayout doExercisePreviewLayout;
        @BindView(R.id.circleArcView)
        DoExerciseScoreArcView mDoExerciseScoreArcView;
        @BindView(R.id.tv_accuracy)
        TextView accuracyTextView;
        @BindView(R.id.tv_done_exercise_number)
        TextView doneExerciseNumberTextView;

        ViewHolder(View view) {
            super(view);
        }
    }

    static class ListTabHolder extends BaseViewHolder {
        @BindView(R.id.tv_knowledge_name)
        TextView nameTextView;
        @BindView(R.id.tv_do_exercise_knowledge_remind)
        TextView knowledgeRemindTextView;
        @BindView(R.id.tv_do_exercise_knowledge_step)
        TextView knowledgeStep;

        ListTabHolder(View view) {
            super(view);
        }
    }

    private void updateDoExerciseStatus(ViewHolder holder) {
        // The card shows results only when a bean is stored and its done count is nonzero; a null
        // bean or a count of 0 shows the never-done layout.
        if (knowledgeBean != null && knowledgeBean.getHasDoneNum() != 0) {
            holder.doExercisePreviewLayout.setVisibility(View.VISIBLE);
            holder.neverDoExerciseLayout.setVisibility(View.GONE);
            // For "85%" the percent sign is stripped and 85.0 goes to setRadius. An unparsable
            // value is logged and leaves 0, and an empty value skips parsing.
            float accuracy = 0;
            if (!StringUtils.isEmpty(knowledgeBean.getAccuracyStr())) {
                try {
                    accuracy = Float.valueOf(knowledgeBean.getAccuracyStr().replaceAll("%", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.mDoExerciseScoreArcView.setRadius(accuracy);
            holder.accuracyTextView.setText("正确率 — " + knowledgeBean.getAccuracyStr() + " %");
            // Appending an empty string turns the count into text, so setText shows the number
            // instead of treating it as a resource id.
            holder.doneExerciseNumberTextView.setText(knowledgeBean.getHasDoneNum() + "");
        } else {
            holder.neverDoExerciseLayout.setVisibility(View.VISIBLE);
            holder.doExercisePreviewLayout.setVisibility(View.GONE);
        }
    }
}
