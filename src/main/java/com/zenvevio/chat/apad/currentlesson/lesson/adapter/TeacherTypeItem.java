/*
 * Shows a teacher's video tile in a typed recycler list using the large video layout. Each bind
 * moves the bean's SurfaceView into the tile's frame and shows the waiting cover until the bean
 * reports a connection. It also hides the voice, support and open-voice controls whatever the role
 * is. The view fields are filled through ButterKnife @BindView ids. init puts the waiting picture
 * on the cover view, and onBindViewHolder then only toggles the cover's visibility.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.typeRecyview.BaseTypeRecyclerItem;

public class TeacherTypeItem extends BaseTypeRecyclerItem<VideoListBean> {


    @Override
    protected void onBindViewHolder(VideoListBean data, int position) {
        // A SurfaceView can have only one parent, so it is detached from any earlier tile and the
        // frame is emptied before it is added. A null surface leaves the frame's current contents
        // as they are.
        SurfaceView surfaceView = data.getSurfaceView();
        boolean isMe = "me".equals(data.getIsConnectBean().getRole());
        if (surfaceView != null) {
            stripSurfaceView(surfaceView);
            ViewUtils.setRoundView(surfaceView, 5);
            videoContainerLayout.removeAllViews();
            // With z-order on top turned off, the surface is drawn behind the window, so overlays
            // such as the cover and the name tag can appear over it.
            surfaceView.setZOrderOnTop(false);

            videoContainerLayout.addView(surfaceView);
        }
        //未连接时显示等待图
        iv_cover.setVisibility(!data.isConnect ? View.VISIBLE : View.GONE);
        userNickName.setBackgroundResource(R.drawable.bg_lesson_name_tag_teacher);
        voiceControlLayout.setVisibility(View.GONE);
        supportlayout.setVisibility(View.GONE);
        openVoiceButton.setVisibility(View.GONE);

        userNickName.setText(data.getIsConnectBean().getName());
        // Concatenating with an empty string turns the int into text; passing the bare int to
        // setText would be read as a string resource id. The count is written even though its
        // layout was hidden above.
        supportNumber.setText(data.getSupportNumbers() + "");
    }

    @BindView(R.id.rl_video_item)
    RelativeLayout rlVideoItem;
    @BindView(R.id.fl_video_container)
    FrameLayout videoContainerLayout;
    @BindView(R.id.video_name)
    TextView userNickName;
    @BindView(R.id.rl_support)
    LinearLayout supportlayout;
    @BindView(R.id.action_support)
    ImageView supportButton;
    @BindView(R.id.support_number)
    TextView supportNumber;
    @BindView(R.id.rl_camera_control)
    LinearLayout cameraControlLayout;
    @BindView(R.id.action_open_camera)
    Button cameraControlBultton;
    @BindView(R.id.rl_voice)
    RelativeLayout voiceControlLayout;
    @BindView(R.id.icon_voice_status)
    ImageView voiceStatusImageView;
    @BindView(R.id.tv_voice_status_remind)
    TextView voiceStatusRemind;
    @BindView(R.id.action_open_voice)
    Button openVoiceButton;

    @BindView(R.id.lott_cover)
    ImageView iv_cover;

    @Override
    public int layoutId() {
        // Layout inflated for this item type; it must contain every id bound by the fields below.
        return R.layout.typeitem_lesson_video_big;
    }

    @Override
    public void init() {
        iv_cover.setBackgroundResource(R.drawable.pic_teacher_wait);
    }

    /**
     * Removes the view from its current parent. The cast assumes that parent is a FrameLayout, so
     * a surface held by any other ViewGroup would throw ClassCastException.
     */
    protected final void stripSurfaceView(SurfaceView view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((FrameLayout) parent).removeView(view);
        }
    }
}
