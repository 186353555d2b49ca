/*
 * Binds the sign-in header of the task center: a sign button, a streak label, a rule link and a
 * horizontal list of the week's days. onBindViewHolder finds today's index in the weekly list and
 * hands the list and that index to a new SignFlowAdapter. It also styles the button from the sign
 * status and forwards button taps to the SignClickListener. The rule link calls showRule, which
 * logs an event and opens a popup under the link that its own button closes.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskSignBean;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.widgets.popup.EasyPopup;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class TaskSignBinder extends BaseItemBinder<TaskSignBean, TaskSignBinder.ViewHolder> {

    private Context context;
    private SignClickListener listener;
    /**
     * Replaced on each showRule call; holds the latest popup so its button can dismiss it.
     */
    private EasyPopup rulePopup;


    public TaskSignBinder(Context context, SignClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskSignBean data) {

        // Taps are forwarded only when a listener exists and sign data is present. The listener
        // receives the current sign status, not the result of the tap.
        holder.tvTaskCenterSign.setOnClickListener(v -> {
            if (listener != null && data.getSignSuccessBean() != null)
                listener.onclick(data.getSignSuccessBean().isSignStatus());
        });

        holder.tvTaskCenterRule.setOnClickListener(v -> showRule(holder.tvTaskCenterRule));

        // A new horizontal layout manager, and below a new adapter, are set on every bind, so the
        // day row is rebuilt from data each time.
        holder.rvSignFlow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (data.getSignWeeklyBean() != null && data.getSignWeeklyBean().getList() != null) {
            // Keeps the last index whose isToday() is true, and stays 0 when none is. For example,
            // today at index 4 gives 4, and SignFlowAdapter then treats cells 0 to 3 as earlier
            // days.
            int signedPosition = 0;
            for (int i = 0; i < data.getSignWeeklyBean().getList().size(); i++) {
                if (data.getSignWeeklyBean().getList().get(i).isToday()) {
                    signedPosition = i;
                }
            }
            holder.rvSignFlow.setAdapter(new SignFlowAdapter(context, data.getSignWeeklyBean().getList(), signedPosition));
        }

        if (data.getSignSuccessBean() != null) {
            // A signed state shows white text on the translucent background; an unsigned state
            // shows the accent colour on the solid white background.
            holder.tvTaskCenterSign.setText(data.getSignSuccessBean().isSignStatus() ? "签到成功" : "点击签到");
            holder.tvTaskCenterSign.setTextColor(data.getSignSuccessBean().isSignStatus() ? context.getResources().getColor(R.color.white) :
                    context.getResources().getColor(R.color.color_EF4C4F));
            holder.tvTaskCenterSign.setBackground(data.getSignSuccessBean().isSignStatus() ? context.getResources().getDrawable(R.drawable.bg_round_white_trans_40) :
                    context.getResources().getDrawable(R.drawable.bg_round_white_100dp));
        }

        // With no sign data or a count of zero or less, the label is left as it was, which on a
        // recycled holder is the previous text.
        if (data.getSignSuccessBean() != null && data.getSignSuccessBean().getCheckDays() > 0) {
            holder.tvTaskCenterSignDay.setText("连续签到" + data.getSignSuccessBean().getCheckDays() + "天");
        }
    }

    /**
     * Logs the rule event, builds a fresh popup from popup_sign_rule that closes on outside
     * touches, and shows it anchored to view.
     */
    private void showRule(View view) {
        AgentHelper.onEvent(context,"4_rwzx_gz");
        rulePopup = new EasyPopup(getContext())
                .setContentView(R.layout.popup_sign_rule)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        TextView tvRule = rulePopup.getContentView().findViewById(R.id.rule_know);
        tvRule.setOnClickListener(v -> {
            // A separate event is logged before the popup closes from its confirm button.
            AgentHelper.onEvent(context,"4_rwzx_gz_ok");

            rulePopup.dismiss();
        });

        // The negative y offset pulls the popup up by the x15 dimension in pixels, so it overlaps
        // the link instead of starting just below it.
        rulePopup.showAsDropDown(view, 0, -context.getResources().getDimensionPixelOffset(R.dimen.x15));

    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_task_center_sign;
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_task_center_sign)
        TextView tvTaskCenterSign;
        @BindView(R.id.tv_task_center_sign_day)
        TextView tvTaskCenterSignDay;
        @BindView(R.id.tv_task_center_rule)
        TextView tvTaskCenterRule;
        @BindView(R.id.rv_sign_flow)
        BaseRecyclerView rvSignFlow;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Callback for the sign button, receiving the sign status at the time of the tap.
     */
    public interface SignClickListener {
        void onclick(boolean isSuccess);
    }
}
