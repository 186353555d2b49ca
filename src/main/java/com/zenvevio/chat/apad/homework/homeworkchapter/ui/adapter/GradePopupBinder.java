/*
 * Binds GradeAndSubjectBean items into a list of clickable TextViews for the filter choices. An
 * item whose name equals selectStr gets the highlight color and background, and every other item
 * gets the normal ones. A click on any item passes that item to the GradeClickListener supplied at
 * construction.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.GradeAndSubjectBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

/**
 * 描述 : 过滤条件筛选
 */
public class GradePopupBinder extends BaseItemBinder<GradeAndSubjectBean, GradePopupBinder.ViewHolder> {
    private Context context;
    private GradePopupBinder.GradeClickListener listener;
    /**
     * Compared to each item's name with equals; if it is null, no item is highlighted.
     */
    private String selectStr = "";

    public GradePopupBinder(Context context, GradePopupBinder.GradeClickListener listener, String selectStr) {
        this.context = context;
        this.listener = listener;
        this.selectStr = selectStr;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final GradeAndSubjectBean item) {
        // For example, with selectStr "A" an item named "A" is highlighted. Both branches set the
        // color and background because holders are reused, so a stale highlight must be reset.
        // getName must not return null.
        if (item.getName().equals(selectStr)) {
            holder.tvGrade.setTextColor(resources.getColor(R.color.color_FF5D45));
            holder.tvGrade.setBackground(resources.getDrawable(R.drawable.bg_home_work_filter_selector));
        } else {
            holder.tvGrade.setTextColor(resources.getColor(R.color.text_assit_title));
            holder.tvGrade.setBackground(resources.getDrawable(R.drawable.bg_home_work_filter_text));
        }
        holder.tvGrade.setText(item.getName());
        // A new listener is set on each bind and captures this item, so a reused holder reports
        // its current item and not an earlier one.
        holder.tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a TextView with id tv_state for the view binding to succeed.
        return R.layout.multitype_item_grade_tv;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_state)
        TextView tvGrade;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface GradeClickListener {
        void onclick(GradeAndSubjectBean gradeAndSubjectBean);
    }
}
