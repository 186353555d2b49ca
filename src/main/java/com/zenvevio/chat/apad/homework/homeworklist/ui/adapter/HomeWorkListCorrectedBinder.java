/*
 * Binds one corrected homework entry to the binder_homeworklist_corrected row. The row shows a
 * title with an icon, the score as a bar and a number, the teacher comment, the teacher name, the
 * correction time and an overdue tag. Tapping the report button does not start a screen directly.
 * Instead it posts a HomeworkReportEvent carrying the bound item on the event bus, and any
 * subscriber handles it.
 */
package com.zenvevio.chat.apad.homework.homeworklist.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkReportEvent;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.DateUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class HomeWorkListCorrectedBinder extends BaseItemBinder<HomeWorkListBean.DataListBean, HomeWorkListCorrectedBinder.ViewHolder> {

    /**
     * Title icon shared by all holders and resized on each onCreateViewHolder;
     * setCompoundDrawables needs these bounds, or the icon has zero size.
     */
    private Drawable drawable;

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        drawable = resources.getDrawable(R.drawable.me_icon_home_work_list);
        float demen = resources.getDimension(R.dimen.x25);
        drawable.setBounds(0, 0, (int) demen, (int) demen);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BaseViewHolder {
        private HomeWorkListBean.DataListBean item;
        @BindView(R.id.tv_home_work_title)
        TextView tv_title;
        @BindView(R.id.tv_home_work_status)
        TextView tv_status;
        @BindView(R.id.tv_home_work_score)
        TextView tv_home_work_score;
        @BindView(R.id.pb_score)
        ZzHorizontalProgressBar pb_score;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_score_sign)
        TextView tv_score_sign;
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @BindView(R.id.tv_overdue)
        TextView tv_overdue;
        @BindView(R.id.tv_remark_content)
        TextView tv_remark_content;
        @BindView(R.id.tv_correct_date)
        TextView tv_correct_date;
        @BindView(R.id.fl_main)
        FrameLayout flMain;

        @OnClick(R.id.btn_report)
        public void clickReport(View v) {
            // Reads the item stored by onBindViewHolder, so the row must have been bound before
            // the tap.
            EventBusHelper.post(new HomeworkReportEvent(item, true));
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
        holder.tv_home_work_score.setText("正确率：");
        // Score is drawn against a fixed maximum of 100: a score of 85 fills the bar to 85 and the
        // label shows 85.
        holder.pb_score.setMax(100);
        holder.pb_score.setProgress(item.getScore());
        holder.tv_score.setText(String.valueOf(item.getScore()));
        holder.tv_remark_content.setText("老师评语：" + item.teaTotalComment);

        holder.tv_teacher_name.setText(item.getTeaName());

        holder.tv_correct_date.setText("批改时间：" + DateUtils.formatDateByUntilMinute(item.correctTime));

        // ila entries never show the overdue tag; others show it only when stuFinishOnTime equals
        // 2. Both paths set visibility, so recycled rows drop the old state.
        if (item.ila) {
            holder.tv_overdue.setVisibility(View.GONE);
        } else {
            holder.tv_overdue.setVisibility(item.stuFinishOnTime == 2 ? View.VISIBLE : View.GONE);
        }
        // The card background and shadow are reapplied on every bind.
        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), getColor(R.color.color_11000000), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.binder_homeworklist_corrected;
    }
}
