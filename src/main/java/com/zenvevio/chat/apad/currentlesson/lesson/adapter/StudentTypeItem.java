/*
 * Renders one VideoListBean as a large video tile with controls for the local user.
 * onBindViewHolder moves the bean's SurfaceView in unless the hand-raise flag is set, and marks
 * the name tag as the user's own or another's. For the tile whose role is "me", it reads the
 * shared static camera and mute values in LessonStatus to show camera and voice prompts. Its two
 * buttons record analytics events chosen by CurrentLessonActivity.classType, then post an event on
 * the event bus.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.CameraStatus;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenCameraEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenVoiceEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.LessonStatus;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.typeRecyview.BaseTypeRecyclerItem;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;

public class StudentTypeItem extends BaseTypeRecyclerItem<VideoListBean> {
    @BindView(R.id.video_name)
    TextView userNickName;
    @BindView(R.id.fl_video_container)
    FrameLayout videoContainerLayout;

    @BindView(R.id.rl_voice)
    RelativeLayout voiceControlLayout;
    @BindView(R.id.icon_voice_status)
    ImageView voiceStatusImageView;
    @BindView(R.id.tv_voice_status_remind)
    TextView voiceStatusRemind;
    @BindView(R.id.action_open_voice)
    Button openVoiceButton;

    @BindView(R.id.rl_camera_control)
    LinearLayout cameraControlLayout;
    @BindView(R.id.action_open_camera)
    Button cameraControlBultton;

    @BindView(R.id.rl_video_item)
    RelativeLayout rlVideoItem;

    /**
     * 点赞布局
     */
    @BindView(R.id.rl_support)
    LinearLayout supportlayout;
    @BindView(R.id.action_support)
    ImageView supportButton;
    @BindView(R.id.support_number)
    TextView supportNumber;

    /**
     * Plays the hand animation while the bean's isHand flag is set.
     */
    @BindView(R.id.lott_cover)
    LottieAnimationView lott_cover;


    @Override
    public int layoutId() {
        return R.layout.typeitem_lesson_video_big;
    }

    @Override
    public void init() {
        GradientDrawableUtil.setBackgrounDrawable(rlVideoItem,R.color.color_1C1D22,5,-1,-1);

    }

    @Override
    protected void onBindViewHolder(VideoListBean data, int position) {
        SurfaceView surfaceView = data.getSurfaceView();
        //是否是自己的流
        boolean isSelf = data.getIsConnectBean().getRole().equals("me");

        if (surfaceView != null) {
            // While isHand is set, the surface is not moved in, so the container keeps the views
            // it already holds.
            if (!data.isHand) {
                // Detach first, because addView throws if the surface still belongs to another
                // parent.
                stripSurfaceView(surfaceView);
                ViewUtils.setRoundView(surfaceView, 5);
                videoContainerLayout.removeAllViews();
                // false keeps the surface beneath the window, so the name tag and overlays draw
                // above the video.
                surfaceView.setZOrderOnTop(false);
                videoContainerLayout.addView(surfaceView);

            }
        }
        userNickName.setBackgroundResource(isSelf ?
                R.drawable.bg_lesson_name_tag_me : R.drawable.bg_lesson_name_tag_others);
        userNickName.setText(data.getIsConnectBean().getName());

        // The empty string makes the count text rather than a string resource id.
        supportNumber.setText(data.getSupportNumbers()+"");

        if (data.isHand){
            // Starts the animation from the asset at this path. The else branch stops it once the
            // flag is cleared on a later bind.
            ViewUtils.startLottieAnima("gifjson/hand/hand.json",lott_cover);
        }
        else{
            ViewUtils.stopLottieAnima(lott_cover);
        }

        /**
         * 自己的摄像头关闭时，显示打开摄像头的按钮并隐藏视频区
         */
        if (isSelf&&LessonStatus.MY_CAMERA_STATUS==CameraStatus.MY_CAMERA_STATUS_CLOSE) {
            // MY_CAMERA_STATUS is a static value read only while binding; this item does not
            // observe later changes to it.
            cameraControlLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the container's layout space while the camera
            // button is shown.
            videoContainerLayout.setVisibility(View.INVISIBLE);
        } else {
            cameraControlLayout.setVisibility(View.GONE);
            videoContainerLayout.setVisibility(View.VISIBLE);
        }

        /**
         * 自己被静音或麦克风关闭时，显示语音状态提示
         */
        if (isSelf && (data.isMute()||LessonStatus.MY_MUTE_STATUS==0)) {
            voiceControlLayout.setVisibility(View.VISIBLE);
            voiceStatusImageView.setBackgroundResource(R.drawable.icon_voice_forbid);
            voiceStatusRemind.setText(getContext().getResources().getString(R.string.voice_mute));
            // Example: a muted bean hides the open button. A bean that is not muted, with
            // MY_MUTE_STATUS at 0, shows it.
            openVoiceButton.setVisibility(data.isMute() ? View.GONE : View.VISIBLE);

        } else {
            // Tiles of other users, and the user's own tile with isMute false and MY_MUTE_STATUS
            // not 0, hide the voice prompt.
            voiceControlLayout.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener, so a reused tile keeps only one handler per
        // button.
        cameraControlBultton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classType 0 logs one pair of event ids, and any other value logs the second
                // pair.
                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_sp_dksxt");
                    AgentHelper.onEvent(getContext(), "2_cjs_sk_sp_dksxt");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_sp_dksxt");
                    AgentHelper.onEvent(getContext(), "2_cjs_xbk_sp_dksxt");
                }
                // Only posts OpenCameraEvent; acting on it is left to whatever subscribes to that
                // event.
                EventBusHelper.post(new OpenCameraEvent());
            }
        });


        openVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_sp_dkmkf");
                    AgentHelper.onEvent(getContext(), "2_cjs_sk_sp_dkmkf");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_sp_dkmkf");
                    AgentHelper.onEvent(getContext(), "2_cjs_xbk_sp_dkmkf");
                }
                // Hides the button on tap, before the event is posted.
                openVoiceButton.setVisibility(View.GONE);
                EventBusHelper.post(new OpenVoiceEvent());
            }
        });
    }

    protected final void stripSurfaceView(SurfaceView view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Assumes the parent is a FrameLayout; any other parent type makes this cast throw.
            FrameLayout group = (FrameLayout) parent;
            group.removeView(view);
        }
    }
}
