/*
 * Renders one VideoListBean as a small video tile. onBindViewHolder uses stripSurfaceView to
 * detach the bean's SurfaceView from any earlier parent, then moves it into this tile's
 * FrameLayout. It then sets the name and like count.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.SurfaceView;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.typeRecyview.BaseTypeRecyclerItem;

public class StudentSamllTypeItem extends BaseTypeRecyclerItem<VideoListBean> {
    @BindView(R.id.rl_video_item)
    RelativeLayout rl_video_item;

    @BindView(R.id.fl_video_container)
    FrameLayout videoContainerLayout;

    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * 点赞布局
     */
    @BindView(R.id.rl_support)
    LinearLayout supportlayout;
    @BindView(R.id.action_support)
    ImageView supportButton;
    @BindView(R.id.support_number)
    TextView supportNumber;

    @Override
    public int layoutId() {
        return R.layout.typeitem_lesson_video_small;
    }

    @Override
    public void init() {
        GradientDrawableUtil.setBackgrounDrawable(rl_video_item,R.color.color_80000000,5,-1,-1);
    }

    @Override
    protected void onBindViewHolder(VideoListBean data, int position) {
        SurfaceView surfaceView = data.getSurfaceView();
        if (surfaceView != null) {
            // addView throws if the view still has a parent, so the surface must be detached
            // first.
            stripSurfaceView(surfaceView);
            ViewUtils.setRoundView(surfaceView, 5,true,false);
            // Clears whatever view the reused tile showed for an earlier item.
            videoContainerLayout.removeAllViews();
            // false keeps the surface beneath the window, so the tile's name and like views draw
            // over the video.
            surfaceView.setZOrderOnTop(false);
            videoContainerLayout.addView(surfaceView);

        }

        tv_name.setText(data.getIsConnectBean().getName());
        // The empty string makes the count text rather than a string resource id.
        supportNumber.setText(data.getSupportNumbers()+"");


    }
    protected final void stripSurfaceView(SurfaceView view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Assumes the parent is a FrameLayout; any other parent type makes this cast throw
            // ClassCastException.
            FrameLayout group = (FrameLayout) parent;
            group.removeView(view);
        }
    }
}
