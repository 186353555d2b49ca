/*
 * Binds each consume record item to a row, choosing between two modes from the fragment's static
 * selection value. Cost rows show the lesson name, the trade description and the consumption time.
 * Recharge rows show a logo, price, label, gift, paid or unpaid state, a contract link and, for
 * split orders, an inline list of sub-orders. Each bind resets the visibility, padding and colors
 * that another branch may have changed, because holders are recycled between rows. A click on the
 * contract link opens the presenter's dialog, while the pay buttons only show a toast.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.ConsumeRecordBean;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.SubDeposit;
import com.zenvevio.chat.apad.usercenter.perioddetails.presenter.PeriodDetailsPresenter;
import com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment.PeriodDetailsFragment;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.DateUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class ConsumeRecordListAdapter extends BaseRecyclerAdapter<ConsumeRecordBean.ConsumeRecordItemBean> {
    private Context context;
    /**
     * Used only to open the lesson protocol dialog from the contract link.
     */
    private PeriodDetailsPresenter periodDetailsPresenter;

    public ConsumeRecordListAdapter(Context context, List<ConsumeRecordBean.ConsumeRecordItemBean> datas, PeriodDetailsPresenter periodDetailsPresenter) {
        super(context, datas);
        this.context = context;
        this.periodDetailsPresenter = periodDetailsPresenter;
    }

    /**
     * Fields are filled by the generated ViewBinding class and are null again after unbind.
     */
    static class ConsumeRecordHolder extends BaseViewHolder {
        @BindView(R.id.consume_name)
        TextView consumeNameTextView;
        @BindView(R.id.consume_period_message)
        TextView consumePeriodMessage;
        @BindView(R.id.consume_time)
        TextView timeTextView;
        @BindView(R.id.ll_recharge_layout)
        LinearLayout rechargeLayout;
        @BindView(R.id.action_see_lesson_protocol)
        TextView lessonProtocol;
        @BindView(R.id.btn_pay)
        Button payButton;
        @BindView(R.id.iv_status_tag)
        ImageView statusTag;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.ll_sub_order)
        LinearLayout subLinearLayout;
        @BindView(R.id.rl_deatil)
        RelativeLayout rl_deatil;


        ConsumeRecordHolder(View view) {
            super(view);

        }
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_recharge_details, parent, false);
        return new ConsumeRecordHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder bHolder, int position, final ConsumeRecordBean.ConsumeRecordItemBean data) {
        ConsumeRecordHolder holder = (ConsumeRecordHolder) bHolder;
        // fromSelection is static, so every row bound at this moment uses the same mode; any
        // non-zero value selects cost rows and 0 selects recharge rows.
        boolean isCostFragment = (PeriodDetailsFragment.fromSelection !=0) ;
        // Cost rows get x50 left padding and recharge rows get x14; padding is set on every bind
        // so a recycled holder never keeps the other mode's value.
        int margin = (int) context.getResources().getDimension(isCostFragment ?  R.dimen.x50:R.dimen.x14) ;
        holder.rl_deatil.setPadding(margin,0,0,0);

        // Reset first because the gift branch hides the tag; without this, a recycled holder would
        // keep it hidden on a paid or cost row.
        holder.statusTag.setVisibility(View.VISIBLE);//状态默认为可用
        if (isCostFragment) {
            //消耗事件
            holder.iv_logo.setVisibility(View.GONE);
            // Recharge-only parts are hidden because cost rows never fill them.
            holder.subLinearLayout.setVisibility(View.GONE);
            holder.rechargeLayout.setVisibility(View.GONE);
            holder.consumePeriodMessage.setText(data.getLessonName());

            if (StringUtils.isEmpty(data.getTradeDesc()))
                holder.consumeNameTextView.setVisibility(View.GONE);
            else {
                holder.consumeNameTextView.setText(data.getTradeDesc());
                holder.consumeNameTextView.setVisibility(View.VISIBLE);
            }
            // Cost rows always show the used tag.
            holder.statusTag.setBackgroundResource(R.drawable.me_pic_used);
            setTimeText(holder, "消费时间：", data.getCostAt());
        } else {
            //充值记录--直接在下面的 SubLinearLayout 显示子列表

            holder.rechargeLayout.setVisibility(View.VISIBLE);
            holder.iv_logo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(data.logoUrl,holder.iv_logo);

            holder.payButton.setVisibility(View.GONE);
            // Non-empty depositInfo adds a lesson-count prefix; for example, "5" and money "300"
            // give "课程数: 5 | 价格：300元".
            if (!TextUtils.isEmpty(data.depositInfo) ) {
                holder.consumePeriodMessage.setText("课程数: " + data.depositInfo + " | 价格："+data.getMoney()+"元");
            } else {
                holder.consumePeriodMessage.setText("价格："+data.getMoney()+"元");
            }
            if (StringUtils.isEmpty(data.depositLabel))
                holder.consumeNameTextView.setVisibility(View.GONE);
            else {
                holder.consumeNameTextView.setText(data.depositLabel);
                holder.consumeNameTextView.setVisibility(View.VISIBLE);
            }

            // An empty money value, or one not above zero, counts as a gift: "0" or "-5" is a gift
            // and "12.5" is a recharge. The negated comparison also sends NaN to the gift branch,
            // and a non-numeric string makes parseFloat throw.
            if (StringUtils.isEmpty(data.getMoney()) || !(Float.parseFloat(data.getMoney()) > 0)) {
                //赠送事件
                holder.statusTag.setVisibility(View.GONE);
                holder.lessonProtocol.setVisibility(View.GONE);
                setTimeText(holder, "赠送时间：", data.getDealAt());
            } else {
                //充值事件
                if(data.isShowContract()){
                    // The contract link follows the item's isShowContract flag, but only for
                    // paid-value rows; gift rows always hide it.
                    holder.lessonProtocol.setVisibility(View.VISIBLE);
                }else{
                    holder.lessonProtocol.setVisibility(View.GONE);
                }
                // Only depositType 1 counts as paid; every other value takes the unpaid branch.
                if (data.getDepositType() == 1) {
                    //充值已付款
                    setTimeText(holder, "充值时间：", data.getDealAt());
                    holder.statusTag.setBackgroundResource(R.drawable.me_pic_paid);
                } else {
                    holder.statusTag.setBackgroundResource(R.drawable.me_pic_nopay);

                    //非拆分订单且未过期时显示付款按钮
                    if(data.getSplitType() != 1
                            && data.getExpiredAt() >= System.currentTimeMillis()){
                        // The button was hidden above, so it appears only when splitType is not 1
                        // and expiredAt, in epoch milliseconds, has not passed yet.
                        holder.payButton.setVisibility(View.VISIBLE);
                    }
                    // Unpaid rows show the payment deadline in the link color instead of going
                    // through setTimeText.
                    holder.timeTextView.setTextColor(context.getResources().getColor(R.color.text_link));
                    holder.timeTextView.setText("请于" + DateUtils.formatDateByUntilMinute(data.getExpiredAt()) + "前完成支付");
                }
            }

            //请查看课时协议
            holder.lessonProtocol.setOnClickListener(new View.OnClickListener() {
                // Set on every recharge row whatever the link's visibility; the contact id becomes
                // a string and the protocol type is always "0".
                @Override
                public void onClick(View view) {
                    System.out.println("我拿到的contactId为：" + data.getContactId());
                    periodDetailsPresenter.getLessonProtocol(context, data.getContactId()+"", "0");
                }
            });

            //显示 子订单列表
            if (data.getSubDeposits() != null && data.getSubDeposits().size() > 0 && data.getSplitType() == 1) {
                // Shown only when the item has at least one sub-deposit and splitType is 1.
                holder.subLinearLayout.setVisibility(View.VISIBLE);//子订单列表显示
                // The divider is taken before removeAllViews and added back as the first child, so
                // rows left from an earlier bind of this holder do not pile up.
                View dividerView = holder.subLinearLayout.findViewById(R.id.view_divider);
                holder.subLinearLayout.removeAllViews();
                holder.subLinearLayout.addView(dividerView);

                View view;
                for (SubDeposit subDeposit : data.getSubDeposits()) {//显示子订单
                    // A new sub-row is inflated for each sub-deposit on every bind; no sub-row
                    // views are reused.
                    view = LayoutInflater.from(context).inflate(R.layout.listview_cost_sub, null);
                    setSubView(subDeposit, view);//设置子订单信息
                    holder.subLinearLayout.addView(view);
                }
            } else {
                holder.subLinearLayout.setVisibility(View.GONE);//没有子订单时不显示列表
            }
            // Both pay buttons only show a toast; nothing else happens on click.
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "该订单充值，请去官网进行操作。", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * @description 设置日期的颜色和旁边的说明信息
     */
    private void setTimeText(ConsumeRecordHolder holder, String desc, long timeLong) {
        // Resets the text color because the unpaid branch recolors timeTextView; a recycled holder
        // would otherwise keep the link color.
        holder.timeTextView.setTextColor(context.getResources().getColor(R.color.text_primary_title));
        holder.timeTextView.setText(desc + DateUtils.formatDateByUntilMinute(timeLong));
    }

/**
 * Fills one inflated sub-order row. depositType 1 shows the paid marker and 0 shows the pay
 * button; any other value leaves both views as inflated.
 */
private void setSubView(SubDeposit subDeposit, View view) {
    TextView nameTextView  = (TextView) view.findViewById(R.id.tv_name);
    TextView priceTextView  = (TextView) view.findViewById(R.id.tv_price);
    TextView payRemindTextView = (TextView) view.findViewById(R.id.tv_pay_remind);//已支付标识
    TextView subPayTextView   = (TextView) view.findViewById(R.id.btn_sub_pay);//待付款按钮
    //赋值
    nameTextView.setText(""+subDeposit.getDepositName());
    // String concatenation turns the name and money into text whatever their types, so a null
    // value shows as the text "null".
    priceTextView.setText(""+subDeposit.getMoney());
    //是否已付款
    if (subDeposit.getDepositType() == 1){//充值已付款
        subPayTextView.setVisibility(View.GONE);
        payRemindTextView.setVisibility(View.VISIBLE);
    }else if(subDeposit.getDepositType() == 0){
        subPayTextView.setVisibility(View.VISIBLE);
        payRemindTextView.setVisibility(View.GONE);
    }
    // Set even when the button is hidden, so the toast appears only for unpaid sub-orders where
    // the button is visible.
    subPayTextView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Toast.makeText(context,"该订单充值，请去官网进行操作。",Toast.LENGTH_SHORT).show();
        }
    });
}
}
