/*
 * Binds one homework entry to the binder_homeworklist row of a multi-type list. onCreateViewHolder
 * sizes the title icon and builds a holder. onBindViewHolder fills the row in one of two ways: for
 * ila entries it shows a question limit without progress, and for other entries it shows
 * answered/total progress and a date line. setByType then sets the status text and button by
 * typeVal. Tapping the button opens the answering screen for typeVal 1 and the correction result
 * screen otherwise.
 */
package com.zenvevio.chat.apad.homework.homeworklist.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.DateUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class HomeWorkListBinder extends BaseItemBinder<HomeWorkListBean.DataListBean, HomeWorkListBinder.ViewHolder> {

    /**
     * Title icon shared by every holder; each onCreateViewHolder reloads it, so all rows bind the
     * instance made last.
     */
    private Drawable drawable;

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        drawable = getDrawable(R.drawable.me_icon_home_work_list);
        float dimension = resources.getDimension(R.dimen.x23);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        drawable.setBounds(0, 0, (int) dimension, (int) dimension);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BaseViewHolder {
        /**
         * Set by onBindViewHolder and read by clickReport, so a row must be bound before it can be
         * tapped.
         */
        private HomeWorkListBean.DataListBean item;
        @BindView(R.id.fl_main)
        FrameLayout flMain;
        @BindView(R.id.tv_home_work_title)
        TextView tv_title;
        @BindView(R.id.tv_home_work_status)
        TextView tv_status;
        @BindView(R.id.pb_complete)
        ZzHorizontalProgressBar pb_complete;
        @BindView(R.id.tv_complete_num)
        TextView tv_complete_num;
        @BindView(R.id.tv_complete)
        TextView tv_complete;
        @BindView(R.id.tv_overdue)
        TextView tv_overdue;
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @BindView(R.id.tv_correct_date)
        TextView tv_correct_date;
        @BindView(R.id.btn_intent)
        Button btn_intent;


        @OnClick(R.id.btn_intent)
        public void clickReport(View v) {
            // Logs an analytics event, then opens the matching screen, passing the ila flag to
            // either one.
            if (item.getTypeVal() == 1) {
                AgentHelper.onEvent(HomeWorkListBinder.this.getContext(), "3_zy_qwc");
                HomeworkShowActivity.startDoHomework(HomeWorkListBinder.this.getContext(), item.getHomeworkId(), item.getName(), item.ila);
            } else {
                AgentHelper.onEvent(HomeWorkListBinder.this.getContext(), "3_zy_ckxq");
                CorrectResultActivity.startCorrectActivity(HomeWorkListBinder.this.getContext(), item.getName(), item.getHomeworkId(), item.ila);
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeWorkListBean.DataListBean item) {
        holder.item = item;
        holder.tv_title.setText(item.getName());
        holder.tv_title.setCompoundDrawables(drawable, null, null, null);

        // ila rows hide the progress bar, count, teacher name and overdue tag, and the date line
        // shows the teacher name instead. A limit of 10 reads '题数 ≤10题 '.
        if (item.ila) {
            holder.tv_complete.setText("题数 ≤" + item.getQuestionAmount() + "题 ");
            holder.tv_complete_num.setVisibility(View.GONE);
            holder.pb_complete.setVisibility(View.GONE);
            holder.tv_teacher_name.setVisibility(View.GONE);
            holder.tv_overdue.setVisibility(View.GONE);
            holder.tv_correct_date.setText(item.getTeaName());
        } else {
            holder.tv_complete.setText("完成情况：");
            // Every view hidden in the ila branch is shown again, since a recycled holder may last
            // have shown an ila item.
            holder.tv_complete_num.setVisibility(View.VISIBLE);
            holder.pb_complete.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setText(item.getTeaName());
            holder.tv_complete_num.setText(item.getAnsweredAmount() + "/" + item.getQuestionAmount() + "  题");

            // Example: 3 of 10 answered gives the label '3/10  题' and a bar with max 10 and
            // progress 3.
            holder.pb_complete.setMax(item.getQuestionAmount());
            holder.pb_complete.setProgress(item.getAnsweredAmount());

            // The overdue tag shows only when stuFinishOnTime equals 2.
            holder.tv_overdue.setVisibility(item.stuFinishOnTime == 2 ? View.VISIBLE : View.GONE);
            // typeVal 1 shows the expiry deadline to the minute; other types show the submit time.
            if (item.getTypeVal() == 1) {
                holder.tv_correct_date.setText("截止时间：" + DateUtils.formatDateByUntilMinute(item.getExpiryDate()));
            } else {
                holder.tv_correct_date.setText(
                        (item.getTypeVal() == 1 && item.isIsExpire()) ?
                                "截止时间 :提交已截止" :
                                "提交时间：" + DateUtils.formatDateByUntilMinute(item.submitTime));
            }

        }


        // isExpire is true only for an expired typeVal 1 entry.
        setByType(holder, item, item.getTypeVal(), item.getTypeVal() == 1 && item.isIsExpire());

        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), getColor(R.color.color_11000000), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }

    /**
     * typeVal 1 gets a red status and the button text '继续答题' (continue answering) for an ila entry
     * in state 3, otherwise '去完成'. typeVal 2 gets '查看详情' with a different background. Any other
     * typeVal changes neither, so a recycled row keeps the previous item's status and button.
     */
    private void setByType(ViewHolder holder, HomeWorkListBean.DataListBean item, int typeVal, boolean isExpire) {
        if (typeVal == 1) {
            holder.tv_status.setText(item.getStateText());
            if (item.ila && item.state == 3) {
                holder.btn_intent.setText("继续答题");
            } else {
                holder.btn_intent.setText("去完成");
            }


            holder.tv_status.setTextColor(getColor(R.color.color_FF3A1E));
            setBtnColor(holder, R.drawable.btn_ef4c4f_radius_23, R.color.white);
        } else if (typeVal == 2) {
            String text = item.getStateText();
            holder.tv_status.setText(isExpire ? "已提交" : text);
            holder.btn_intent.setText("查看详情");
            holder.tv_status.setTextColor(getColor(R.color.text_primary_title));
            setBtnColor(holder, R.drawable.bg_round_23_transparent_stroke_999, R.color.text_primary_title);
        }
    }

    /**
     * Takes resource ids, not resolved values, and looks both up on each call.
     */
    public void setBtnColor(ViewHolder holder, int bg, int color) {
        holder.btn_intent.setBackground(getDrawable(bg));
        holder.btn_intent.setTextColor(getColor(color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_homeworklist;
    }
}
