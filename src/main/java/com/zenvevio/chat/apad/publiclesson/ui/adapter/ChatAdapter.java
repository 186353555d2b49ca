/*
 * Adapter that shows chat messages as rows holding the sender name and the text. A message whose
 * user id equals meId is aligned right and labelled "我". Any other message is aligned left,
 * labelled with the sender's nickname, and given a background chosen by role. Every row gets the
 * same name color.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.ChatBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class ChatAdapter extends BaseRecyclerAdapter<ChatBean.ChatLogBean.ContentBean> {

    /**
     * Id of the current user. Rows from this id are drawn as the user's own messages.
     */
    private String meId;
    private boolean isFullScreen;

    public ChatAdapter(Context context, List<ChatBean.ChatLogBean.ContentBean> datas, String id, boolean isFullScreen) {
        super(context, datas);
        this.meId = id;
        this.isFullScreen = isFullScreen;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_lesson_chat_item, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int realPosition, ChatBean.ChatLogBean.ContentBean Data) {

        final ChatHolder chatHolder = (ChatHolder) holder;
        // The sender comes from the list at realPosition, while the name and text below come from
        // Data.
        ChatBean.ChatLogBean.ContentBean.UserBean user = mDatas.get(realPosition).getUser();

        // Needs a non-null user with a non-null id, or this line throws a NullPointerException.
        if (user.getId().equals(meId)) {
            // Both branches set gravity and background because holders are reused. Otherwise a
            // recycled row could keep the previous message's side.
            chatHolder.llChatMain.setGravity(Gravity.RIGHT);
            chatHolder.tvPublicLessonChatContent.setBackground(context.getResources().getDrawable(R.drawable.bg_white_chat_right_f3f4f7));
            chatHolder.tvPublicLessonChatName.setText("我");
        } else {
            // Only the exact role "student" gets the first left drawable, and any other role gets
            // the second. A null role throws here.
            if (user.getRole().equals("student")) {
                chatHolder.tvPublicLessonChatContent.setBackground(context.getResources().getDrawable(R.drawable.bg_white_chat_left_f3f4f7));
            } else {
                chatHolder.tvPublicLessonChatContent.setBackground(context.getResources().getDrawable(R.drawable.bg_white_chat_left_ff5b45));
            }
            chatHolder.llChatMain.setGravity(Gravity.LEFT);
            chatHolder.tvPublicLessonChatName.setText(Data.getUser().getNickname());
        }

        chatHolder.tvPublicLessonChatName.setTextColor(context.getResources().getColor(R.color.color_999999));
        // The text is set after the branches, so own and others' messages fill the content field
        // the same way.
        chatHolder.tvPublicLessonChatContent.setText(Data.getData());
    }

    static
    class ChatHolder extends BaseViewHolder {
        @BindView(R.id.tv_public_lesson_chat_name)
        TextView tvPublicLessonChatName;
        @BindView(R.id.tv_public_lesson_chat_content)
        TextView tvPublicLessonChatContent;
        @BindView(R.id.ll_chat_main)
        LinearLayout llChatMain;

        public ChatHolder(View itemView) {
            super(itemView);
        }
    }
}
