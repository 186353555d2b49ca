/*
 * Adapts a list of VideoListBean entries into fixed-size video tiles. onCreate picks the row
 * layout and height from the static CurrentLessonActivity.classType and stores the height in a
 * field. onBind later uses that height to size each moved SurfaceView, so creation must come
 * before binding, and every tile shares the most recent height. onBind derives each tile's look
 * from the entry's role together with the static LessonStatus mute and camera flags. Later blocks
 * overwrite visibilities set by earlier ones, so their order matters. Taps on the camera and voice
 * buttons log an analytics event and post a bus event.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.CameraStatus;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenCameraEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenVoiceEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.LessonStatus;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.signal.socketevents.SocketToos;

import io.socket.client.Socket;

import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoListBean> {

    private static final String TAG = "VideoListAdapter";
    private Socket msocket= SocketToos.getSocket();

    /**
     * itemWidth comes from the constructor and stays fixed; itemHeight is 0 until onCreate runs
     * and is rewritten on every onCreate call.
     */
    private int itemWidth,itemHeight;

    public VideoListAdapter(Context context, List<VideoListBean> data,int itemWidth) {
        super(context, data);
        this.itemWidth=itemWidth;
    }


    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView;
        // classType 1 selects listview_lesson_video_item with height x138; any other value selects
        // the _to_one layout with height x184.
        if(CurrentLessonActivity.classType==1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.listview_lesson_video_item, parent, false);
            itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.x138);
        }else {
            itemView = LayoutInflater.from(context).inflate(R.layout.listview_lesson_video_item_to_one, parent, false);
            itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.x184);
        }
        Logger.i(TAG,"itemWidth="+itemWidth+";itemHeight="+itemHeight);
        // Inflating with a parent but without attaching gives the root view layout params from
        // that parent, so lp is non-null here. Overriding width and height makes each row exactly
        // itemWidth by itemHeight pixels, whatever sizes the XML declares.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        itemView.setLayoutParams(lp);
        return new VideoListViewHolder(itemView);
    }

    /**
     * Detaches the surface from the tile that held it before, because addView throws if the child
     * still has a parent; the cast requires that previous parent to be a FrameLayout.
     */
    protected final void stripSurfaceView(SurfaceView view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    /**
     * Holder whose fields ButterKnife fills from ids; onBind reads every one of them, so both row
     * layouts must provide each id.
     */
    class VideoListViewHolder extends BaseViewHolder {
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
        @BindView(R.id.rl_no_front_camera)
        LinearLayout rlNoFrontCamera;

        public VideoListViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onBind(final BaseViewHolder holder, final int position, final VideoListBean bean) {

        final VideoListViewHolder videoListViewHolder = (VideoListViewHolder) holder;

        SurfaceView surfaceView = bean.getSurfaceView();
        // getRole() must be non-null, since equals is called on it here and in several checks
        // below.
        boolean isMe = bean.getIsConnectBean().getRole().equals("me");
        if (surfaceView != null) {
            SurfaceView mSurfaceView = bean.getSurfaceView();
            stripSurfaceView(mSurfaceView);
            videoListViewHolder.videoContainerLayout.removeAllViews();
            mSurfaceView.setZOrderOnTop(false);

            // The surface gets explicit itemWidth by itemHeight params, matching the size that
            // onCreate forced on the row.
            videoListViewHolder.videoContainerLayout.addView(mSurfaceView,new FrameLayout.LayoutParams(itemWidth,itemHeight));
        }


        // First pass by role sets the name tag background and the visibility of the voice, support
        // and open-voice views. The mute and support blocks below can overwrite voiceControlLayout
        // and supportlayout.
        if (bean.getIsConnectBean().getRole().equals("me")) {
            videoListViewHolder.userNickName.setBackgroundResource(R.drawable.bg_lesson_name_tag_me);
            videoListViewHolder.voiceControlLayout.setVisibility(View.VISIBLE);
            videoListViewHolder.supportlayout.setVisibility(View.VISIBLE);
            // 增加自己静音状态显示和打开扬声器功能
            if (bean.isMute()) {//静音状态
                videoListViewHolder.openVoiceButton.setVisibility(View.GONE);
            } else {
                // For 'me' when the bean is not muted, the open-voice button shows only while
                // MY_MUTE_STATUS is not 1. For example, isMute false with MY_MUTE_STATUS 0 shows
                // it, and MY_MUTE_STATUS 1 hides it.
                if (LessonStatus.MY_MUTE_STATUS == 1) {
                    videoListViewHolder.openVoiceButton.setVisibility(View.GONE);
                } else {
                    videoListViewHolder.openVoiceButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (bean.getIsConnectBean().getRole().equals("teacher")) {
            videoListViewHolder.userNickName.setBackgroundResource(R.drawable.bg_lesson_name_tag_teacher);
            videoListViewHolder.voiceControlLayout.setVisibility(View.GONE);
            videoListViewHolder.supportlayout.setVisibility(View.GONE);
            videoListViewHolder.openVoiceButton.setVisibility(View.GONE);
        } else {
            videoListViewHolder.userNickName.setBackgroundResource(R.drawable.bg_lesson_name_tag_others);
            videoListViewHolder.voiceControlLayout.setVisibility(View.GONE);
            videoListViewHolder.supportlayout.setVisibility(View.VISIBLE);
            videoListViewHolder.openVoiceButton.setVisibility(View.GONE);
        }

        videoListViewHolder.userNickName.setText(bean.getIsConnectBean().getName());
        videoListViewHolder.supportNumber.setText(bean.getSupportNumbers() + "");


        // This replaces the role pass for voiceControlLayout: it stays visible only for 'me' with
        // MY_MUTE_STATUS 0 or a muted bean. Example: 'me', isMute false, MY_MUTE_STATUS 1 ends
        // GONE with the speaking icon, even though the role pass made it visible. Every other role
        // falls into the else branch.
        if((LessonStatus.MY_MUTE_STATUS==0||bean.isMute())&&isMe){
            //设置静音图标
            videoListViewHolder.voiceControlLayout.setVisibility(View.VISIBLE);
            videoListViewHolder.voiceStatusImageView.setBackgroundResource(R.drawable.icon_voice_forbid);
            videoListViewHolder.voiceStatusRemind.setText(context.getResources().getString(R.string.voice_mute));

        }else{
            videoListViewHolder.voiceControlLayout.setVisibility(View.GONE);
            videoListViewHolder.voiceStatusImageView.setBackgroundResource(R.drawable.icon_voice);
            videoListViewHolder.voiceStatusRemind.setText(context.getResources().getString(R.string.voice_speaking));

        }

        // When the local user's camera is closed, the open-camera control replaces the video
        // frame; every other tile shows the video frame.
        if (bean.getIsConnectBean().getRole().equals("me") && LessonStatus.MY_CAMERA_STATUS == CameraStatus.MY_CAMERA_STATUS_CLOSE) {
            //摄像头未开启时显示打开摄像头的按钮
            videoListViewHolder.cameraControlLayout.setVisibility(View.VISIBLE);
            videoListViewHolder.videoContainerLayout.setVisibility(View.GONE);
        } else {
            videoListViewHolder.cameraControlLayout.setVisibility(View.GONE);
            videoListViewHolder.videoContainerLayout.setVisibility(View.VISIBLE);
        }

        // This block runs last. MY_CAMERA_STATUS -1 for "me" hides videoContainerLayout; otherwise
        // the camera-off state set above is kept.
        if (bean.getIsConnectBean().getRole().equals("me") && LessonStatus.MY_CAMERA_STATUS == CameraStatus.MY_CAMERA_STATUS_MISS) {
            //没有前置摄像头
            videoListViewHolder.rlNoFrontCamera.setVisibility(View.VISIBLE);
            videoListViewHolder.videoContainerLayout.setVisibility(View.GONE);
        } else {
            // rlNoFrontCamera is reset to GONE on each bind that is not the missing-camera case,
            // so a recycled row does not keep the notice from its previous entry.
            videoListViewHolder.rlNoFrontCamera.setVisibility(View.GONE);
            if (!(isMe && LessonStatus.MY_CAMERA_STATUS == CameraStatus.MY_CAMERA_STATUS_CLOSE)) {
                videoListViewHolder.videoContainerLayout.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set on every bind and replace the one from the row's previous entry; this
        // camera listener does not depend on the bean.
        videoListViewHolder.cameraControlBultton.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {
                // 添加埋点 开启摄像头
                if (CurrentLessonActivity.classType == 0) {
                    // Only classType 0 logs the first event id; every other value, including 1,
                    // logs the second.
                    AgentHelper.onEvent(context, "2_sk_sp_dksxt");
                } else {//一对多
                    AgentHelper.onEvent(context, "2_xbk_sp_dksxt");
                }
                // Opening the camera is left to whatever handles OpenCameraEvent; this adapter
                // does not change LessonStatus itself.
                EventBusHelper.post(new OpenCameraEvent());


            }
        });


        // This is the final say on supportlayout and overrides the role pass: it shows only when
        // classType is 1 and the role is neither 'teacher' nor 'seller'. Example: 'me' with
        // classType 0 was made visible above but ends GONE here.
        if (CurrentLessonActivity.classType == 1 && !bean.getIsConnectBean().getRole().equals("teacher")
                && !bean.getIsConnectBean().getRole().equals("seller")) {
            videoListViewHolder.supportlayout.setVisibility(View.VISIBLE);

        } else {
            videoListViewHolder.supportlayout.setVisibility(View.GONE);

        }

        videoListViewHolder.openVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加埋点 打开声音
                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(context, "2_sk_sp_dkmkf");
                } else {//一对多
                    AgentHelper.onEvent(context, "2_xbk_sp_dkmkf");
                }
                // The button hides at once on tap, before the event is handled. The next bind
                // recomputes it from isMute and MY_MUTE_STATUS, so it can reappear if
                // MY_MUTE_STATUS is still not 1.
                videoListViewHolder.openVoiceButton.setVisibility(View.GONE);
                EventBusHelper.post(new OpenVoiceEvent());

            }
        });
    }

}
