/*
 * Renders one VideoListBean as a compact tile that shows a head icon instead of video. The layout
 * comes from layoutId, init styles the tile's root background, and onBindViewHolder fills in the
 * name, like count, head icon and on-stage tag for each bound position.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.widgets.typeRecyview.BaseTypeRecyclerItem;

public class StudentHeadIconTypeItem extends BaseTypeRecyclerItem<VideoListBean> {
    @BindView(R.id.rl_video_item)
    RelativeLayout rl_video_item;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * 点赞布局
     */
    @BindView(R.id.rl_support)
    LinearLayout supportlayout;
    @BindView(R.id.action_support)
    ImageView supportButton;
    @BindView(R.id.support_number)
    TextView supportNumber;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_speak)
    TextView tv_speak;
    @BindView(R.id.tv_on_stage)
    TextView tv_on_stage;

    @Override
    public int layoutId() {
        return R.layout.typeitem_lesson_video_icon;
    }

    @Override
    public void init() {
        GradientDrawableUtil.setBackgrounDrawable(rl_video_item,R.color.color_80000000,5,-1,-1);
    }

    @Override
    protected void onBindViewHolder(VideoListBean data, int position) {

        tv_name.setText(data.getIsConnectBean().getName());

        // Appending an empty string turns the count into text, so setText does not read the number
        // as a string resource id.
        supportNumber.setText(data.getSupportNumbers()+"");

        // headIcon holds a drawable resource id and is applied as the background, not as the image
        // source.
        iv_head.setBackgroundResource(data.headIcon);

        // GONE removes the tag from the layout entirely instead of only hiding it.
        tv_on_stage.setVisibility(data.isOnStage?View.VISIBLE :View.GONE);


    }
}
