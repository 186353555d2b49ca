/*
 * Fills a grid of question cells for the homework report from SubjectListDetailBean items.
 * onCreate inflates one cell layout and wraps it in QuestionHolder, and onBind writes the cell's
 * number and chooses its status icon from answerState.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The question grid of the homework report: one numbered cell per question, marked right, wrong
 * or half right as in the answer sheet. A tap opens that question (the fragment's item listener).
 */
public class HomeWorkPeportFrgAdapter extends BaseRecyclerAdapter<HomeworkReportBean.SubjectListDetailBean> {

    public HomeWorkPeportFrgAdapter(Context context, List<HomeworkReportBean.SubjectListDetailBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_num_type, parent, false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, HomeworkReportBean.SubjectListDetailBean item) {
        // The cast holds because onCreate makes only QuestionHolder, whatever the viewType.
        QuestionHolder questionHolder = (QuestionHolder) holder;
        // Numbers count from 1 by list position, not from any index in the bean, so position 0
        // shows "1".
        questionHolder.tvQuestionNum.setText(String.valueOf(position + 1));
        // 0 stands for no icon. Any answerState other than 2, 3 or 4, such as 0 or 1, leaves it at
        // 0 and hides the icon. For example, answerState 3 at position 4 shows "5" with the wrong
        // icon.
        int icon = 0;
        switch (item.answerState) {
            case 2:
                icon = R.drawable.homework_icon_right_small;
                break;
            case 3:
                icon = R.drawable.homework_icon_wrong_small;
                break;
            case 4:
                icon = R.drawable.homework_icon_half_right_small;
                break;
        }
        // Both branches set the visibility, so a holder reused for another item never keeps an
        // icon from before.
        if (icon == 0) {
            questionHolder.ivType.setVisibility(View.GONE);
        } else {
            questionHolder.ivType.setVisibility(View.VISIBLE);
            questionHolder.ivType.setImageDrawable(ContextCompat.getDrawable(context, icon));
        }
    }

    class QuestionHolder extends BaseViewHolder {
        TextView tvQuestionNum;
        ImageView ivType;

        QuestionHolder(View view) {
            super(view);
            tvQuestionNum = view.findViewById(R.id.tv_question_num);
            ivType = view.findViewById(R.id.iv_type);
        }
    }
}
