/*
 * Fills a RecyclerView list of push messages from MsgListBean.ListBean items. onCreate inflates
 * the row layout into a MsgListHolder, whose @BindView fields are set by its binding class. onBind
 * copies the title, date and content into the row, shows the unread tip and the jump arrow per
 * item, and adds a click handler and a shadow background. Clicks go to the OnMsgClickListener
 * given at construction. setRead marks one item as read and redraws that row.
 */
package com.zenvevio.chat.apad.pushmsg.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgListBean;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class MsgListAdapter extends BaseRecyclerAdapter<MsgListBean.ListBean> {

    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnMsgClickListener msgClickListener;

    public MsgListAdapter(Context context, List<MsgListBean.ListBean> list, OnMsgClickListener listener) {
        super(context, list);
        this.msgClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_msg, parent, false);
        return new MsgListHolder(view);
    }

    @Override
    public void onBind(final BaseViewHolder holder, final int position, final MsgListBean.ListBean bean) {
        MsgListHolder msgListHolder = (MsgListHolder) holder;
        // Only state 1 shows the tip; any other value, such as the 2 set by setRead, hides it.
        // INVISIBLE keeps its space, so the row layout does not shift.
        msgListHolder.tvMsgItemTip.setVisibility(bean.getState() == 1 ? View.VISIBLE : View.INVISIBLE);
        msgListHolder.tvMsgItemTitle.setText(bean.getTitle());
        msgListHolder.tvMsgItemDate.setText(String.valueOf(TimeUtils.getMsgTime(bean.getUpdatedAt())));
        msgListHolder.tvMsgItemContent.setText(bean.getContent());
        // The handler captures the position and bean of this bind.
        msgListHolder.rlMsgItemMain.setOnClickListener(v -> {
            // The click is forwarded only when a listener is set and CommonUtil.isFastClick(1000)
            // returns true.
            if (msgClickListener != null && CommonUtil.isFastClick(1000)) {
                msgClickListener.onclick(position, bean);
            }
        });

        // The arrow shows only when the item has a non-blank jump target; otherwise it is hidden
        // but keeps its space.
        msgListHolder.ivMsgItemIntoIcon.setVisibility(StringUtils.isBlank(bean.getJumpTo())
                ? View.INVISIBLE : View.VISIBLE);

        // The shadow background is set again on every bind, with colors and sizes read from
        // resources.
        ShadowDrawable.setShadowDrawable(msgListHolder.rlMsgItemMain,
                context.getResources().getColor(R.color.color_FFFFFF),
                context.getResources().getDimensionPixelOffset(R.dimen.x8),
                context.getResources().getColor(R.color.color_11000000),
                context.getResources().getDimensionPixelOffset(R.dimen.x8), 0,
                context.getResources().getDimensionPixelOffset(R.dimen.x3));
    }

    /**
     * item设置已读
     *
     * @param position 位置
     */
    public void setRead(int position) {
        // Sets state 2 and then calls notifyItemChanged, so onBind runs again for this row and
        // hides the tip. position must be a valid index into the list.
        getData(position).setState(2);
        notifyItemChanged(position);
    }

    /**
     * Fields are package-visible so the binding class in this package can assign them.
     */
    static class MsgListHolder extends BaseViewHolder {
        @BindView(R.id.tv_msg_item_tip)
        TextView tvMsgItemTip;
        @BindView(R.id.tv_msg_item_title)
        TextView tvMsgItemTitle;
        @BindView(R.id.tv_msg_item_date)
        TextView tvMsgItemDate;
        @BindView(R.id.ll_item_msg_top)
        LinearLayout llItemMsgTop;
        @BindView(R.id.tv_msg_item_content)
        TextView tvMsgItemContent;
        @BindView(R.id.rl_msg_item_main)
        RelativeLayout rlMsgItemMain;

        @BindView(R.id.iv_msg_item_into_icon)
        ImageView ivMsgItemIntoIcon;

        MsgListHolder(View view) {
            super(view);
        }
    }

    /**
     * Gets the clicked row's position and its bean.
     */
    public interface OnMsgClickListener {
        void onclick(int position, MsgListBean.ListBean bean);
    }
}
