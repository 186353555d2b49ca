/*
 * ButterKnife binder for one record row. Its constructor looks up ten views in the inflated item
 * view and assigns them to the ConsumeRecordHolder fields; unbind sets them back to null. The
 * constructor must run before the adapter reads any holder field.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ConsumeRecordListAdapter$ConsumeRecordHolder_ViewBinding implements Unbinder {
    private ConsumeRecordListAdapter.ConsumeRecordHolder target;

    /**
     * Each lookup is required: if an id is missing or the view has the wrong class,
     * findRequiredViewAsType throws, and the message names the field given here.
     */
    public ConsumeRecordListAdapter$ConsumeRecordHolder_ViewBinding(ConsumeRecordListAdapter.ConsumeRecordHolder target, View source) {
        this.target = target;

        target.consumeNameTextView = Utils.findRequiredViewAsType(source, R.id.consume_name, "field 'consumeNameTextView'", TextView.class);
        target.consumePeriodMessage = Utils.findRequiredViewAsType(source, R.id.consume_period_message, "field 'consumePeriodMessage'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.consume_time, "field 'timeTextView'", TextView.class);
        target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.ll_recharge_layout, "field 'rechargeLayout'", LinearLayout.class);
        target.lessonProtocol = Utils.findRequiredViewAsType(source, R.id.action_see_lesson_protocol, "field 'lessonProtocol'", TextView.class);
        target.payButton = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'payButton'", Button.class);
        target.statusTag = Utils.findRequiredViewAsType(source, R.id.iv_status_tag, "field 'statusTag'", ImageView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.subLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub_order, "field 'subLinearLayout'", LinearLayout.class);
        target.rl_deatil = Utils.findRequiredViewAsType(source, R.id.rl_deatil, "field 'rl_deatil'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ConsumeRecordListAdapter.ConsumeRecordHolder target = this.target;
        // unbind works once only; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind fails fast instead
        // of touching the holder again.
        this.target = null;

        target.consumeNameTextView = null;
        target.consumePeriodMessage = null;
        target.timeTextView = null;
        target.rechargeLayout = null;
        target.lessonProtocol = null;
        target.payButton = null;
        target.statusTag = null;
        target.iv_logo = null;
        target.subLinearLayout = null;
        target.rl_deatil = null;
    }
}
