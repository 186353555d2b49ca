/*
 * Shows a section heading inside the task center list. getLayoutId supplies the layout,
 * onCreateViewHolder wraps it, and onBindViewHolder writes the bean's type text into the title
 * view.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterDivideBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class TaskCenterDivideBinder extends BaseItemBinder<TaskCenterDivideBean, TaskCenterDivideBinder.ViewHolder> {

    private Context context;

    public TaskCenterDivideBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskCenterDivideBean data) {
        // data is dereferenced directly, so callers must not supply null items of this type.
        holder.tvTaskType.setText(data.getType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_task_center_divide;
    }


    /**
     * Its tvTaskType field is set by TaskCenterDivideBinder$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_task_type)
        TextView tvTaskType;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
