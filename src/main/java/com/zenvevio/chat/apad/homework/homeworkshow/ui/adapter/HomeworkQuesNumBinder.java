/*
 * Renders one answer-sheet cell per question: a number badge whose colours and corner icon show
 * the question's answer state, and a tap that opens that question. onBindViewHolder first applies
 * a default blue style and maps answerState, through its string form, to 0 to 4. It then restyles
 * the cell for each state via initBg and setDrawable. The holder keeps the bound item, so its
 * click listener, set once at creation, reads the item most recently bound.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.CorrectResultFragment;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class HomeworkQuesNumBinder extends BaseItemBinder<HomeworkReportBean.SetBeanX, HomeworkQuesNumBinder.ViewHolder> {

    /**
     * Receives the clicks; startHomeworkShowActivity gets the zero-based index of the tapped item.
     */
    CorrectResultFragment correctResultFragment;

    public HomeworkQuesNumBinder(CorrectResultFragment correctResultFragment) {
        this.correctResultFragment = correctResultFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeworkReportBean.SetBeanX item) {
        // Stays -1 when answerState's string form is not 0 to 4; the second switch then matches
        // nothing and the default blue style set below remains.
        int answerState = -1;
        holder.item = item;
        GradientDrawableUtil.setBackgrounDrawable(holder.tv_question_num, R.color.color_blue_EBF7FF, -1, 1, R.color.color_blue_2CA5F3);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_question_num.getLayoutParams();
        // The bottom margin is a fixed 30 pixels.
        layoutParams.bottomMargin = 10 * 3;
        holder.tv_question_num.setLayoutParams(layoutParams);
        // The badge shows a one-based number: index 0 displays 1.
        holder.tv_question_num.setText(String.valueOf(item.index + 1));
        holder.tv_question_num.setTextColor(getColor(R.color.color_blue_2CA5F3));
        // Converting to a string first accepts answerState whatever its declared type; for
        // example, 2 becomes "2" and maps to state 2.
        switch (String.valueOf(item.answerState)) {
            case "0":
                answerState = 0;
                break;
            case "1":
                answerState = 1;
                break;
            case "2":
                answerState = 2;
                break;
            case "3":
                answerState = 3;
                break;
            case "4":
                answerState = 4;
                break;
        }
        // 0 turns the text and border grey on white and hides the icon; 1 keeps the blue style
        // with no icon; 2, 3 and 4 show the right, wrong or half-right small icon over the blue
        // style.
        switch (answerState) {
            case 0:
                holder.iv_type.setVisibility(View.GONE);
                holder.tv_question_num.setTextColor(getColor(R.color.color_999999));
                setDrawable(holder.tv_question_num, R.color.white, R.color.color_999999);
                break;
            case 1:
                holder.iv_type.setVisibility(View.GONE);
                setDrawable(holder.tv_question_num, R.color.color_blue_EBF7FF, R.color.color_blue_2CA5F3);
                break;
            case 2:
                initBg(holder);
                holder.iv_type.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_right_small));
                break;
            case 3:
                initBg(holder);
                holder.iv_type.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_wrong_small));
                break;
            case 4:
                initBg(holder);
                holder.iv_type.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_half_right_small));
                break;
        }

    }
    private void initBg(ViewHolder holder) {
        holder.iv_type.setVisibility(View.VISIBLE);
        setDrawable(holder.tv_question_num, R.color.color_blue_EBF7FF, R.color.color_blue_2CA5F3);
    }
    private void setDrawable(TextView textView, int fillColorId, int strokeColorId) {
        GradientDrawableUtil.setBackgrounDrawable(textView, fillColorId, -1, 1, strokeColorId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_num_type;
    }


    class ViewHolder extends BaseViewHolder {
        HomeworkReportBean.SetBeanX item;
        @BindView(R.id.tv_question_num)
        TextView tv_question_num;
        @BindView(R.id.iv_type)
        ImageView iv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_question_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgentHelper.onEvent(getContext(), "3_zy_zyxq_zdpg_djth");
                    // item is read when the tap happens, so a rebound holder reports the new
                    // item's index.
                    correctResultFragment.startHomeworkShowActivity(item.index);
                }
            });
        }
    }
}
