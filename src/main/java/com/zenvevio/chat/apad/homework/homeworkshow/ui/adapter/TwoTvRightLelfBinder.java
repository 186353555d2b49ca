/*
 * Shows a two-column row for an answer-sheet item: content[0] on the left and content[1] on the
 * right. A divider line is hidden when the item's index is -1.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class TwoTvRightLelfBinder extends BaseItemBinder<HomeworkReportBean.SetBeanX, TwoTvRightLelfBinder.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeworkReportBean.SetBeanX item) {
        // content must hold at least two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        holder.tv_type.setText(item.content[0]);
        holder.tv_right_all_num.setText(item.content[1]);
        // Only an index of -1 hides the divider; any other value, such as 0, shows it.
        holder.line.setVisibility(item.index==-1?View.GONE:View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.multitype_item_two_tv_rl;
    }


    class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_left)
        TextView tv_type;
        @BindView(R.id.tv_right)
        TextView tv_right_all_num;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
