/*
 * Looks up each view of one message row by its resource id in the given root view and stores it in
 * the matching field of a MsgListAdapter.MsgListHolder, and unbind later sets those fields back to
 * null. The constructor does all lookups at once, so the holder is ready as soon as it returns.
 * Unbind works once: it clears the stored target first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.zenvevio.chat.apad.pushmsg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class MsgListAdapter$MsgListHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; null after unbind, which is how a repeated unbind is detected.
     */
    private MsgListAdapter.MsgListHolder target;

    public MsgListAdapter$MsgListHolder_ViewBinding(MsgListAdapter.MsgListHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the row or the view is of another type, and
        // the quoted field name is used in that error.
        target.tvMsgItemTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_item_tip, "field 'tvMsgItemTip'", TextView.class);
        target.tvMsgItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_item_title, "field 'tvMsgItemTitle'", TextView.class);
        target.tvMsgItemDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_item_date, "field 'tvMsgItemDate'", TextView.class);
        target.llItemMsgTop = Utils.findRequiredViewAsType(source, R.id.ll_item_msg_top, "field 'llItemMsgTop'", LinearLayout.class);
        target.tvMsgItemContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_item_content, "field 'tvMsgItemContent'", TextView.class);
        target.rlMsgItemMain = Utils.findRequiredViewAsType(source, R.id.rl_msg_item_main, "field 'rlMsgItemMain'", RelativeLayout.class);
        target.ivMsgItemIntoIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_item_into_icon, "field 'ivMsgItemIntoIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MsgListAdapter.MsgListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above rejects any later call.
        this.target = null;

        target.tvMsgItemTip = null;
        target.tvMsgItemTitle = null;
        target.tvMsgItemDate = null;
        target.llItemMsgTop = null;
        target.tvMsgItemContent = null;
        target.rlMsgItemMain = null;
        target.ivMsgItemIntoIcon = null;
    }
}
