/*
 * Renders a group header row in the exam list. It inflates binder_exam_divide and shows only the
 * item's examInfoTypeName, which ExamListFrg fills with a caption and a count.
 */
package com.zenvevio.chat.apad.examination.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class ExamDivideBinder extends BaseItemBinder<ExamListBean.ExamBean, ExamDivideBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ExamListBean.ExamBean item) {
        // Only the label is set; every other field of the bean is ignored for header rows.
        holder.tv_type.setText(item.examInfoTypeName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_exam_divide;
    }

    /**
     * tv_type is assigned by ExamDivideBinder$ViewHolder_ViewBinding, and ButterKnife needs the
     * field to be non-private.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
