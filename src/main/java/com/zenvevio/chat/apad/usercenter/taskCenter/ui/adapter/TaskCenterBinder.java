/*
 * Binds one task entry of the task center list. onCreateViewHolder wraps the inflated item view,
 * getLayoutId names the layout to inflate, and onBindViewHolder fills the name, description,
 * action button, completion mark and icon from a TaskItemListBean. A tap on the row's container is
 * passed to the PagerChangeClickListener given to the constructor, together with the bound bean.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class TaskCenterBinder extends BaseItemBinder<TaskCenterBean.TasksBean.TaskItemListBean, TaskCenterBinder.ViewHolder> {
    private Context context;
    /**
     * May be null, in which case row taps do nothing.
     */
    private PagerChangeClickListener listener;

    public TaskCenterBinder(Context context, PagerChangeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskCenterBean.TasksBean.TaskItemListBean data) {
        // A null item returns before any view is touched, so a recycled holder keeps whatever the
        // previous item left in it.
        if (data == null) {
            return;
        }

        holder.tvTaskCenterName.setText(data.getName());
        // The description is marked up before colouring: the keyword gets a '{' after it and each
        // '/' gets a '}' before it. So the keyword followed by '3/5' becomes the keyword followed
        // by '{3}/5', and TextColorUtil receives the '{}' pair and the two colours. getDesc() must
        // not be null here.
        holder.tvTaskCenterValue.setText(TextColorUtil.setTextColor(data.getDesc().replace("完成", "完成{").replace("/", "}/"),
                "{}", context.getResources().getColor(R.color.color_EF4C4F), context.getResources().getColor(R.color.color_999999)));
        holder.tvTaskCenterButton.setText(data.getAction());

        // The lambda captures this data, and the listener is replaced on every bind, so a recycled
        // row always reports its current item.
        holder.rlTaskCenter.setOnClickListener(v -> {
            if (listener != null)
                listener.onclick(data);
        });

        // A completed task swaps the action button for the completion image; the two visibilities
        // are always opposite.
        holder.ivTaskCenterComplete.setVisibility(data.isComplete() ? View.VISIBLE : View.GONE);
        holder.tvTaskCenterButton.setVisibility(data.isComplete() ? View.GONE : View.VISIBLE);

        GradientDrawableUtil.setBackgrounDrawable(holder.tvTaskCenterButton, R.color.transparent, 50, 1, R.color.color_EF4C4F);

        ImageLoader.getInstance().loadImage(data.getIcon(), R.drawable.missioncenter_icon_wrong, holder.ivTaskCenterIcon);

    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_task_center_list;
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_task_center_icon)
        ImageView ivTaskCenterIcon;
        @BindView(R.id.tv_task_center_name)
        TextView tvTaskCenterName;
        @BindView(R.id.tv_task_center_value)
        TextView tvTaskCenterValue;
        @BindView(R.id.tv_task_center_button)
        TextView tvTaskCenterButton;
        @BindView(R.id.rl_task_center)
        RelativeLayout rlTaskCenter;
        @BindView(R.id.iv_task_center_complete)
        ImageView ivTaskCenterComplete;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Callback for a tap on a task row, receiving the bound item.
     */
    public interface PagerChangeClickListener {
        void onclick(TaskCenterBean.TasksBean.TaskItemListBean taskItemListBean);
    }
}
