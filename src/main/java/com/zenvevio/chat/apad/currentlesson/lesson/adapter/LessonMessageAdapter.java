/*
 * Shows the lesson chat as a two-sided list. getItemViewType compares each message's mobile number
 * with the logged-in user's: the user's own messages get a right-hand row and everyone else's get
 * a left-hand row. onCreate inflates the matching layout into one of two holder classes, and
 * onBind fills that holder, tinting left-hand bubbles by the sender's role. The view type chosen
 * in getItemViewType therefore decides which holder class onBind later receives.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.db.entity.LessonChatMessage;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class LessonMessageAdapter extends BaseRecyclerAdapter<LessonChatMessage> {
    /**
     * View type codes. onCreate builds any value other than TYPE_LEFT as a right-hand row.
     */
    private final int TYPE_LEFT = 100;
    private final int TYPE_RIGHT = 101;
    /**
     * Context used to inflate rows and to look up colours.
     */
    private Context context;

    public LessonMessageAdapter(Context context, List<LessonChatMessage> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        UserInfoSp userInfo = UserHelper.getUserInfo();
        // A message whose mobile StringUtils.isEmpty reports as empty always goes left. For
        // example, a message whose mobile matches the user's returns 101, and anything else
        // returns 100.
        if (!StringUtils.isEmpty(getData(position).getMobile()) && getData(position).getMobile().equals(userInfo.getMobile())) {
            return TYPE_RIGHT;
        } else {
            return TYPE_LEFT;
        }
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LEFT) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_lesson_message_left, parent, false);
            return new MessageLeftHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_lesson_message_right, parent, false);
            return new MessageRightHolder(view);
        }
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, LessonChatMessage item) {
        // The holder type decides the branch, so it matches the layout that onCreate inflated for
        // this view type.
        if (holder instanceof MessageLeftHolder) {
            MessageLeftHolder leftHolder = (MessageLeftHolder) holder;
            leftHolder.tvName.setText(item.getNickname());
            leftHolder.tvMessage.setText(item.getText());
            // Each role string is compared with the constant first, so a null role falls through
            // to the default white style instead of throwing.
            if ("watcher".equals(item.getRoule())) {
                leftHolder.tvMessage.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                leftHolder.tvMessage.setBackgroundResource(R.drawable.bg_lesson_message_left_blue);
            } else if ("teacher".equals(item.getRoule())) {
                leftHolder.tvMessage.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                leftHolder.tvMessage.setBackgroundResource(R.drawable.bg_lesson_message_left_red);
            } else if ("student".equals(item.getRoule())) {
                leftHolder.tvMessage.setTextColor(context.getResources().getColor(R.color.color_333333));
                leftHolder.tvMessage.setBackgroundResource(R.drawable.bg_lesson_message_left_white);
            } else {
                leftHolder.tvMessage.setTextColor(context.getResources().getColor(R.color.color_333333));
                leftHolder.tvMessage.setBackgroundResource(R.drawable.bg_lesson_message_left_white);
            }
        } else {
            // Own messages keep the colours from their layout; only the name and text are set.
            MessageRightHolder rightHolder = (MessageRightHolder) holder;
            rightHolder.tvName.setText(item.getNickname());
            rightHolder.tvMessage.setText(item.getText());
        }
    }

    static class MessageLeftHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        MessageLeftHolder(View view) {
            super(view);
        }
    }

    static class MessageRightHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        MessageRightHolder(View view) {
            super(view);
        }
    }
}
